/*
 * Builds and posts system notifications for SDK actions. On construction it reads the channel id,
 * icons, accent color and thumbnail switch from manifest metadata once and keeps them in fields
 * that every later notification reuses. notify posts what createNotification builds.
 * createNotification picks a tap target by action type and tries to download an image, which
 * decides between a picture style and a text style. On Android 8 and later a notification only
 * shows if its channel exists, and the companion function registers the default one.
 */
package cloud.priravo.sdk.notification

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cloud.priravo.sdk.R
import cloud.priravo.sdk.utils.MetaDataParser
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.ActionType

import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationCreator @Inject constructor(
    private val application: Application,
    private val metaDataParser: MetaDataParser
) {

    companion object {

        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "proxi_cloud_geolocation_push_notifications"

        @TargetApi(Build.VERSION_CODES.O)
        fun initDefaultNotificationChannel(context: Context) {

            // Channels do not exist below Android 8, so creation is skipped there; registering the
            // same id again only updates the channel's name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val name = "Geolocation Push Notifications"
                val descriptionText = "Push notifications based on user location"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID, name, importance)
                channel.description = descriptionText
                // Register the channel with the system.
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }

    private var notificationChannelId: String
    private var largeIcon: Bitmap?
    @DrawableRes
    private var smallIcon: Int
    @ColorInt
    private var color: Int
    private var isThumbnailEnabled: Boolean

    /**
     * These placeholders satisfy Kotlin's initialisation rule; setResourcesFromMetaData then
     * overwrites all five fields.
     */
    init {
        notificationChannelId = ""
        largeIcon = null
        smallIcon = 0
        color = 0
        isThumbnailEnabled = false
        setResourcesFromMetaData()
    }

    /**
     * The id is the hash of the action's uuid, so posting an action with the same uuid again
     * replaces the earlier notification.
     */
    internal fun notify(action: Action) {
        NotificationManagerCompat.from(application).notify(
            action.uuid.hashCode(),
            createNotification(action)
        )
    }

    internal fun createNotification(action: Action): Notification {
        // IN_APP actions open the app's launcher activity. Other action types view the URL,
        // falling back to the launcher when the URL is null or empty.
        val contentIntent = if (action.actionType === ActionType.IN_APP)
            getLaunchAppPendingIntent(action.content.url, action.instanceUuid)
        else
            getOpenLinkPendingIntent(action.content.url, action.instanceUuid)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            application,
            notificationChannelId
        ).setContentIntent(contentIntent)
            .setContentTitle(action.content.subject)
            .setContentText(action.content.body).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(smallIcon)
            .setColor(color)
            .setAutoCancel(true)
        // The download runs on the calling thread, so this blocks until it finishes or fails.
        val imageBitmap = loadImageFromUri(action.content.imageUri)
        if (imageBitmap != null) {

            // The thumbnail sets only the collapsed large icon. The expanded picture style swaps
            // in the metadata large icon, which is null when none is configured.
            if (isThumbnailEnabled) {
                notificationBuilder.setLargeIcon(createThumbnail(imageBitmap))
            }

            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(action.content.subject)
                    .setSummaryText(action.content.body)
                    .bigLargeIcon(largeIcon)
                    .bigPicture(imageBitmap)
            )
        } else {
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(action.content.subject)
                    .bigText(action.content.body)
            )
        }
        return notificationBuilder.build()
    }


    private fun loadImageFromUri(imageUri: String?): Bitmap? {

        if (imageUri.isNullOrEmpty()) {
            return null
        }

        return try {
            // use closes the stream, which releases the connection, whether decoding succeeds or
            // throws.
            URL(imageUri).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // Any failure, such as a malformed URL or a network error, yields null, and the caller
            // then uses the text style.
            null
        }
    }

    private fun createThumbnail(bitmap: Bitmap): Bitmap {

        // getDimension returns pixels as a float that toInt truncates (64.5 becomes 64);
        // extractThumbnail then scales and centre-crops to that size.
        val thumbnailWidth = application.resources.getDimension(R.dimen.notification_large_icon_width).toInt()
        val thumbnailHeight = application.resources.getDimension(R.dimen.notification_large_icon_height).toInt()

        return ThumbnailUtils.extractThumbnail(bitmap, thumbnailWidth, thumbnailHeight)
    }

    private fun getLaunchAppPendingIntent(uri: String?, instanceUuid: String): PendingIntent {
        // The launch intent is null when the app has no launcher activity, and the apply block is
        // then skipped.
        val packageName = application.packageName
        val packageManager = application.packageManager
        val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.apply {
            if (uri != null) {
                data = Uri.parse(uri)
            }
            putExtra("INSTANCE_UUID", instanceUuid)
        }
        // FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code take the
        // new data and extras.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // The request code is the hash of the instance uuid, so repeats of one instance share a
        // pending intent.
        return PendingIntent.getActivity(
            application,
            instanceUuid.hashCode(),
            launchIntent,
            flags
        )
    }

    private fun getOpenLinkPendingIntent(uri: String?, instanceUuid: String): PendingIntent {
        val openLinkIntent = Intent(Intent.ACTION_VIEW)
            .apply {
                putExtra("INSTANCE_UUID", instanceUuid)

                if (uri != null) {
                    data = Uri.parse(uri)
                }
            }
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // When the URI is null or empty, the view intent built above is dropped and the launcher
        // path is used instead.
        return if (uri.isNullOrEmpty()) getLaunchAppPendingIntent(
            uri,
            instanceUuid
        ) else {
            PendingIntent.getActivity(
                application,
                instanceUuid.hashCode(),
                openLinkIntent,
                flags
            )
        }
    }

    private fun setResourcesFromMetaData() {

        setNotificationChannel()
        setSmallIcon()
        setLargeIcon()
        setColor()
        setIsThumbnailEnabled()
    }

    private fun setSmallIcon() {

        val smallIconFromMetaData = metaDataParser.getResourceFromMetaData(
            "cloud.priravo.notification.small_icon"
        )

        // The code treats 0 as no configured resource and falls back to the SDK's bundled icon.
        smallIcon = if (smallIconFromMetaData == 0) {
            R.drawable.proxi_cloud_default_notification_icon
        } else {
            smallIconFromMetaData
        }
    }

    private fun setLargeIcon() {

        val largeIconFromMetaData = metaDataParser.getResourceFromMetaData(
            "cloud.priravo.notification.large_icon"
        )

        // The bitmap is decoded once here and reused for every notification.
        largeIcon = if (largeIconFromMetaData == 0) {
            null
        } else {
            BitmapFactory.decodeResource(application.resources, largeIconFromMetaData)
        }
    }

    private fun setColor() {

        val idFromMetaData = metaDataParser.getResourceFromMetaData(
            "cloud.priravo.notification.color"
        )

        // 0 equals NotificationCompat.COLOR_DEFAULT, so an unset color leaves the accent color
        // untouched.
        color = if (idFromMetaData == 0) {
            0
        } else {
            ContextCompat.getColor(application, idFromMetaData)
        }
    }

    private fun setNotificationChannel() {

        val channelFromMetaData = metaDataParser.getStringValueFromMetaData(
            "cloud.priravo.notification.channel_id"
        )

        // A missing entry falls back to the default id, which is the only channel the companion
        // registers.
        notificationChannelId = channelFromMetaData ?: DEFAULT_NOTIFICATION_CHANNEL_ID
    }

    private fun setIsThumbnailEnabled() {

        // The result alone decides whether createNotification attaches a thumbnail.
        isThumbnailEnabled = metaDataParser.getBooleanValueFromMetaData(
            "cloud.priravo.notification.thumbnail_enabled",
            true
        )
    }

}
