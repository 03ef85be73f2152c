package cloud.priravo.sdkv3.config

import android.content.Context
import android.content.SharedPreferences

/**
 * What the shared core needs from Android: the application context and the store that keeps its
 * settings, layout and pending events.
 */
class AndroidConfig(
    val applicationContext: Context,
    val sharedPreferences: SharedPreferences
)
