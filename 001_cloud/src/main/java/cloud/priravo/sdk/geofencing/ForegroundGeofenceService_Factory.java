/*
 * Builds ForegroundGeofenceService instances from ten dependency providers. The constructor or
 * create() captures the providers once. Each get() then resolves every provider and passes the
 * values to newInstance, which calls the service constructor. A caller with ready values can call
 * newInstance directly and bypass the providers altogether. The singleton scope marker only
 * records the intended scope, since this class itself builds a new service on every get().
 */
package cloud.priravo.sdk.geofencing;

import cloud.priravo.sdkv3.SharedEntryPoint;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdk.utils.PermissionChecker;
import cloud.priravo.sdk.utils.ProxiCloudJsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ForegroundGeofenceService_Factory implements Factory<ForegroundGeofenceService> {
  /**
   * Each provider field is final and set exactly once. The field order follows the parameter order
   * of the service constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProxiCloudJsonParser> jsonParserProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider;

  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  /**
   * This only stores the providers and calls none of them. No dependency is resolved until get()
   * runs, so building the factory cannot fail because of a dependency.
   */
  public ForegroundGeofenceService_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProxiCloudJsonParser> jsonParserProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.enteredGeofencesStorageProvider = enteredGeofencesStorageProvider;
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  @Override
  public ForegroundGeofenceService get() {
    // All ten providers are resolved left to right before the constructor runs, in the
    // constructor's parameter order. A provider that throws stops construction, and the later
    // providers are not called.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), jsonParserProvider.get(), permissionCheckerProvider.get(), enteredGeofencesStorageProvider.get(), getLifecycleProvider.get(), getLocationEnumProvider.get(), notificationCreatorProvider.get(), notificationManagerCompatProvider.get(), sharedEntryPointProvider.get());
  }

  /**
   * Static counterpart of the constructor. Each call returns a new factory, unlike
   * ProxiCloudJsonParser_Factory.create, which hands back one shared instance.
   */
  public static ForegroundGeofenceService_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProxiCloudJsonParser> jsonParserProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<EnteredGeofencesStorage> enteredGeofencesStorageProvider,
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new ForegroundGeofenceService_Factory(applicationProvider, sharedPreferencesProvider, jsonParserProvider, permissionCheckerProvider, enteredGeofencesStorageProvider, getLifecycleProvider, getLocationEnumProvider, notificationCreatorProvider, notificationManagerCompatProvider, sharedEntryPointProvider);
  }

  /**
   * The argument order must stay aligned with the service constructor. Every parameter has a
   * distinct type, so a mismatched order fails to compile instead of silently swapping values.
   */
  public static ForegroundGeofenceService newInstance(Application application,
      SharedPreferences sharedPreferences, ProxiCloudJsonParser jsonParser,
      PermissionChecker permissionChecker, EnteredGeofencesStorage enteredGeofencesStorage,
      GetLifecycle getLifecycle, GetLocationEnum getLocationEnum,
      NotificationCreator notificationCreator,
      NotificationManagerCompat notificationManagerCompat, SharedEntryPoint sharedEntryPoint) {
    // The values go through unchanged and are not checked for null. A null from any provider
    // reaches the service constructor as it is.
    return new ForegroundGeofenceService(application, sharedPreferences, jsonParser, permissionChecker, enteredGeofencesStorage, getLifecycle, getLocationEnum, notificationCreator, notificationManagerCompat, sharedEntryPoint);
  }
}
