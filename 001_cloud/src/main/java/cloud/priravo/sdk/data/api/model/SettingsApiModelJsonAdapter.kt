/*
 * Converts between a JSON object with flat dotted keys such as "wifi.exitTimeout" and a
 * SettingsApiModel of fifteen Long and Int values, using Moshi. fromJson matches each key to its
 * position in the options table and reads the value with the shared Long or Int adapter. Each key
 * it reads clears one bit of a mask. When the object ends, the mask chooses between the plain
 * constructor (every key present) and a default-argument constructor that is found by reflection
 * and cached in constructorRef. toJson writes every property back under the same keys, and
 * explicit JSON nulls are rejected on reading.
 */
package cloud.priravo.sdk.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsApiModel>() {
  /**
   * Key order matters: selectName returns the index in this list, and fromJson's when branches and
   * mask bits rely on it (index n clears bit 1 shl n). Names match exactly, case included, so
   * "wifi.foregroundWaitTime" would not match the entry here and would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("network.beaconLayoutUpdateInterval", "location.geohashMaxAge",
      "location.geohashMinAccuracyRadius", "geofence.minUpdateTime", "geofence.minUpdateDistance",
      "geofence.maxDeviceSpeed", "geofence.notificationResponsiveness", "network.historyUploadInterval",
      "settings.updateTime", "network.beaconReportLevel", "network.wifireportlevel", "wifi.foreGroundWaitTime",
      "wifi.backgroundWaitTime", "wifi.exitTimeout", "wifi.batterylevel")

  /**
   * Shared by all nine Long properties; the name passed here is only that of the first one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "layoutUpdateInterval")

  /**
   * Shared by all six Int properties in the same way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "geohashMinAccuracyRadius")

  @Volatile
  private var constructorRef: Constructor<SettingsApiModel>? = null

  /**
   * Returns a fixed label naming the model type and reads no state.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("SettingsApiModel")
      append(')')
    }

  /**
   * Each local starts as a type placeholder (0 or 0L) so that it can be passed by position even
   * when its key is absent. mask0 starts with all 32 bits set, one bit per property still missing.
   */
  override fun fromJson(reader: JsonReader): SettingsApiModel {
    var layoutUpdateInterval: Long? = 0L
    var geohashMaxAge: Long? = 0L
    var geohashMinAccuracyRadius: Int? = 0
    var geofenceMinUpdateTime: Long? = 0L
    var geofenceMinUpdateDistance: Int? = 0
    var geofenceMaxDeviceSpeed: Int? = 0
    var geofenceNotificationResponsiveness: Int? = 0
    var historyUploadInterval: Long? = 0L
    var settingsUpdateInterval: Long? = 0L
    var beaconReportLevel: Int? = 0
    var wifiReportLevel: Int? = 0
    var wifiForegroundWaitTime: Long? = 0L
    var wifiBackgroundWaitTime: Long? = 0L
    var wifiExitTime: Long? = 0L
    var wifiBatteryLevel: Long? = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A present key whose value is null throws instead of falling back to a default. A
            // repeated key overwrites the earlier value and clears the same bit again.
            layoutUpdateInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutUpdateInterval",
                "network.beaconLayoutUpdateInterval", reader)
            mask0 = mask0 and 0x00000001.inv()
          }
        1 -> {
            geohashMaxAge = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geohashMaxAge",
                "location.geohashMaxAge", reader)
            mask0 = mask0 and 0x00000002.inv()
          }
        2 -> {
            geohashMinAccuracyRadius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geohashMinAccuracyRadius",
                "location.geohashMinAccuracyRadius", reader)
            mask0 = mask0 and 0x00000004.inv()
          }
        3 -> {
            geofenceMinUpdateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geofenceMinUpdateTime",
                "geofence.minUpdateTime", reader)
            mask0 = mask0 and 0x00000008.inv()
          }
        4 -> {
            geofenceMinUpdateDistance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geofenceMinUpdateDistance",
                "geofence.minUpdateDistance", reader)
            mask0 = mask0 and 0x00000010.inv()
          }
        5 -> {
            geofenceMaxDeviceSpeed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geofenceMaxDeviceSpeed",
                "geofence.maxDeviceSpeed", reader)
            mask0 = mask0 and 0x00000020.inv()
          }
        6 -> {
            geofenceNotificationResponsiveness = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "geofenceNotificationResponsiveness", "geofence.notificationResponsiveness", reader)
            mask0 = mask0 and 0x00000040.inv()
          }
        7 -> {
            historyUploadInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historyUploadInterval",
                "network.historyUploadInterval", reader)
            mask0 = mask0 and 0x00000080.inv()
          }
        8 -> {
            settingsUpdateInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settingsUpdateInterval",
                "settings.updateTime", reader)
            mask0 = mask0 and 0x00000100.inv()
          }
        9 -> {
            beaconReportLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beaconReportLevel",
                "network.beaconReportLevel", reader)
            mask0 = mask0 and 0x00000200.inv()
          }
        10 -> {
            wifiReportLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiReportLevel",
                "network.wifireportlevel", reader)
            mask0 = mask0 and 0x00000400.inv()
          }
        11 -> {
            wifiForegroundWaitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiForegroundWaitTime",
                "wifi.foreGroundWaitTime", reader)
            mask0 = mask0 and 0x00000800.inv()
          }
        12 -> {
            wifiBackgroundWaitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiBackgroundWaitTime",
                "wifi.backgroundWaitTime", reader)
            mask0 = mask0 and 0x00001000.inv()
          }
        13 -> {
            wifiExitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiExitTime", "wifi.exitTimeout",
                reader)
            mask0 = mask0 and 0x00002000.inv()
          }
        14 -> {
            wifiBatteryLevel = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiBatteryLevel",
                "wifi.batterylevel", reader)
            mask0 = mask0 and 0x00004000.inv()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a whole nested object or array, so unknown keys of any shape
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 14 are all cleared only when every one of the fifteen keys was read, which leaves
    // 0xffff8000 (bits 15 to 31 still set). The !! below cannot fail, because every local was
    // non-null from the start.
    return if (mask0 == 0xffff8000.toInt()) {
      SettingsApiModel(
        layoutUpdateInterval = layoutUpdateInterval!!,
        geohashMaxAge = geohashMaxAge!!,
        geohashMinAccuracyRadius = geohashMinAccuracyRadius!!,
        geofenceMinUpdateTime = geofenceMinUpdateTime!!,
        geofenceMinUpdateDistance = geofenceMinUpdateDistance!!,
        geofenceMaxDeviceSpeed = geofenceMaxDeviceSpeed!!,
        geofenceNotificationResponsiveness = geofenceNotificationResponsiveness!!,
        historyUploadInterval = historyUploadInterval!!,
        settingsUpdateInterval = settingsUpdateInterval!!,
        beaconReportLevel = beaconReportLevel!!,
        wifiReportLevel = wifiReportLevel!!,
        wifiForegroundWaitTime = wifiForegroundWaitTime!!,
        wifiBackgroundWaitTime = wifiBackgroundWaitTime!!,
        wifiExitTime = wifiExitTime!!,
        wifiBatteryLevel = wifiBatteryLevel!!
      )
    } else {
      // Example: a body holding only "settings.updateTime" clears bit 8, so mask0 is 0xfffffeff.
      // The constructor below receives that mask, and each set bit makes Kotlin use the class
      // default for that parameter, ignoring the placeholder passed in. The type list must match
      // SettingsApiModel's parameters in order, followed by the Int mask and the marker.
      val localConstructor: Constructor<SettingsApiModel> = constructorRef ?: SettingsApiModel::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments follow the same order as the type list above; the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          layoutUpdateInterval,
          geohashMaxAge,
          geohashMinAccuracyRadius,
          geofenceMinUpdateTime,
          geofenceMinUpdateDistance,
          geofenceMaxDeviceSpeed,
          geofenceNotificationResponsiveness,
          historyUploadInterval,
          settingsUpdateInterval,
          beaconReportLevel,
          wifiReportLevel,
          wifiForegroundWaitTime,
          wifiBackgroundWaitTime,
          wifiExitTime,
          wifiBatteryLevel,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all fifteen properties, under the same keys and in the same order as options, so
   * the output read back by fromJson takes the all-present path. A null value throws, so callers
   * wanting null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SettingsApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("network.beaconLayoutUpdateInterval")
    longAdapter.toJson(writer, value_.layoutUpdateInterval)
    writer.name("location.geohashMaxAge")
    longAdapter.toJson(writer, value_.geohashMaxAge)
    writer.name("location.geohashMinAccuracyRadius")
    intAdapter.toJson(writer, value_.geohashMinAccuracyRadius)
    writer.name("geofence.minUpdateTime")
    longAdapter.toJson(writer, value_.geofenceMinUpdateTime)
    writer.name("geofence.minUpdateDistance")
    intAdapter.toJson(writer, value_.geofenceMinUpdateDistance)
    writer.name("geofence.maxDeviceSpeed")
    intAdapter.toJson(writer, value_.geofenceMaxDeviceSpeed)
    writer.name("geofence.notificationResponsiveness")
    intAdapter.toJson(writer, value_.geofenceNotificationResponsiveness)
    writer.name("network.historyUploadInterval")
    longAdapter.toJson(writer, value_.historyUploadInterval)
    writer.name("settings.updateTime")
    longAdapter.toJson(writer, value_.settingsUpdateInterval)
    writer.name("network.beaconReportLevel")
    intAdapter.toJson(writer, value_.beaconReportLevel)
    writer.name("network.wifireportlevel")
    intAdapter.toJson(writer, value_.wifiReportLevel)
    writer.name("wifi.foreGroundWaitTime")
    longAdapter.toJson(writer, value_.wifiForegroundWaitTime)
    writer.name("wifi.backgroundWaitTime")
    longAdapter.toJson(writer, value_.wifiBackgroundWaitTime)
    writer.name("wifi.exitTimeout")
    longAdapter.toJson(writer, value_.wifiExitTime)
    writer.name("wifi.batterylevel")
    longAdapter.toJson(writer, value_.wifiBatteryLevel)
    writer.endObject()
  }
}
