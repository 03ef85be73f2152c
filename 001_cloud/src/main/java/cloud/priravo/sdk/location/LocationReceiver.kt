package cloud.priravo.sdk.location

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.logging.TestLogger
import cloud.priravo.sdk.utils.goAsync
import com.google.android.gms.location.LocationResult
import javax.inject.Inject

internal class LocationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var geofenceManager: GeofenceManager

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs on every broadcast because each broadcast may get a new receiver
        // instance.
        ProxiCloudSdk.getProxiCloudComponent(context.applicationContext as Application).inject(this)
        goAsync {
            val locationResult =
                LocationResult.extractResult(intent) ?: return@goAsync
            val location = locationResult.lastLocation ?: return@goAsync

            TestLogger.logLocationUpdate(context.applicationContext as Application, location)

            geofenceManager.startMonitoring(location)
        }
    }

    companion object {

        fun getLocationPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, LocationReceiver::class.java)
            // From Android 12 a PendingIntent must declare mutability; it is mutable so the
            // location service can add the result extras.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Fixed request code 1 and target always give the same PendingIntent, which
            // unregistering relies on.
            return PendingIntent.getBroadcast(context, 1, intent, flag)
        }
    }
}
