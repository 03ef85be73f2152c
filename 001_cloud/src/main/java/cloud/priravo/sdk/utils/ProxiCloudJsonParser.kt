/*
 * Wraps one Gson instance to convert JSON text to objects and back, turning blank input and any
 * parse or serialization exception into null or an empty string, so callers check the result
 * instead of catching exceptions.
 */
package cloud.priravo.sdk.utils

import android.text.TextUtils

import com.google.gson.Gson

import java.lang.reflect.Type

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProxiCloudJsonParser @Inject constructor() {
    private val gson = Gson()

    fun <T> fromJson(json: String?, classOfT: Class<T>?): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes a Type rather than a Class, so generic targets such as lists keep their element type
     * during parsing.
     */
    fun <T> fromJson(json: String?, typeOfT: Type?): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            gson.fromJson<T>(json, typeOfT)
        } catch (e: Exception) {
            null
        }
    }

    fun toJson(o: Any?): String {
        return try {
            gson.toJson(o)
        } catch (e: Exception) {
            ""
        }
    }
}
