/*
 * Sets up each test's host. It clears the static SDK instances, starts a backend serving files
 * from a folder, writes app meta-data that names that backend, and creates a synchronous test
 * WorkManager. eventually polls for the results of background work.
 */
package cloud.priravo.sdk

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.stubs.BackendStandIn
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Shadows.shadowOf

/**
 * The host's part in tests: the app's meta-data pointing the SDK at a backend stand-in serving
 * example/backend (or other data), a test WorkManager, and no SDK instance left from an earlier test.
 */
class TestHost(apiKey: String? = API_KEY, data: Path = Paths.get("example/backend")) {
    val backend = BackendStandIn(data)
    val application: Application = ApplicationProvider.getApplicationContext()

    init {
        // Both static instances are cleared so getInstance builds a new SDK from this test's
        // meta-data.
        listOf<Pair<Class<*>, String>>(ProxiCloudSdk::class.java to "INSTANCE", SharedEntryPoint::class.java to "instance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        backend.start(0)
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData = Bundle().apply {
                // A null apiKey leaves the key out of the meta-data.
                apiKey?.let { putString("proxi_cloud_api_key", it) }
                putString(SharedEntryPoint.BACKEND_URL_META_DATA, backend.baseUrl())
            }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            application, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    fun close() = backend.stop()

    companion object {
        const val API_KEY = "demo-key"
    }
}

/** Waits for work on the SDK's own threads: reads, running the main looper, until a value comes (10 s at most). */
fun <T : Any> eventually(read: () -> T?): T {
    // 100 tries 100 ms apart give about 10 s. Each try first runs the main looper, and one final
    // read follows.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(100)
    }
    return read() ?: throw AssertionError("no result within 10 s")
}
