package cloud.priravo.sdk.utils

import android.content.BroadcastReceiver
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs a suspending block after onReceive returns and finishes the broadcast once the block has
 * completed, thrown or not.
 */
internal fun BroadcastReceiver.goAsync(block: suspend CoroutineScope.() -> Unit) {
    // goAsync must be called synchronously inside onReceive.
    val pendingResult = goAsync()
    GlobalScope.launch(Dispatchers.IO) {
        try {
            block()
        } finally {
            pendingResult?.finish()
        }
    }
}

/**
 * A fix whose coordinates lie on the globe.
 */
internal val Location.isValid: Boolean
    get() = latitude in -90.0..90.0 && longitude in -180.0..180.0
