/*
 * Supplies the location, geofencing and GetLocation services to the Dagger graph, choosing for
 * each binding between a real implementation and a dummy according to whether Google Play Services
 * is available. Each provider checks this when Dagger calls it. For the two singleton bindings the
 * choice is therefore fixed for the component's lifetime. The unscoped GetLocation binding repeats
 * the check and builds a new object on every injection.
 */
package cloud.priravo.sdk.di

import android.app.Application

import cloud.priravo.sdk.location.DummyGeofenceManager
import cloud.priravo.sdk.location.DummyGetLocation
import cloud.priravo.sdk.location.DummyLocationManager
import cloud.priravo.sdk.location.GeofenceManager
import cloud.priravo.sdk.location.GeofenceManagerImpl
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.location.GetLocationImpl
import cloud.priravo.sdk.location.LocationManager
import cloud.priravo.sdk.location.LocationManagerImpl
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdk.utils.PlayServicesUtils
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.logger.Logger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object LocationModule {

    @Provides
    @Singleton
    fun provideLocationManager(application: Application, logger: Logger): LocationManager =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            // This builds its own PermissionChecker from the application instead of taking an
            // injected one, as provideGeofenceManager does.
            LocationManagerImpl(
                application = application,
                logger = logger,
                permissionChecker = PermissionChecker(application)
            )
        } else {
            DummyLocationManager()
        }

    @Provides
    fun provideGetLocation(application: Application): GetLocation =
        if (PlayServicesUtils.isGooglePlayServicesAvailable(application)) {
            GetLocationImpl(application = application)
        } else {
            DummyGetLocation(application = application)
        }

    @Provides
    @Singleton
    fun provideGeofenceManager(
        application: Application,
        permissionChecker: PermissionChecker,
        sharedEntryPoint: SharedEntryPoint,
        logger: Logger,
    ): GeofenceManager {
        return if (PlayServicesUtils.isGooglePlayServicesAvailable(application))
            GeofenceManagerImpl(
                application = application,
                permissionChecker = permissionChecker,
                sharedEntryPoint = sharedEntryPoint,
                logger = logger
            )
        else {
            DummyGeofenceManager()
        }
    }
}
