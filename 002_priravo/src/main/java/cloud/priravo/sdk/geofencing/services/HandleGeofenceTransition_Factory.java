/*
 * Supplies HandleGeofenceTransition objects to Dagger from three providers: the notification
 * creator, a NotificationManagerCompat and the shared entry point. The empty scope metadata marks
 * the binding as unscoped, and get() does build a fresh instance on each call, resolving the three
 * providers only at that moment and passing their values through newInstance.
 */
package cloud.priravo.sdk.geofencing.services;

import androidx.core.app.NotificationManagerCompat;

import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdkv3.SharedEntryPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleGeofenceTransition_Factory implements Factory<HandleGeofenceTransition> {
  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<SharedEntryPoint> sharedEntryPointProvider;

  /**
   * Keeps the providers unresolved, so building this factory triggers no dependency lookup.
   */
  public HandleGeofenceTransition_Factory(Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.sharedEntryPointProvider = sharedEntryPointProvider;
  }

  @Override
  public HandleGeofenceTransition get() {
    // Three provider lookups happen on each call, so two calls give two distinct
    // HandleGeofenceTransition objects, each holding whatever the providers return at that time.
    return newInstance(notificationCreatorProvider.get(), notificationManagerCompatProvider.get(), sharedEntryPointProvider.get());
  }

  public static HandleGeofenceTransition_Factory create(
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<SharedEntryPoint> sharedEntryPointProvider) {
    return new HandleGeofenceTransition_Factory(notificationCreatorProvider, notificationManagerCompatProvider, sharedEntryPointProvider);
  }

  /**
   * Lets code that already holds the three values build the object directly, and the arguments
   * reach the constructor unchanged.
   */
  public static HandleGeofenceTransition newInstance(NotificationCreator notificationCreator,
      NotificationManagerCompat notificationManagerCompat, SharedEntryPoint sharedEntryPoint) {
    return new HandleGeofenceTransition(notificationCreator, notificationManagerCompat, sharedEntryPoint);
  }
}
