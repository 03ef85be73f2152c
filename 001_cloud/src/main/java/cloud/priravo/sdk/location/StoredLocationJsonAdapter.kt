/*
 * Converts StoredLocation to and from a JSON object with the keys provider, latitude and
 * longitude, using a String adapter and a Double adapter taken from the supplied Moshi instance.
 * fromJson gathers the three values into nullable locals while scanning keys and builds the object
 * only after endObject, so the keys may arrive in any order. toJson always writes all three keys
 * in that fixed order.
 */
package cloud.priravo.sdk.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StoredLocationJsonAdapter(moshi: Moshi) : JsonAdapter<StoredLocation>() {
    /**
     * The position of each name in this list is the index selectName returns, matching the when
     * branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider",
            "latitude", "longitude")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "provider")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "latitude")

    override fun toString(): String {
        // The capacity 36 is the exact length of GeneratedJsonAdapter(StoredLocation): 21 + 14 + 1
        // characters.
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("StoredLocation").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): StoredLocation {
        var provider: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unread by selectName, so it must be consumed
                    // before its value is skipped; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws; a repeated key overwrites the earlier value.
                0 -> provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)

                1 -> latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)

                2 -> longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)

            }
        }
        reader.endObject()
        // A key that never appeared throws here, checked in the order provider, latitude,
        // longitude.
        return StoredLocation(
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoredLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
