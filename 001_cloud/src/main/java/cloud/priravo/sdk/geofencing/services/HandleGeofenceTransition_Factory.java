/*
 * Creates HandleGeofenceTransition objects from six collaborators: a lifecycle lookup, a location
 * lookup, a notification creator, the notification manager, the shared PCShared state and the
 * geofence manager. The factory stores one provider per collaborator. On every get() it asks each
 * provider in turn and passes the results to the constructor through newInstance. Its
 * ScopeMetadata names no scope, and nothing here keeps a built object, so every get() builds a new
 * HandleGeofenceTransition.
 */
package cloud.priravo.sdk.geofencing.services;

import androidx.core.app.NotificationManagerCompat;

import cloud.priravo.sdk.lifecycle.services.GetLifecycle;
import cloud.priravo.sdk.location.PCGeofenceManager;
import cloud.priravo.sdk.location.services.GetLocationEnum;
import cloud.priravo.sdk.notification.NotificationCreator;
import cloud.priravo.sdkv3.PCShared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleGeofenceTransition_Factory implements Factory<HandleGeofenceTransition> {
  /**
   * Providers are held rather than resolved values, so no collaborator is created until get()
   * runs.
   */
  private final Provider<GetLifecycle> getLifecycleProvider;

  private final Provider<GetLocationEnum> getLocationEnumProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<PCShared> pcSharedProvider;

  private final Provider<PCGeofenceManager> pcGeofenceManagerProvider;

  /**
   * Only stores the six providers, in the same order as the constructor's parameters; no provider
   * is called here.
   */
  public HandleGeofenceTransition_Factory(Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    this.getLifecycleProvider = getLifecycleProvider;
    this.getLocationEnumProvider = getLocationEnumProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.pcSharedProvider = pcSharedProvider;
    this.pcGeofenceManagerProvider = pcGeofenceManagerProvider;
  }

  @Override
  public HandleGeofenceTransition get() {
    // The six providers are called left to right in the order of the constructor's parameters. If
    // one of them throws, the providers after it are never asked and no HandleGeofenceTransition
    // is built.
    return newInstance(getLifecycleProvider.get(), getLocationEnumProvider.get(), notificationCreatorProvider.get(), notificationManagerCompatProvider.get(), pcSharedProvider.get(), pcGeofenceManagerProvider.get());
  }

  public static HandleGeofenceTransition_Factory create(
      Provider<GetLifecycle> getLifecycleProvider,
      Provider<GetLocationEnum> getLocationEnumProvider,
      Provider<NotificationCreator> notificationCreatorProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<PCShared> pcSharedProvider,
      Provider<PCGeofenceManager> pcGeofenceManagerProvider) {
    return new HandleGeofenceTransition_Factory(getLifecycleProvider, getLocationEnumProvider, notificationCreatorProvider, notificationManagerCompatProvider, pcSharedProvider, pcGeofenceManagerProvider);
  }

  /**
   * Lets a caller that already holds all six collaborators build the object directly and bypass
   * the providers; the arguments go to the constructor unchanged.
   */
  public static HandleGeofenceTransition newInstance(GetLifecycle getLifecycle,
      GetLocationEnum getLocationEnum, NotificationCreator notificationCreator,
      NotificationManagerCompat notificationManagerCompat, PCShared pcShared,
      PCGeofenceManager pcGeofenceManager) {
    return new HandleGeofenceTransition(getLifecycle, getLocationEnum, notificationCreator, notificationManagerCompat, pcShared, pcGeofenceManager);
  }
}
