/*
 * Wraps an injected Moshi instance to turn objects, lists and maps into JSON and back, caching one
 * adapter per reflected Type in a map shared by all callers of the singleton. The reified object
 * methods reject raw Collection and Map classes, since erasure would lose their element types.
 * Lists and maps instead go through methods that build a parameterized Type from explicit element
 * types. Parse failures are logged and returned as null, while serialization errors reach the
 * caller.
 */
package cloud.priravo.utils

import cloud.priravo.sdk.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class JsonParser @Inject constructor(
    private val moshi: Moshi,
) {
    /**
     * On a race, two threads may both build an adapter for the same Type, but getOrPut on a
     * ConcurrentMap keeps only one.
     */
    private val adapterCache = ConcurrentHashMap<Type, JsonAdapter<Any>>()

    /**
     * Also true for subtypes, e.g. ArrayList::class.java or HashMap::class.java.
     */
    fun Class<*>.isRawCollectionType(): Boolean =
        Collection::class.java.isAssignableFrom(this) || Map::class.java.isAssignableFrom(this)

    inline fun <reified T : Any> objectToJson(value: T): String {
        // Throws IllegalArgumentException before any adapter is fetched.
        require(!T::class.java.isRawCollectionType()) {
            "ProxiJsonParser.toJsonObject<${T::class.java.simpleName}>() cannot be used for generic collections. " +
                "toJsonList(...) / toJsonMap(...) instead."
        }
        return toJson(value, T::class.java)
    }

    /**
     * Malformed JSON gives null, but a collection type for T still throws.
     */
    inline fun <reified T : Any> jsonToObject(json: String): T? {
        require(!T::class.java.isRawCollectionType()) {
            "ProxiJsonParser.fromJsonObject<${T::class.java.simpleName}>() cannot be used for generic collections " +
                "(e.g. List<Foo>, Map<K,V>) because type parameters are erased. " +
                "fromJsonList(...) / fromJsonMap(...) instead."
        }
        return fromJson(json, T::class.java)
    }

    /**
     * Reads one value from the reader's current position onward.
     */
    inline fun <reified T : Any> jsonToObject(reader: JsonReader): T? {
        require(!T::class.java.isRawCollectionType()) {
            "ProxiJsonParser.fromJsonObject<${T::class.java.simpleName}>() cannot be used for generic collections " +
                "(e.g. List<Foo>, Map<K,V>) because type parameters are erased. " +
                "fromJsonList(...) / fromJsonMap(...) instead."
        }
        return fromJson(reader, T::class.java)
    }

    /**
     * For example, elementType String::class.java yields the Type List<String>.
     */
    fun <T> listToJson(value: List<T>, elementType: Type): String =
        toJson(value, parameterizedType(List::class.java, elementType))

    fun <T> jsonToList(json: String, elementType: Type): List<T>? =
        fromJson<List<T>>(json, parameterizedType(List::class.java, elementType))

    fun <K, V> mapToJson(value: Map<K, V>, keyType: Type, valueType: Type): String =
        toJson(value, parameterizedType(Map::class.java, keyType, valueType))

    fun <K, V> jsonToMap(json: String, keyType: Type, valueType: Type): Map<K, V>? =
        fromJson<Map<K, V>>(json, parameterizedType(Map::class.java, keyType, valueType))

    /**
     * Not wrapped in try/catch, so Moshi exceptions propagate to the caller.
     */
    fun <T> toJson(value: T, type: Type): String =
        getAdapter<T>(type).toJson(value)

    /**
     * Catches every Exception, so malformed or mismatched JSON yields null after logging.
     */
    private fun <T> fromJson(json: String, type: Type): T? =
        try {
            getAdapter<T>(type).fromJson(json)
        } catch (e: Exception) {
            Logger.log.logError("JsonParser, Failed to parse JSON", e)
            null
        }

    private fun <T> fromJson(reader: JsonReader, type: Type): T? =
        try {
            getAdapter<T>(type).fromJson(reader)
        } catch (e: Exception) {
            Logger.log.logError("JsonParser, Failed to parse JSON", e)
            null
        }

    /**
     * Adapters are stored as JsonAdapter<Any> and cast back; if T does not match type, the error
     * appears later as a ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getAdapter(type: Type): JsonAdapter<T> = adapterCache.getOrPut(type) {
        moshi.adapter<Any>(type)
    } as JsonAdapter<T>

    private fun parameterizedType(raw: Type, vararg args: Type): Type =
        Types.newParameterizedType(raw, *args)
}
