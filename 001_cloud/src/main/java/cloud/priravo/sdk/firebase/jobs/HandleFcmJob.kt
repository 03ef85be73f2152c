/*
 * Moves the handling of a received FCM message into background work. enqueue flattens the message
 * into WorkManager Data and schedules this job. handleWork later reads the same keys back and
 * hands the values to FcmManager.handleMessage. The companion's key constants link the two halves,
 * so both must change together.
 */
package cloud.priravo.sdk.firebase.jobs

import android.app.Application

import androidx.work.Data
import androidx.work.WorkerParameters

import cloud.priravo.sdk.firebase.FcmManager
import cloud.priravo.sdk.jobs.ProxiCloudJob
import cloud.priravo.sdk.jobs.ProxiCloudJobScheduler
import cloud.priravo.sdk.utils.WorkManagerExtensions

import com.google.firebase.messaging.RemoteMessage

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HandleFcmJob(
    application: Application,
    workerParams: WorkerParameters,
    @JvmField var fcmManager: FcmManager
) : ProxiCloudJob(application, workerParams) {

    override fun getTag(): String = HandleFcmJob::class.qualifiedName!!

    override suspend fun handleWork(): Result {
        // A missing payload fails the job outright rather than retrying, and attaches an error
        // message.
        val remoteMessageDataJson =
            inputData.getString(DATA_KEY) ?: return Result.failure(WorkManagerExtensions.createErrorData("No remote message data found"))
        // -1 marks an absent ttl or sent time, and the check below rejects either one.
        val ttl = inputData.getInt(TTL_KEY, -1)
        val sentTime = inputData.getLong(SENT_TIME, -1L)
        // An absent flag reads as false, so the message is treated as a notification message.
        val isDataMessage = inputData.getBoolean(IS_DATA_MESSAGE, false)
        val remoteMessageData: Map<String, String> = Json.decodeFromString(remoteMessageDataJson)
        if (sentTime == -1L || ttl == -1) {
            return Result.failure(WorkManagerExtensions.createErrorData("Invalid sentTime or ttl"))
        }
        fcmManager.handleMessage(remoteMessageData, ttl, sentTime, isDataMessage)
        return Result.success()
    }

    companion object {
        private const val DATA_KEY = "REMOTE_MESSAGE"
        private const val TTL_KEY = "TTL"
        private const val SENT_TIME = "SENT_TIME"
        private const val IS_DATA_MESSAGE = "IS_DATA_MESSAGE"

        fun enqueue(proxiCloudJobScheduler: ProxiCloudJobScheduler, remoteMessage: RemoteMessage) {
            // WorkManager Data holds only simple values, so the data map travels as one JSON
            // string.
            val jobData = Data.Builder()
                .putString(DATA_KEY, Json.encodeToString(remoteMessage.data))
                .putInt(TTL_KEY, remoteMessage.ttl)
                .putLong(SENT_TIME, remoteMessage.sentTime)
                .putBoolean(IS_DATA_MESSAGE, remoteMessage.notification == null)
                .build()
            proxiCloudJobScheduler.scheduleOneTimeJob(HandleFcmJob::class, jobData)
        }

    }
}
