package cloud.priravo.sdkv3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class Content(
    val subject: String,
    val body: String,
    val url: String?,
    val payload: JsonObject? = null,
    val imageUri: String? = null
)
