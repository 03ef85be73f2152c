/*
 * Reads values from the application's manifest meta-data. init loads the meta-data Bundle once,
 * and each getter falls back to its default (0 for resources) when loading failed or the key is
 * missing.
 */
package cloud.priravo.sdk.utils

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MetaDataParser @Inject constructor(context: Application) {
    private var bundle: Bundle? = null
    /**
     * Bundle.getInt yields 0 for a missing key, so an absent key and a stored zero look the same.
     */
    fun getResourceFromMetaData(key: String?): Int {
        return bundle?.getInt(key) ?: 0
    }

    fun getBooleanValueFromMetaData(key: String?, defaultValue: Boolean): Boolean {
        return bundle?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun getStringValueFromMetaData(key: String?, defaultValue: String? = null): String? {
        return bundle?.getString(key) ?: defaultValue
    }

    init {
        var ai: ApplicationInfo? = null
        try {
            ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (ignore: Exception) {
        }
        ai?.let { bundle = it.metaData }
    }
}
