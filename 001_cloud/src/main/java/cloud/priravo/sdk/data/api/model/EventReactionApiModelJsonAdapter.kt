/*
 * Converts EventReactionApiModel to and from JSON with Moshi. Each field is handled by a child
 * adapter that is built once, in the constructor, from the given Moshi instance. Reading takes the
 * keys in any order and stores each known key in a nullable local, skipping unknown keys. The
 * model is built only after the whole object has been read, so a required key that is absent fails
 * with both its Kotlin property name and its JSON name. Writing emits the seven keys in a fixed
 * order under their JSON names.
 */
package cloud.priravo.sdk.data.api.model

import cloud.priravo.sdk.model.server.TimeFrame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EventReactionApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventReactionApiModel>() {
    /**
     * Each name's index in this list is the value selectName returns, so the order must match the
     * branches in fromJson; for example, "beacons" is index 2 and fills triggers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eid",
            "trigger", "beacons", "suppressionTime", "reportImmediately", "sendOnlyOnce",
            "timeframes")

    /**
     * The third argument is the property name Moshi uses to label errors raised through this child
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "transition")

    /**
     * The parameterized List<String> type makes Moshi resolve a collection adapter whose elements
     * go through the String adapter.
     */
    private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "triggers")

    /**
     * Uses the boxed Long type, the only nullable child adapter here, so suppressionTime can be
     * null or absent without an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "suppressionTime")

    /**
     * One Boolean adapter serves both reportImmediately and sendOnlyOnce, even though its label
     * names only the first.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "reportImmediately")

    private val listOfTimeFrameAdapter: JsonAdapter<List<TimeFrame>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TimeFrame::class.java),
            emptySet(), "timeframes")

    /**
     * The initial capacity 43 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 21 for the class name and 1 for ")".
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EventReactionApiModel").append(')')
    }

    /**
     * Each local stays null until its key is read, and a repeated key overwrites the earlier
     * value, so the last occurrence wins.
     */
    public override fun fromJson(reader: JsonReader): EventReactionApiModel {
        var eid: String? = null
        var transition: Int? = null
        var triggers: List<String>? = null
        var suppressionTime: Long? = null
        var reportImmediately: Boolean? = null
        var sendOnlyOnce: Boolean? = null
        var timeframes: List<TimeFrame>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull; an
                // absent key instead fails later with missingProperty.
                0 -> eid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eid", "eid", reader)
                1 -> transition = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transition", "trigger", reader)
                2 -> triggers = mutableListOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("triggers", "beacons", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // suppressionTime null.
                3 -> suppressionTime = nullableLongAdapter.fromJson(reader)
                4 -> reportImmediately = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("reportImmediately", "reportImmediately", reader)
                5 -> sendOnlyOnce = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sendOnlyOnce", "sendOnlyOnce", reader)
                6 -> timeframes = listOfTimeFrameAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeframes", "timeframes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the model is built, so the reader is left positioned just
        // past this object for the caller.
        reader.endObject()
        // Any required local that is still null means its key never appeared; for example, an
        // object without "timeframes" throws missingProperty naming timeframes.
        return EventReactionApiModel(
            eid = eid ?: throw Util.missingProperty("eid", "eid", reader),
            transition = transition ?: throw Util.missingProperty("transition", "trigger", reader),
            triggers = triggers ?: throw Util.missingProperty("triggers", "beacons", reader),
            suppressionTime = suppressionTime,
            reportImmediately = reportImmediately ?: throw
                    Util.missingProperty("reportImmediately", "reportImmediately", reader),
            sendOnlyOnce = sendOnlyOnce ?: throw
                    Util.missingProperty("sendOnlyOnce", "sendOnlyOnce", reader),
            timeframes = timeframes ?: throw
                    Util.missingProperty("timeframes", "timeframes", reader)
        )
    }

    /**
     * Rejects a null model instead of writing a JSON null; to write nullable values, wrap the
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: EventReactionApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the same JSON names that options reads, so the output parses back through
        // fromJson.
        writer.name("eid")
        stringAdapter.toJson(writer, value_.eid)
        writer.name("trigger")
        intAdapter.toJson(writer, value_.transition)
        writer.name("beacons")
        mutableListOfStringAdapter.toJson(writer, value_.triggers)
        writer.name("suppressionTime")
        nullableLongAdapter.toJson(writer, value_.suppressionTime)
        writer.name("reportImmediately")
        booleanAdapter.toJson(writer, value_.reportImmediately)
        writer.name("sendOnlyOnce")
        booleanAdapter.toJson(writer, value_.sendOnlyOnce)
        writer.name("timeframes")
        listOfTimeFrameAdapter.toJson(writer, value_.timeframes)
        writer.endObject()
    }
}
