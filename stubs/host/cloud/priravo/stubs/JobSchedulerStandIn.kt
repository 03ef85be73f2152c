/*
 * Queued work runs only when runPendingWork is called, on the calling thread, each item in a new
 * service that is never destroyed; on Android, JobIntentService runs onHandleWork on a background
 * thread.
 */
package cloud.priravo.stubs

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import androidx.core.app.JobIntentService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Stand-in for Android's job scheduler running JobIntentService work, which Robolectric records
 * but never runs: keeps the work enqueued and, when the host asks, hands each item to a new
 * instance of its service, as Android would. Register with @Config(shadows = [...]).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class JobSchedulerStandIn : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        synchronized(pending) { pending.add(job to work) }
        return super.enqueue(job, work)
    }

    companion object {
        private val pending = mutableListOf<Pair<JobInfo, JobWorkItem>>()

        /** Runs the work enqueued so far on this thread; returns how many items ran. */
        @Suppress("UNCHECKED_CAST")
        fun runPendingWork(): Int {
            val work = synchronized(pending) { pending.toList().also { pending.clear() } }
            val onHandleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }
            work.forEach { (job, item) ->
                val serviceClass = Class.forName(job.service.className) as Class<Service>
                onHandleWork.invoke(Robolectric.buildService(serviceClass).create().get(), item.intent)
            }
            return work.size
        }

        fun reset() = synchronized(pending) { pending.clear() }
    }
}
