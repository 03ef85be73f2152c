package cloud.priravo.sdk.wifi.services

import android.app.Application
import android.net.wifi.ScanResult
import cloud.priravo.sdk.location.GeofenceManager
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdk.wifi.scanDt
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.Location
import cloud.priravo.sdkv3.model.WiFiNetwork
import javax.inject.Inject

/**
 * Saves scan results with the current location through the core, and refreshes the geofences
 * monitored around that location. Without a location nothing is saved.
 */
class HandleWifiScanResults @Inject constructor(
    private val getLocation: GetLocation,
    private val geofenceManager: GeofenceManager,
    private val application: Application,
    private val sharedEntryPoint: SharedEntryPoint
) {

    suspend operator fun invoke(scanResults: List<ScanResult>) {
        val androidLocation = getLocation().getOrNull() ?: return
        val location = Location.fromAndroidLocation(androidLocation)
        sharedEntryPoint.saveWifiNetworks(scanResults.map {
            WiFiNetwork(
                it.SSID.replace("\u0000", ""),
                it.BSSID,
                it.level,
                it.frequency,
                it.scanDt(),
                location,
                sharedEntryPoint.lifecycle.value,
                sharedEntryPoint.locationPermission.value
            )
        })
        geofenceManager.startMonitoring(androidLocation)
    }
}
