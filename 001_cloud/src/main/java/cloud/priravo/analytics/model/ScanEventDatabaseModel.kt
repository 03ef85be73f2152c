/*
 * Converts three kinds of sighting (custom key/value events, Wi‑Fi scans and beacon scan events)
 * into one Room row in the BeaconScan table. Each companion factory maps its source onto the same
 * columns, with the identifier in pid. The custom-event factory writes fixed MAC, RSSI and
 * frequency values, while the scan-event factory turns those same values into null.
 */
package cloud.priravo.analytics.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import cloud.priravo.sdk.domain.model.CustomEvent
import cloud.priravo.sdk.scanner.EventTransition
import cloud.priravo.sdk.scanner.ScanEvent
import cloud.priravo.sdk.wifi.WifiScan
import kotlin.jvm.JvmStatic

@Entity(tableName = "BeaconScan")
data class ScanEventDatabaseModel(
    val trigger: Int,
    val pid: String?,
    val createdAt: Long,
    val geohash: String?,
    val mac: String?,
    val rssi: Int?,
    val frequency: Int?,
    val pairingId: String?,
    val isConnected: Int?,
    var locationDetailsId: Long? = null,
    @ColumnInfo(defaultValue = "0")
    var lifecycleState: Int = 0,
    @ColumnInfo(defaultValue = "0")
    var currentLocationPermissionLevel: Int = 0
) {
    /**
     * Stays 0 until the row is inserted; Room treats 0 in an autoGenerate Long key as unset and
     * assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    var databaseId: Long = 0

    companion object {
        /**
         * A custom event carries no radio reading, so the row is always an entry with fixed MAC,
         * RSSI and frequency.
         */
        fun from(customEvent: CustomEvent, geohash: String?): ScanEventDatabaseModel {
            return ScanEventDatabaseModel(
                trigger = EventTransition.ENTER.type,
                pid = customEvent.key,
                pairingId = customEvent.value,
                createdAt = customEvent.timestampMillis,
                geohash = geohash,
                mac = "00:00:00:00:00:00",
                rssi = -127,
                frequency = 0,
                isConnected = null
            )
        }

        /**
         * isConnected is 1 when connected and null otherwise, never 0.
         */
        fun from(wifiScan: WifiScan, geohash: String): ScanEventDatabaseModel {
            return ScanEventDatabaseModel(
                trigger = EventTransition.ENTER.type,
                pid = wifiScan.ssid,
                createdAt = wifiScan.timestampMillis,
                geohash = geohash,
                mac = wifiScan.mac,
                rssi = wifiScan.rssi,
                frequency = wifiScan.frequency,
                pairingId = null,
                isConnected = if (wifiScan.isConnected) 1 else null
            )
        }

        @JvmStatic
        fun from(scanEvent: ScanEvent): ScanEventDatabaseModel {
            return ScanEventDatabaseModel(
                trigger = if (scanEvent.isEntry) EventTransition.ENTER.type else EventTransition.EXIT.type,
                pid = scanEvent.beaconId.geofenceData?.geofenceId ?: scanEvent.beaconId.extraID,
                createdAt = scanEvent.eventTime,
                geohash = scanEvent.geohash,
                mac = getMac(scanEvent.mac),
                rssi = getRssi(scanEvent.rssi),
                frequency = getFrequency(scanEvent.frequency),
                pairingId = scanEvent.pairingId,
                isConnected = null
            )
        }

        private fun getFrequency(frequency: Int): Int? = if (frequency > 0) frequency else null
        /**
         * Readings at or below -127 become null, so -90 is kept but -127 is dropped.
         */
        private fun getRssi(rssi: Int): Int? = if (rssi > -127) rssi else null
        /**
         * An empty or all-zero MAC is stored as null.
         */
        private fun getMac(mac: String): String? = if (mac.isNotEmpty() && mac != "00:00:00:00:00:00") mac else null
    }
}
