/*
 * Sends a custom key/value event in the background, attaching the SDK's current location
 * permission, its lifecycle state and, when available, a device location. Callers queue work
 * through enqueue, which packs the pair into intent extras. The service injects its dependencies
 * in onCreate, then handles each queued intent on a work thread that blocks until the event is
 * sent.
 */
package cloud.priravo.sdk.location.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.location.GetLocation
import cloud.priravo.sdk.utils.fromAndroidLocation
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.model.CustomEvent
import cloud.priravo.sdkv3.model.Location
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class HandleCustomEventService : JobIntentService() {

    @Inject
    lateinit var getLocation: GetLocation

    @Inject
    lateinit var sharedEntryPoint: SharedEntryPoint

    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before any onHandleWork call reads the lateinit fields.
        ProxiCloudSdk.getProxiCloudComponent(application).inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val key = intent.getStringExtra("KEY")
        val value = intent.getStringExtra("VALUE")
        runBlocking {
            // Work with either extra missing is dropped without sending anything.
            if (key != null && value != null) {
                val permission = sharedEntryPoint.locationPermission.value
                val lifecycle = sharedEntryPoint.lifecycle.value
                // A failed or empty lookup gives a null location rather than aborting the event.
                val location = getLocation().getOrNull()?.let { Location.fromAndroidLocation(it) }
                sharedEntryPoint.sendCustomEvent(
                    CustomEvent(
                        key = key,
                        value = value,
                        locationPermission = permission,
                        lifecycle = lifecycle,
                        location = location
                    )
                )
            }
        }
    }

    companion object {

        fun enqueue(context: Context, key: String, value: String) {
            // JobIntentService needs one stable job id per service class, so the id is derived
            // from the class name.
            val id = HandleCustomEventService::class.qualifiedName.hashCode()
            val intent = Intent().apply {
                putExtra("KEY", key)
                putExtra("VALUE", value)
            }

            enqueueWork(
                context, HandleCustomEventService::class.java,
                id, intent
            )
        }
    }

}
