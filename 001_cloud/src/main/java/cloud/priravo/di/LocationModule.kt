/*
 * Provides the Google Play Services location and geofencing clients. It also picks, once per
 * component, a real or a no-op PlayServicesLocationHelper depending on whether Play Services is
 * available.
 */
package cloud.priravo.di

import android.content.Context

import cloud.priravo.sdk.internal.PermissionChecker
import cloud.priravo.sdk.location.DummyPlayServicesLocationHelper
import cloud.priravo.sdk.location.PlayServicesLocationHelper
import cloud.priravo.sdk.location.PlayServicesLocationHelperImpl
import cloud.priravo.sdk.managers.SettingsManager
import cloud.priravo.utils.PlayServicesUtils

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices

import dagger.Lazy
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object LocationModule {

    @Provides
    @Singleton
    fun provideLocationServices(context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides
    @Singleton
    fun provideGeofencingClient(context: Context): GeofencingClient {
        return LocationServices.getGeofencingClient(context)
    }

    @Provides
    @Singleton
    fun providePlayServicesLocationHelper(
        context: Context,
        permissionChecker: PermissionChecker,
        settingsManager: SettingsManager,
        fusedLocationProviderClient: Lazy<FusedLocationProviderClient>
    ): PlayServicesLocationHelper {

        return if (PlayServicesUtils.isGooglePlayServicesAvailable(context)) {
            PlayServicesLocationHelperImpl(
                fusedLocationProviderClient,
                permissionChecker,
                settingsManager
            )
        } else {
            DummyPlayServicesLocationHelper()
        }
    }
}
