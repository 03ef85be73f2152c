/*
 * Reports changes in the user's location consent as a custom event. sendLocationInfo compares a
 * coarse consent string with the one stored in SharedPreferences. Only when they differ does it
 * store the new string and send a CustomEvent carrying that string as JSON, together with the
 * detailed permission code, the lifecycle value and the current location if one is available. The
 * first call after install always sends, because the stored default "" never equals one of the
 * three consent strings.
 */
package cloud.priravo.sdk.location.services

import android.content.SharedPreferences
import cloud.priravo.sdk.lifecycle.services.GetLifecycle
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.PCShared
import cloud.priravo.sdkv3.model.CustomEvent
import cloud.priravo.sdkv3.model.PCLocation
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationInfo @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val permissionChecker: PermissionChecker,
    private val getLocationEnum: GetLocationEnum,
    private val getLifecycle: GetLifecycle,
    private val getLocation: GetLocation,
    private val pcShared: PCShared,
) {

    suspend fun sendLocationInfo() {
        val oldPermission = sharedPreferences.getString(LOCATION_CONSENT_KEY, "")
        val newPermission = getLocationPermission()
        // Nothing is sent while the consent stays the same.
        if (oldPermission != newPermission) {
            // The new consent is committed synchronously before sending, so a later call with the
            // same consent sends nothing, whatever happens to this send.
            sharedPreferences.edit()
                .putString(LOCATION_CONSENT_KEY, newPermission)
                .commit()

            // This produces a JSON object such as {"locationConsent":"whenInUse"}.
            val json = JsonObject().apply {
                addProperty(LOCATION_CONSENT_KEY, newPermission)
            }.toString()

            val locationPermission = getLocationEnum().value
            val lifecycle = getLifecycle().value
            // A failed location lookup gives a null location instead of stopping the event.
            val location = getLocation().getOrNull()?.let {
                PCLocation.fromAndroidLocation(it)
            }
            val customEvent = CustomEvent(LOCATION_CONSENT_KEY, json, locationPermission, lifecycle, location)
            pcShared.sendCustomEvent(customEvent)
        }
    }

    /**
     * Background permission is tested first and fine permission second. When both checks return
     * false the result is "none", even where GetLocationEnum reports a coarse level.
     */
    private fun getLocationPermission(): String {
        return when {
            permissionChecker.hasBackgroundLocationPermission() -> ALWAYS
            permissionChecker.hasFineLocationPermission() -> WHEN_IN_USE
            else -> NONE
        }
    }

    companion object {
        /**
         * One key names the stored preference, the JSON property and the event itself.
         */
        private const val LOCATION_CONSENT_KEY = "locationConsent"
        private const val ALWAYS = "always"
        private const val WHEN_IN_USE = "whenInUse"
        private const val NONE = "none"
    }

}
