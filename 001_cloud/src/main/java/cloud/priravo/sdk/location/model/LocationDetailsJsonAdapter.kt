/*
 * Converts LocationDetails to and from JSON with one key per property. fromJson reads keys in any
 * order and rejects null or absent latitude, longitude, accuracy and timestamp. It also records in
 * a bit mask which of the six optional keys appeared. When all six appeared, it calls the
 * constructor directly; otherwise it calls the Kotlin default-argument constructor through
 * reflection and caches that constructor in constructorRef. toJson writes all ten keys in a fixed
 * order.
 */
package cloud.priravo.sdk.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LocationDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDetails>() {
    /**
     * The position of each name is the index selectName returns, and indices 4 to 9 match bits 4
     * to 9 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude",
            "longitude",
            "accuracy",
            "timestamp",
            "altitude",
            "verticalAccuracy",
            "speed",
            "speedAccuracy",
            "bearing",
            "bearingAccuracy")

    /**
     * The non-null adapters serve the four required properties; the Double one is shared by
     * latitude and longitude, and fromJson turns a null read through them into an exception.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "latitude")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "accuracy")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "timestamp")

    /**
     * javaObjectType requests the boxed type, so the adapter can return null; this one serves
     * altitude, and the Float one below serves all five optional Float properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "altitude")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "verticalAccuracy")

    /**
     * Concurrent first calls may each look the constructor up, which only repeats the same lookup
     * before one of them is stored.
     */
    @Volatile
    private var constructorRef: Constructor<LocationDetails>? = null

    override fun toString(): String {
        // 37 is 21 characters of GeneratedJsonAdapter( plus 15 of LocationDetails plus 1.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("LocationDetails").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): LocationDetails {
        var latitude: Double? = null
        var longitude: Double? = null
        var accuracy: Float? = null
        var timestamp: Long? = null
        var altitude: Double? = null
        var verticalAccuracy: Float? = null
        var speed: Float? = null
        var speedAccuracy: Float? = null
        var bearing: Float? = null
        var bearingAccuracy: Float? = null
        // Starts with every bit set; clearing bit n marks constructor parameter n as supplied, so
        // its default is not used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws for a required field; a repeated key keeps the last
                // value.
                0 -> latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude",
                                "latitude", reader)

                1 -> longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude",
                                "longitude", reader)

                2 -> accuracy = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accuracy",
                                "accuracy", reader)

                3 -> timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp",
                                "timestamp", reader)

                4 -> {
                    // A key present with a null value still clears its bit, so null is passed
                    // explicitly rather than the default.
                    altitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    verticalAccuracy = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    speed = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    speedAccuracy = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    bearing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    bearingAccuracy = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0x3f0 covers bits 4 to 9, and mask0 equals its inverse only when all six optional keys
        // were read; with just altitude and speed present, mask0 is 0x50.inv() instead.
        return if (mask0 == 0x3f0.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            LocationDetails(
                    latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                    accuracy = accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                    timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    altitude = altitude,
                    verticalAccuracy = verticalAccuracy,
                    speed = speed,
                    speedAccuracy = speedAccuracy,
                    bearing = bearing,
                    bearingAccuracy = bearingAccuracy
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LocationDetails> = this.constructorRef ?: LocationDetails::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Double::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The arguments are the ten values, the mask and a null marker. In the example above,
            // set bits 5, 7, 8 and 9 make those parameters take their defaults. Bits 0 to 3 are
            // ignored because those parameters have no defaults. A missing required key throws
            // before the call.
            localConstructor.newInstance(
                    latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                    longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                    accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                    timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    altitude,
                    verticalAccuracy,
                    speed,
                    speedAccuracy,
                    bearing,
                    bearingAccuracy,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null root value; wrap the adapter with nullSafe to accept null.
     */
    override fun toJson(writer: JsonWriter, value_: LocationDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("accuracy")
        floatAdapter.toJson(writer, value_.accuracy)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        // A null optional value is written as JSON null; unless the writer serializes nulls, the
        // key is dropped as well.
        writer.name("altitude")
        nullableDoubleAdapter.toJson(writer, value_.altitude)
        writer.name("verticalAccuracy")
        nullableFloatAdapter.toJson(writer, value_.verticalAccuracy)
        writer.name("speed")
        nullableFloatAdapter.toJson(writer, value_.speed)
        writer.name("speedAccuracy")
        nullableFloatAdapter.toJson(writer, value_.speedAccuracy)
        writer.name("bearing")
        nullableFloatAdapter.toJson(writer, value_.bearing)
        writer.name("bearingAccuracy")
        nullableFloatAdapter.toJson(writer, value_.bearingAccuracy)
        writer.endObject()
    }
}
