package cloud.priravo.utils

import android.content.BroadcastReceiver
import java.util.concurrent.Executor

/**
 * Allow running longer work triggered from a BroadcastReceiver
 * without being killed immediately by the system.
 *
 * Finishes the PendingResult after the block has completed.
 */
internal fun BroadcastReceiver.goAsync(
    executor: Executor,
    block: () -> Unit
) {
    // This must run synchronously inside onReceive, before the work is handed to the executor.
    val pendingResult = goAsync()
    executor.execute {
        try {
            block()
        } finally {
            // The finally ensures the broadcast is finished even when the block throws.
            pendingResult.finish()
        }
    }
}
