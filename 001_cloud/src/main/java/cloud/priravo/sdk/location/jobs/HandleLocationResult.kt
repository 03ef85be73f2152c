/*
 * Receives location update intents through the job queue and passes the most recent location to
 * PCGeofenceManager.startMonitoring. onCreate injects the manager before onHandleWork runs, and
 * enqueue schedules work under one fixed job id derived from the class name.
 */
package cloud.priravo.sdk.location.jobs

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.FixedJobIntentService
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.location.PCGeofenceManager
import com.google.android.gms.location.LocationResult
import javax.inject.Inject

/**
 * Simply inject the pcGeofenceManager and forward the call to start monitoring for geofences.
 */
class HandleLocationResult : FixedJobIntentService() {

    override fun onCreate() {
        super.onCreate()
        ProxiCloudSdk.getProxiCloudComponent(application).inject(this)
    }

    companion object {
        fun enqueue(context: Context, locationResult: Intent) {
            enqueueWork(context, HandleLocationResult::class.java, HandleLocationResult::class.qualifiedName.hashCode(), locationResult)
        }
    }

    @Inject
    lateinit var pcGeofenceManager: PCGeofenceManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onHandleWork(intent: Intent) {

        // An intent without a LocationResult, or one whose result or last location is null, ends
        // the work with nothing forwarded.
        if (!LocationResult.hasResult(intent)) {
            return
        }

        val locationResult = LocationResult.extractResult(intent) ?: return

        // Only the latest location is forwarded, and any earlier locations in the same result are
        // ignored.
        val location = locationResult.lastLocation ?: return

        pcGeofenceManager.startMonitoring(location)
    }

}
