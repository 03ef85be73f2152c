package cloud.priravo.sdk.jobscheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.SystemClock

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PCJobScheduler @Inject constructor(private val alarmManager: AlarmManager?) {

    /**
     * Schedule the Pending Intent at a repeating interval, first triggered five minutes from now
     *
     * @param interval the time in ms between repetitions
     */
    fun setRepeatingJob(interval: Long, pendingIntent: PendingIntent) {
        // With a null alarm manager nothing is scheduled; otherwise each repetition may wake the
        // device.
        alarmManager?.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 300000L, interval, pendingIntent)
    }
}
