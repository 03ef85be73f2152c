/*
 * Converts HistoryBody to and from a JSON object holding events, actions and customEvents arrays.
 * The element types are handled by adapters taken from the shared Moshi instance at construction.
 * Reading and writing are asymmetric: fromJson recognises only events and actions, while toJson
 * also writes customEvents.
 */
package cloud.priravo.sdk.internal.transport.model

import cloud.priravo.analytics.model.BeaconAction
import cloud.priravo.sdk.data.api.model.ScanApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoryBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryBody>() {

    /**
     * selectName returns the index of a name in these options: 0 for events, 1 for actions, and -1
     * for any other key, including customEvents.
     */
    private val options =
        JsonReader.Options.of("events", "actions")

    private val listOfScanApiModelAdapter = moshi.adapter<List<ScanApiModel>>(
        Types.newParameterizedType(
            List::class.java, ScanApiModel::class.java
        ), emptySet(), "events"
    )

    private val listOfBeaconActionAdapter = moshi.adapter<List<BeaconAction>>(
        Types.newParameterizedType(
            List::class.java, BeaconAction::class.java
        ), emptySet(), "actions"
    )

    /**
     * Each custom event is a string-keyed map whose values are written through Moshi's adapter for
     * Any.
     */
    private val listOfCustomEventAdapter = moshi.adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(
            List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        ), emptySet(), "customEvents"
    )

    /**
     * The capacity of 33 equals the length of the finished text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HistoryBody").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryBody {
        var events: List<ScanApiModel>? = null
        var actions: List<BeaconAction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull; if the key appears twice, the later
                // list overwrites the earlier one.
                0 -> events = listOfScanApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "events", "events", reader
            )
                1 -> actions = listOfBeaconActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "actions", "actions", reader
            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole nested value, so an unknown array or object is
                    // passed over in one step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty, e.g. {"events":[]} fails on
        // actions; customEvents is not passed to the constructor here.
        return HistoryBody(
            events = events ?: throw Util.missingProperty("events", "events", reader),
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    /**
     * Always writes all three keys, events first. A null body throws, so this adapter must be wrapped
     * with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: HistoryBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfScanApiModelAdapter.toJson(writer, value_.events)
        writer.name("actions")
        listOfBeaconActionAdapter.toJson(writer, value_.actions)
        writer.name("customEvents")
        listOfCustomEventAdapter.toJson(writer, value_.customEvents)
        writer.endObject()
    }
}
