/*
 * A job intent service whose work handler returns without doing anything.
 */
package cloud.priravo.sdk.location.jobs

import android.content.Intent
import androidx.core.app.JobIntentService

class StartGeofenceMonitoring : JobIntentService() {
    override fun onHandleWork(intent: Intent) = Unit
}
