/*
 * Converts BeaconAction objects to and from JSON objects keyed "eid", "uuid", "dt", "trigger",
 * "pid" and "location", using Moshi adapters obtained once per adapter instance. Reading walks the
 * object once. It fills local variables and clears bits in a mask for each defaultable key it
 * finds. It then builds the object through the primary constructor or through a defaults
 * constructor that is found by reflection and cached in a volatile field. Writing emits the same
 * six keys in a fixed order.
 */
package cloud.priravo.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BeaconActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeaconAction>() {

    /**
     * Each name's position here is the index selectName returns in fromJson, so this order must
     * stay in step with the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("eid", "uuid", "dt", "trigger", "pid", "location")

    /**
     * Volatile so a constructor found on one thread is visible to others; two threads may both
     * look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<BeaconAction>? = null

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeOfPresentation")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "trigger")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pid")

    override fun toString(): String {
        // Capacity 34 is exactly the length of "GeneratedJsonAdapter(BeaconAction)": 21 + 12 + 1
        // characters.
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("BeaconAction").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): BeaconAction {
        var actionId: String? = null
        var actionInstanceUuid: String? = null
        // Starts at 0L rather than null, so the later !! and the primitive slot in the reflective
        // call always have a value even when "dt" is absent.
        var timeOfPresentation: Long? = 0L
        var trigger: Int? = 0
        var pid: String? = null
        var geohash: String? = null

        // Each bit still set marks a parameter whose default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value drops the whole unknown entry,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws here, while an absent key is
                // caught later by missingProperty.
                0 -> actionId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionId", "eid", reader)
                1 -> actionInstanceUuid = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionInstanceUuid", "uuid", reader)
                2 -> {
                    timeOfPresentation = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeOfPresentation", "dt", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    trigger = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trigger", "trigger", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // An explicit null still clears the bit, so null is passed on as given instead
                    // of the parameter's default.
                    pid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    geohash = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // All defaultable parameters were present, so the primary constructor can be used
        if (mask0 == -61) {
            // -61 is -1 with bits 4, 8, 0x10 and 0x20 cleared (-1 - 60); if only "pid" were
            // missing, bit 0x10 would stay set, mask0 would be -45, and the defaults constructor
            // below would be used.
            return BeaconAction(
                // @param actionId, required value associated with the "eid" key name
                actionId = actionId
                    ?: throw Util.missingProperty("actionId", "eid", reader),
                // @param actionInstanceUuid, required value associated with the "uuid" key name
                actionInstanceUuid = actionInstanceUuid
                    ?: throw Util.missingProperty("actionInstanceUuid", "uuid", reader),
                // @param timeOfPresentation, value associated with the "dt" key name
                timeOfPresentation = timeOfPresentation!!,
                // @param trigger value associated with the "trigger" key name
                trigger = trigger!!,
                // @param pid, optional value associated with the "pid" key name
                pid = pid,
                // @param geohash, optional value associated with the "location" key name
                geohash = geohash
            )
        }

        // Targets the constructor taking the six field types plus an Int mask and a
        // DefaultConstructorMarker; after the first lookup it is reused from constructorRef.
        val localConstructor = (this.constructorRef ?: BeaconAction::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        })

        // mask0 tells that constructor which parameters get their defaults, and the trailing null
        // fills the marker slot; the required fields are checked before the call.
        return localConstructor.newInstance(
            (actionId ?: throw Util.missingProperty("actionId", "eid", reader)),
            (actionInstanceUuid
                ?: throw Util.missingProperty("actionInstanceUuid", "uuid", reader)),
            timeOfPresentation,
            trigger,
            pid,
            geohash,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BeaconAction?) {
        if (value_ == null) {
            // Only non-null values are accepted; wrapping the adapter with nullSafe() writes JSON
            // null instead of reaching here.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The same key names that fromJson reads are written, so output parses back through this
        // adapter.
        writer.name("eid")
        this.stringAdapter.toJson(writer, value_.actionId)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.actionInstanceUuid)
        writer.name("dt")
        this.longAdapter.toJson(writer, value_.timeOfPresentation)
        writer.name("trigger")
        this.intAdapter.toJson(writer, value_.trigger)
        writer.name("pid")
        this.nullableStringAdapter.toJson(writer, value_.pid)
        writer.name("location")
        this.nullableStringAdapter.toJson(writer, value_.geohash)
        writer.endObject()
    }
}
