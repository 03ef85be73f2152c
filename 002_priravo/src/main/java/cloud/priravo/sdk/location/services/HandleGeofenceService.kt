/*
 * A job intent service whose work handler returns immediately with no effect.
 */
package cloud.priravo.sdk.location.services

import android.content.Intent
import androidx.core.app.JobIntentService

class HandleGeofenceService : JobIntentService() {
    override fun onHandleWork(intent: Intent) = Unit
}
