/*
 * Dagger module that chooses the location, location-fetching and geofence implementations when the
 * graph first asks for them. Each provider checks Google Play services availability and returns
 * the real implementation when it is present or a Dummy variant otherwise. Because every binding
 * is @Singleton, each check runs once per component and that choice holds for the component's
 * lifetime.
 */
package cloud.priravo.sdk.di

import android.app.Application
import android.content.SharedPreferences
import cloud.priravo.sdk.location.DummyGeofenceManager
import cloud.priravo.sdk.location.DummyGetLocation
import cloud.priravo.sdk.location.DummyLocationManager
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.location.GetLocationImpl
import cloud.priravo.sdk.location.PCGeofenceManager
import cloud.priravo.sdk.location.PCGeofenceManagerImpl
import cloud.priravo.sdk.location.PCLocationManager
import cloud.priravo.sdk.location.PCLocationManagerImpl
import cloud.priravo.sdk.location.services.EnteredGeofencesStorage
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdk.utils.PlayServicesUtils
import cloud.priravo.sdkv3.PCShared
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal object LocationModule {

    @Provides
    @Singleton
    fun provideLocationManager(application: Application): PCLocationManager =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            // Builds its own PermissionChecker here instead of taking the injected one that the
            // geofence provider receives.
            PCLocationManagerImpl(application, PermissionChecker(application))
        } else {
            DummyLocationManager()
        }

    @Provides
    @Singleton
    fun provideGetLocation(application: Application): GetLocation {
        return if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            GetLocationImpl(application)
        } else {
            // Unlike the other two fallbacks, DummyGetLocation still receives the application.
            DummyGetLocation(application)
        }
    }

    @Provides
    @Singleton
    fun provideGeofenceManager(
        application: Application,
        permissionChecker: PermissionChecker,
        enteredGeofencesStorage: EnteredGeofencesStorage,
        @Named("defaultSettings") sharedPreferences: SharedPreferences,
        pcShared: PCShared
    ): PCGeofenceManager =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            // Receives the @Named("defaultSettings") preferences, not the unnamed migrated
            // settings store from ProxiCloudModule, plus PCShared and the entered-geofence
            // storage.
            PCGeofenceManagerImpl(
                application,
                permissionChecker,
                enteredGeofencesStorage,
                sharedPreferences,
                pcShared
            )
        } else {
            DummyGeofenceManager()
        }
}
