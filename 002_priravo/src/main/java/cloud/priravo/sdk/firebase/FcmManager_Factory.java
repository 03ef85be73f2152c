/*
 * Builds FcmManager objects for Dagger from five providers: location lookup, notification
 * creation, shared preferences, the Application and the shared entry point. The providers are
 * stored at construction and only asked for values in get(), which hands those values to
 * newInstance in parameter order. The scope annotation records singleton scope, but this class
 * keeps no instance itself, so each get() builds a new FcmManager.
 */
package cloud.priravo.sdk.firebase;

import android.app.Application;
import android.content.SharedPreferences;

import cloud.priravo.sdk.location.GetLocation;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FcmManager_Factory implements Factory<FcmManager> {
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  /**
   * Stores the providers without calling them, so none of the five dependencies is created until
   * get() runs.
   */
  public FcmManager_Factory(Provider<GetLocation> getLocationProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.getLocationProvider = getLocationProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  @Override
  public FcmManager get() {
    // Each provider is resolved once per call, in the same order as newInstance's parameters, and
    // no argument is checked for null before it reaches the FcmManager constructor.
    return newInstance(getLocationProvider.get(), notificationCreatorProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get(), sharedEntryPointProvider.get());
  }

  public static FcmManager_Factory create(Provider<GetLocation> getLocationProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new FcmManager_Factory(getLocationProvider, notificationCreatorProvider, sharedPreferencesProvider, applicationProvider, sharedEntryPointProvider);
  }

  /**
   * Static path for callers that already hold the five values; it skips the providers and simply
   * forwards the values to the constructor.
   */
  public static FcmManager newInstance(GetLocation getLocation,
      NotificationCreator notificationCreator, SharedPreferences sharedPreferences,
      Application application, SharedEntryPoint sharedEntryPoint) {
    return new FcmManager(getLocation, notificationCreator, sharedPreferences, application, sharedEntryPoint);
  }
}
