/*
 * Carries an FCM message into a scheduled job so that FcmManager processes it outside the receive
 * callback. enqueue flattens the message into WorkManager Data: the data map as a JSON string,
 * plus ttl, send time and a data-only flag. handleWork reads these values back and calls
 * handleMessage.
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

internal class HandleFcmJob(
    application: Application,
    workerParams: WorkerParameters,
    private val fcmManager: FcmManager
) : ProxiCloudJob(application, workerParams){

    override val tag: String
        get() = HandleFcmJob::class.qualifiedName ?: "HandleFcmJob"

    override suspend fun handleWork(): Result {
        val remoteMessageDataJson = inputData.getString(DATA_KEY) ?: return Result.failure(
            WorkManagerExtensions.createErrorData("No remote message data found")
        )
        // -1 marks a missing ttl or sentTime, and either one missing makes the job fail below.
        val ttl = inputData.getInt(TTL_KEY, -1)
        val sentTime = inputData.getLong(SENT_TIME, -1)
        val isDataMessage = inputData.getBoolean(IS_DATA_MESSAGE, false)
        // decodeFromString throws on malformed JSON instead of returning a failure Result.
        val remoteMessageData = Json.decodeFromString<Map<String, String>>(remoteMessageDataJson)

        if(sentTime != -1L && ttl != -1) {
            fcmManager.handleMessage(remoteMessageData, ttl, sentTime, isDataMessage)
        }
        else {
            return Result.failure(
                WorkManagerExtensions.createErrorData("Invalid sentTime or ttl")
            )
        }

        // Success is returned even when FcmParser rejects the message, because handleMessage drops
        // invalid messages silently.
        return Result.success()
    }

    companion object {
        private const val DATA_KEY = "REMOTE_MESSAGE"
        private const val TTL_KEY = "TTL"
        private const val SENT_TIME = "SENT_TIME"
        private const val IS_DATA_MESSAGE = "IS_DATA_MESSAGE"

        fun enqueue(proxiCloudJobScheduler: ProxiCloudJobScheduler, remoteMessage: RemoteMessage) {
            val inputData = Data
                .Builder()
                .putString(DATA_KEY, Json.encodeToString(remoteMessage.data))
                .putInt(TTL_KEY, remoteMessage.ttl)
                .putLong(SENT_TIME, remoteMessage.sentTime)
                .putBoolean(IS_DATA_MESSAGE, remoteMessage.notification == null)
                .build()
            proxiCloudJobScheduler.scheduleOneTimeJob(HandleFcmJob::class, inputData)
        }
    }
}
