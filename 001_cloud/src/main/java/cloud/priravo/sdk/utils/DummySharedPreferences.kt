/*
 * A SharedPreferences that stores nothing. Every getter hands back the caller's default, contains
 * reports false, and edit returns one shared editor that discards all writes. Code that expects
 * preferences can run against it with no storage behind it.
 */
package cloud.priravo.sdk.utils

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

/**
 * SharedPreferences without implementation by default
 */
class DummySharedPreferences : SharedPreferences {
    /**
     * Created once in init, so every edit() call returns the same stateless editor.
     */
    private val editor: SharedPreferences.Editor

    init {
        editor = DummyEditor()
    }

    /**
     * Always empty, since no value is ever stored.
     */
    override fun getAll(): Map<String, *> {
        return emptyMap<String, Any>()
    }

    /**
     * Echoes defValue, which may be null.
     */
    override fun getString(key: String, defValue: String?): String? {
        return defValue
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        return defValues
    }

    override fun getInt(key: String, defValue: Int): Int {
        return defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * False for any key, which matches the getters returning defaults.
     */
    override fun contains(key: String): Boolean {
        return false
    }

    override fun edit(): SharedPreferences.Editor {
        return editor
    }

    /**
     * Listeners are never kept or called, since no value ever changes.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        // no-op
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        // no-op
    }

    /**
     * Each put, remove and clear returns this, so chained calls still work, but nothing is
     * recorded.
     */
    class DummyEditor : SharedPreferences.Editor {
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            return this
        }

        /**
         * Returns false, the result commit gives for a failed write, so callers can see nothing
         * was saved.
         */
        override fun commit(): Boolean {
            return false
        }

        override fun apply() {
            // no-op
        }
    }
}
