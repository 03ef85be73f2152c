/*
 * Converts ScanApiModel to and from a JSON object keyed by its wire names. Delegate adapters taken
 * from the Moshi instance at construction handle strings, longs and boxed ints. fromJson gathers
 * each known key into a local, skips unknown keys, and builds the model after the object closes.
 * toJson writes all eight keys in one fixed order.
 */
package cloud.priravo.sdk.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanApiModel>() {

    /**
     * The position of a name here is the index selectName returns, so this order must match the
     * when cases 0 to 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pid", "dt", "location", "mac",
            "rssi", "frequency", "connected", "pairingId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    /**
     * javaObjectType requests boxed Integer so a JSON null reads back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rssi")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScanApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ScanApiModel {
        var _pid: String? = null
        // Kept nullable, unlike createdAt, so a dt key that never appeared can be detected after
        // the loop.
        var _createdAt: Long? = null
        var _geohash: String? = null
        var _mac: String? = null
        var _rssi: Int? = null
        var _frequency: Int? = null
        var _connected: Int? = null
        var _pairingId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1; a repeated key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> _pid = nullableStringAdapter.fromJson(reader)
                // A dt present but null fails here at once.
                1 -> _createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "dt", reader)
                2 -> _geohash = nullableStringAdapter.fromJson(reader)
                3 -> _mac = nullableStringAdapter.fromJson(reader)
                4 -> _rssi = nullableIntAdapter.fromJson(reader)
                5 -> _frequency = nullableIntAdapter.fromJson(reader)
                6 -> _connected = nullableIntAdapter.fromJson(reader)
                7 -> _pairingId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing dt throws here, so {"pid":"a"} fails while {"dt":0} yields a model with all
        // other fields null.
        return ScanApiModel(
            pid = _pid,
            createdAt = _createdAt ?: throw Util.missingProperty("createdAt", "dt", reader),
            geohash = _geohash,
            mac = _mac,
            rssi = _rssi,
            frequency = _frequency,
            connected = _connected,
            pairingId = _pairingId
        )
    }

    /**
     * Null properties still get their key named; whether the null pair is emitted depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ScanApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pid")
        nullableStringAdapter.toJson(writer, value_.pid)
        writer.name("dt")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.geohash)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("rssi")
        nullableIntAdapter.toJson(writer, value_.rssi)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value_.frequency)
        writer.name("connected")
        nullableIntAdapter.toJson(writer, value_.connected)
        writer.name("pairingId")
        nullableStringAdapter.toJson(writer, value_.pairingId)
        writer.endObject()
    }
}
