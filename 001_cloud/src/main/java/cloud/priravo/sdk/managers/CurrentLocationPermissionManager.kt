/*
 * Detects changes in the app's location permission level and records each change as a custom
 * event. The provider reports the current level, and the repository compares it with the stored
 * consent key and reports whether it changed. Only on a change is a JSON payload saved through the
 * custom event repository; otherwise the call just logs the unchanged level.
 */
package cloud.priravo.sdk.managers

import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.repository.CurrentLocationPermissionLevelProvider
import cloud.priravo.sdk.data.repository.CurrentLocationPermissionLevelRepository
import cloud.priravo.sdk.data.repository.CustomEventRepository
import cloud.priravo.sdk.domain.model.CustomEvent
import cloud.priravo.sdk.domain.model.LocationPermissionLevel
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
internal class CurrentLocationPermissionManager
@Inject
constructor(
    private val currentLocationPermissionLevelProvider: CurrentLocationPermissionLevelProvider,
    private val currentLocationPermissionLevelRepository: CurrentLocationPermissionLevelRepository,
    private val customEventRepository: CustomEventRepository
) {
    private companion object {
        const val TAG = "CurrentLocationPermissionManager"
        const val LOCATION_CONSENT_EVENT_KEY = "locationConsent"
    }

    suspend fun logCurrentLocationPermissionLevel() {
        val currentPermission =
            currentLocationPermissionLevelProvider.getLocationPermissionLevel()
        // The custom event is written only when this returns true, meaning the stored level
        // differed. Repeated calls with the same level therefore create no duplicate events.
        if (currentLocationPermissionLevelRepository.updateLocationConsentKey(currentPermission)) {
            customEventRepository.saveCustomEvent(
                CustomEvent(
                    LOCATION_CONSENT_EVENT_KEY,
                    createPermissionJson(currentPermission)
                )
            )
            Logger.log.debug("$TAG, Current location permission level changed to $currentPermission")
        } else {
            Logger.log.debug("$TAG, Current location permission level not changed, current value: $currentPermission")
        }
    }

    // Builds a one-field object such as {"locationConsent": <stringValue>}, keyed by the same
    // constant that names the event.
    private fun createPermissionJson(locationPermissionLevel: LocationPermissionLevel): String {
        val json = JSONObject()
        json.put(LOCATION_CONSENT_EVENT_KEY, locationPermissionLevel.stringValue)
        return json.toString()
    }
}
