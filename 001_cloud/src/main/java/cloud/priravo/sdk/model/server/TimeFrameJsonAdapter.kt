/*
 * Moshi adapter that reads and writes TimeFrame as a JSON object with start and end fields,
 * handing both values to a Date adapter taken from the supplied Moshi.
 */
package cloud.priravo.sdk.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

internal class TimeFrameJsonAdapter(moshi: Moshi) : JsonAdapter<TimeFrame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "start")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TimeFrame").append(')')
    }

    /**
     * Keys absent from the JSON leave their field null, so an empty object yields a frame open on
     * both sides.
     */
    override fun fromJson(reader: JsonReader): TimeFrame {
        var start: Date? = null
        var end: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index within options, 0 for start and 1 for end, or -1 for
            // any other name, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> start = nullableDateAdapter.fromJson(reader)
                1 -> end = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeFrame(
                start = start,
                end = end,
        )
    }

    /**
     * A null TimeFrame is rejected here; callers that need to write nulls must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TimeFrame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, with null dates passed to the Date adapter as they
        // are.
        writer.beginObject()
        writer.name("start")
        nullableDateAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableDateAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
