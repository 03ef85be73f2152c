/*
 * Reports changes in the app's location permission level as a custom event. The level is ranked
 * from the permission checker and compared with the last level stored in shared preferences. Only
 * when it differs is the new level stored and an event sent, carrying the level as JSON plus the
 * SDK's permission, lifecycle and location.
 */
package cloud.priravo.sdk.location.services

import android.annotation.SuppressLint
import android.content.SharedPreferences
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.CustomEvent
import cloud.priravo.sdkv3.model.Location
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationInfo @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val permissionChecker: PermissionChecker,
    private val getLocation: GetLocation,
    private val sharedEntryPoint: SharedEntryPoint
) {

    /**
     * Background permission ranks highest, so a grant of both maps to "always".
     */
    private fun getLocationPermission(): String = when {
        permissionChecker.hasBackgroundLocationPermission() -> ALWAYS
        permissionChecker.hasFineLocationPermission() -> WHEN_IN_USE
        else -> NONE
    }

    @SuppressLint("ApplySharedPref")
    suspend fun sendLocationInfo() {
        val oldPermission = sharedPreferences.getString(LOCATION_CONSENT_KEY, "")
        val newPermission = getLocationPermission()
        // For example, a stored "whenInUse" and a newly granted background permission give
        // "always", which differs, so the event value becomes {"locationConsent":"always"}.
        if (oldPermission != newPermission) {
            sharedPreferences
                .edit()
                .putString(LOCATION_CONSENT_KEY, newPermission)
                .commit()
            val permissionEventJson = JsonObject().apply {
                addProperty(LOCATION_CONSENT_KEY, newPermission)
            }

            val permissionValue = sharedEntryPoint.locationPermission.value
            val lifecycle = sharedEntryPoint.lifecycle.value
            val location = getLocation().getOrNull()?.let { Location.fromAndroidLocation(it) }
            sharedEntryPoint.sendCustomEvent(
                CustomEvent(
                    key = LOCATION_CONSENT_KEY,
                    value = permissionEventJson.toString(),
                    locationPermission = permissionValue,
                    lifecycle = lifecycle,
                    location = location
                )
            )
        }
    }

    private companion object {
        private const val LOCATION_CONSENT_KEY = "locationConsent"
        private const val ALWAYS = "always"
        private const val WHEN_IN_USE = "whenInUse"
        private const val NONE = "none"
    }

}
