/*
 * Pairs a Long revision with its SettingsApiModel under the keys "revision" and "settings".
 */
package cloud.priravo.sdk.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponse(
  @Json(name = "revision")
  val revision: Long,
  @Json(name = "settings")
  val settings: SettingsApiModel
)
