/*
 * Keeps the last seen location permission level as an int in shared preferences and reports
 * whether a new level differs from it. When it differs, the new level is stored.
 */
package cloud.priravo.sdk.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import cloud.priravo.sdk.domain.model.LocationPermissionLevel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentLocationPermissionLevelRepository @Inject constructor(private val sharedPreferences: SharedPreferences) {
    /**
     * A missing entry reads as NONE's value. An int that valueOf cannot map also falls back to
     * NONE through the elvis.
     */
    private val currentLocationPermission: LocationPermissionLevel
        get() = LocationPermissionLevel.valueOf(
            sharedPreferences.getInt(
                CURRENT_LOCATION_PERMISSION_PREFERENCES_KEY,
                LocationPermissionLevel.NONE.value,
            ),
        ) ?: LocationPermissionLevel.NONE

    /**
     * true means it has been updated
     * false means it has not been updated
     */
    fun updateLocationConsentKey(newPermission: LocationPermissionLevel): Boolean {
        // On first use nothing is stored, so passing NONE returns false and writes nothing.
        val isUpdated = currentLocationPermission != newPermission
        if (isUpdated) {
            sharedPreferences.edit { putInt(CURRENT_LOCATION_PERMISSION_PREFERENCES_KEY, newPermission.value) }
        }
        return isUpdated
    }

    private companion object {
        @Deprecated("will be removed without replacement with the next update")
        const val CURRENT_LOCATION_PERMISSION_PREFERENCES_KEY =
            "PROXI_CLOUD_CURRENT_LOCATION_PERMISSION_PREFERENCES_KEY"
    }
}
