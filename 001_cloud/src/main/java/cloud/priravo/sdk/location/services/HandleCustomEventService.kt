/*
 * A JobIntentService whose work handler accepts queued intents and discards them without acting on
 * them.
 */
package cloud.priravo.sdk.location.services

import android.content.Intent
import androidx.core.app.JobIntentService

class HandleCustomEventService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // Intentionally does nothing
    }

}
