/*
 * Reads and writes a SettingsResponse JSON object with the keys "revision" and "settings" through
 * Moshi. fromJson reads the Long with a primitive adapter and hands the nested object to whatever
 * adapter Moshi supplies for SettingsApiModel, skipping any other key. Both fields are required,
 * so the response is built only after the object has ended. toJson writes both keys in that order.
 */
package cloud.priravo.sdk.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("revision", "settings")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "revision")

  private val settingsApiModelAdapter: JsonAdapter<SettingsApiModel> = moshi.adapter(SettingsApiModel::class.java,
      emptySet(), "settings")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("SettingsResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): SettingsResponse {
    // Locals start as null rather than as placeholders because there are no defaults here, so a
    // value still null after the loop means its key was absent.
    var revision: Long? = null
    var settings: SettingsApiModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            revision = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revision", "revision", reader)
          }
        1 -> {
            settings = settingsApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings",
                reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws through missingProperty, while an explicit JSON null was already
    // rejected in the loop by unexpectedNull, so the two errors tell these cases apart.
    return SettingsResponse(
      revision = revision ?: throw Util.missingProperty("revision", "revision", reader),
      settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  /**
   * Throws on a null value, as the settings adapter does; wrap with nullSafe() to allow nulls.
   */
  override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("revision")
    longAdapter.toJson(writer, value_.revision)
    writer.name("settings")
    settingsApiModelAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
