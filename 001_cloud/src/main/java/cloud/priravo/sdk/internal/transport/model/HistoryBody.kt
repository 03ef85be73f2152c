package cloud.priravo.sdk.internal.transport.model

import cloud.priravo.analytics.model.BeaconAction
import cloud.priravo.sdk.data.api.model.ScanApiModel
import com.squareup.moshi.JsonClass

/**
 * One analytics upload: Wi-Fi scans as events, reported actions, and custom events.
 */
@JsonClass(generateAdapter = true)
data class HistoryBody(
    val events: List<ScanApiModel>,
    val actions: List<BeaconAction>,
    val customEvents: List<Map<String, Any?>> = emptyList()
)
