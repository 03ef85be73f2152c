/*
 * Tests the SDK's public entry point end to end under Robolectric: which implementation
 * getInstance builds, its periodic jobs, custom events, boot handling, FCM messages and tokens,
 * and foreground work. Each test gets a fresh TestHost, which clears the static instances and
 * points the SDK at a local backend. Each test also gets a reset JobSchedulerStandIn. Helpers
 * reach static fields by reflection and release periodic work through the WorkManager test driver.
 * Uploads are read from the analytics bodies the backend received, and waitFor awaits background
 * results.
 */
package cloud.priravo.sdk

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import cloud.priravo.sdk.analytics.LoadLayoutJob
import cloud.priravo.sdk.analytics.SendAnalyticsJob
import cloud.priravo.sdk.firebase.DefaultSettings
import cloud.priravo.sdk.firebase.FcmService
import cloud.priravo.sdk.targetgroup.jobs.ReportTargetGroupEventsJob
import cloud.priravo.sdk.utils.ProcessUtils
import cloud.priravo.sdk.wifi.jobs.ScanWifiJob
import cloud.priravo.stubs.FirebaseMessagingStandIn
import cloud.priravo.stubs.JobSchedulerStandIn
import cloud.priravo.stubs.ShadowFirebaseMessaging
import cloud.priravo.testlibrary.TestLibraryMain
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JobSchedulerStandIn::class, ShadowFirebaseMessaging::class])
class ProxiCloudSdkTest {
    private lateinit var host: TestHost

    @Before
    fun setUp() {
        host = TestHost()
        // Resetting per test makes runPendingWork count only work queued by this test.
        JobSchedulerStandIn.reset()
    }

    @After
    fun tearDown() = host.close()

    private val app get() = host.application
    /**
     * The SDK's static instance; setting it to null makes the next getInstance or boot broadcast
     * act as in a new process.
     */
    private val instanceField get() = ProxiCloudSdk::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    private val sdkInstance get() = instanceField.get(null)

    /** Waits for work that the SDK hands to background threads, letting the main looper run. */
    private fun waitFor(condition: () -> Boolean) {
        // Adapts a condition to eventually, which waits for a non-null value: true when the
        // condition holds, null otherwise, failing after about 10 s.
        eventually { true.takeIf { condition() } }
    }

    /**
     * The cast fails while no SharedEntryPoint instance exists; callers wrapped in runCatching
     * treat that as not ready yet.
     */
    private fun core() = cloud.priravo.sdkv3.SharedEntryPoint::class.java.getDeclaredField("instance")
        .apply { isAccessible = true }.get(null) as cloud.priravo.sdkv3.SharedEntryPoint

    /**
     * single() throws until exactly one work item carries the job's class name as a tag, so calls
     * fail before the SDK has enqueued the job.
     */
    private fun periodicWork(job: KClass<*>): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosByTag(job.qualifiedName!!).get().single()

    /**
     * Meeting the constraints and the period delay releases one run of the periodic work.
     */
    private fun runPeriodic(job: KClass<*>) {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val id = periodicWork(job).id
        driver.setAllConstraintsMet(id)
        driver.setPeriodDelayMet(id)
    }

    /**
     * Joining all uploaded bodies lets a contains check search every upload so far.
     */
    private fun uploads() = host.backend.analyticsBodies().joinToString("\n")

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun startInMainProcessBuildsRealSdkAndStartsMonitoring() {
        val sdk = ProxiCloudSdk.getInstance(app)
        assertEquals("ProxiCloudSdkImpl", sdk::class.simpleName)
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notificationManager.getNotificationChannel("proxi_cloud_geolocation_push_notifications"))
        // The API key from the manifest is stored, and keys the backend calls.
        waitFor { runCatching { runPeriodic(LoadLayoutJob::class) }.isSuccess && host.backend.received().isNotEmpty() }
        assertTrue(host.backend.received().any { it.path().startsWith("/api/v2/sdk/gateways/demo-key/interactions.json") })
        listOf(ScanWifiJob::class, SendAnalyticsJob::class, LoadLayoutJob::class, ReportTargetGroupEventsJob::class).forEach {
            assertFalse(periodicWork(it).state.isFinished)
        }
        // 15 min × 60 s × 1000 ms = 900000 ms, the Wi-Fi scan's repeat interval.
        assertEquals(15 * 60 * 1000L, periodicWork(ScanWifiJob::class).periodicityInfo!!.repeatIntervalMillis)
        // The location-permission level goes out as a custom event.
        waitFor { core().let { runCatching { kotlinx.coroutines.runBlocking { it.syncWithApi() } }; uploads().contains("locationConsent") } }
    }

    @Test
    fun otherProcessGetsNoOpSdk() {
        // The only process listed has this pid but the :remote suffix, so the app counts as
        // running outside its main process.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo("${app.packageName}:remote", Process.myPid(), null)
        ))
        // ProcessUtils caches the answer in isMainProcess. Clearing it before the check forces a
        // fresh answer, and clearing it afterwards keeps the remote answer from later calls.
        ProcessUtils::class.java.getDeclaredField("isMainProcess").apply { isAccessible = true }.set(ProcessUtils, null)
        try {
            assertEquals("DummyProxiCloudSdk", ProxiCloudSdk.getInstance(app)::class.simpleName)
        } finally {
            ProcessUtils::class.java.getDeclaredField("isMainProcess").apply { isAccessible = true }.set(ProcessUtils, null)
        }
    }

    @Test
    fun customEventReachesBackendWithNextSync() {
        val sdk = ProxiCloudSdk.getInstance(app)
        sdk.sendCustomEvent("purchase", "42")
        // The custom event queued exactly one job-scheduler job; runPendingWork runs it and
        // returns that count.
        assertEquals(1, JobSchedulerStandIn.runPendingWork())
        runPeriodic(SendAnalyticsJob::class)
        waitFor { uploads().contains("\"key\":\"purchase\"") }
        assertTrue(uploads().contains("\"value\":\"42\""))
    }

    @Test
    fun disabledSdkIgnoresBootAndEnabledOneStarts() {
        // Disabling outlasts the instance: after the instance is cleared, the boot broadcast
        // starts no SDK.
        ProxiCloudSdk.getInstance(app).setEnabled(false)
        instanceField.set(null, null)
        RebootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(sdkInstance)

        // Enabling through the shared core, with no SDK instance, lets the next boot broadcast
        // start one; QUICKBOOT_POWERON is accepted as well.
        core().setEnabled(true)
        RebootReceiver().onReceive(app, Intent("android.intent.action.QUICKBOOT_POWERON"))
        assertNotNull(sdkInstance)
    }

    /**
     * Builds a data message from the pairs, with the current sent time and a TTL of 3600 s.
     */
    private fun fcmMessage(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        data.forEach { (key, value) -> putString(key, value) }
        putLong("google.sent_time", System.currentTimeMillis())
        putInt("google.ttl", 3600)
    })

    @Test
    fun validFcmDataMessageIsShownAndReportedInvalidOneDropped() {
        ProxiCloudSdk.getInstance(app)
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        // The single() check below shows that neither this message nor the malformed one leaves a
        // notification.
        service.onMessageReceived(fcmMessage("subject" to "Sale"))
        // A malformed eid fails its job; the messages after it are still handled.
        service.onMessageReceived(fcmMessage("eid" to "not-a-uuid", "action_type" to "1", "subject" to "Bad", "body" to "eid"))
        // True once every HandleFcmJob has finished, whether it succeeded or failed.
        val fcmJobsEnded = { WorkManager.getInstance(app).getWorkInfosByTag("cloud.priravo.sdk.firebase.jobs.HandleFcmJob").get().all { it.state.isFinished } }
        // The earlier jobs end before the valid message arrives, so its notification is the only
        // one.
        waitFor(fcmJobsEnded)
        service.onMessageReceived(fcmMessage(
            "eid" to "0b7c2b8e-3b5e-4f7c-9a53-3f4c1c1d2e11", "action_type" to "1",
            "subject" to "Flash sale", "body" to "Today only", "url" to "https://example.com/sale"
        ))
        waitFor { notifications().isNotEmpty() }
        val notification = notifications().single()
        assertEquals("Flash sale", notification.extras.getString("android.title"))
        assertEquals("Today only", notification.extras.getString("android.text"))
        // Subject, body, url and trigger_id may be left out: no "null" is shown, linked or reported.
        service.onMessageReceived(fcmMessage("eid" to "5f0c8f0e-3b5e-4f7c-9a53-3f4c1c1d2e12", "action_type" to "1"))
        waitFor { notifications().size == 2 }
        val bare = notifications().first { it != notification }
        // The title and text are expected empty, not null, since toString of null would give
        // "null". The content intent is expected to have no data URI.
        assertEquals(listOf("", "", null), listOf("android.title", "android.text").map { bare.extras.getCharSequence(it).toString() } +
            shadowOf(bare.contentIntent).savedIntent?.dataString)
        // Each job reports its event after showing the notification.
        waitFor(fcmJobsEnded)
        // Waiting for all jobs first puts both events into this upload; both eids must appear, and
        // no "null" string anywhere.
        runPeriodic(SendAnalyticsJob::class)
        waitFor { uploads().contains("0b7c2b8e-3b5e-4f7c-9a53-3f4c1c1d2e11") && uploads().contains("5f0c8f0e-3b5e-4f7c-9a53-3f4c1c1d2e12") }
        assertFalse(uploads().contains("\"null\""))
    }

    @Test
    fun fcmAtStartSubscribesTopicAndSendsNewTokenOnce() {
        // A default FirebaseApp gives the SDK its FCM path at start; finally deletes it so later
        // tests run without one.
        val firebase = FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1234567890:android:0123456789abcdef").setProjectId("priravo-test").setApiKey("test-key").build())
        try {
            // reset clears earlier tokens and topics, and tok-A is set before getInstance so the
            // SDK sees it at start.
            FirebaseMessagingStandIn.reset()
            FirebaseMessagingStandIn.token = "tok-A"
            ProxiCloudSdk.getInstance(app)
            // The default topic is already subscribed when getInstance returns.
            assertEquals(setOf(DefaultSettings.DEFAULT_FCM_TOPIC), FirebaseMessagingStandIn.topics)
            // The token goes out through job-scheduler work queued asynchronously, so this waits
            // until runPendingWork has run some.
            waitFor { JobSchedulerStandIn.runPendingWork() > 0 }
            runPeriodic(SendAnalyticsJob::class)
            waitFor { uploads().contains("\"key\":\"fcm_token\",\"value\":\"tok-A\"") }
            // A new process (after a reboot) with the same token does not send it again.
            instanceField.set(null, null)
            ProxiCloudSdk.getInstance(app)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(0, JobSchedulerStandIn.runPendingWork())
        } finally {
            firebase.delete()
        }
    }

    @Test
    fun periodicJobsRunThroughRouterWorker() {
        ProxiCloudSdk.getInstance(app)
        runPeriodic(LoadLayoutJob::class)
        waitFor { host.backend.received().any { it.path().contains("settings.json") } }
        // With an advertising id set, the target-group job asks the backend's trigger path for
        // that id.
        kotlinx.coroutines.runBlocking { core().setAdvertisingIdentifier("38400000-8cf0-11bd-b23e-10b96e40000d") }
        runPeriodic(ReportTargetGroupEventsJob::class)
        waitFor { host.backend.received().any { it.path().contains("/triggers/aid_9979312f0c14/38400000-8cf0-11bd-b23e-10b96e40000d.json") } }
        // The target-group action is reported once the job has ended, and the next upload carries it.
        waitFor { periodicWork(ReportTargetGroupEventsJob::class).state == WorkInfo.State.ENQUEUED }
        runPeriodic(SendAnalyticsJob::class)
        waitFor { uploads().contains("8bba673c-d562-46ec-b4ff-9cfed33afd79") }

        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        // One scan result and a last known fused location are in place before the scan job runs.
        wifi.setScanResults(listOf(ScanResult().apply { SSID = "cafe"; BSSID = "00:11:22:33:44:55"; level = -50; frequency = 2412 }))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.FUSED_PROVIDER, Location(LocationManager.FUSED_PROVIDER).apply { latitude = 55.676; longitude = 12.568 })
        runPeriodic(ScanWifiJob::class)
        // Android announces the results of the scan that the job started.
        waitFor {
            // The broadcast and a sync repeat on each pass until an upload holds the ssid_ entry
            // built from SSID and BSSID.
            app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
            runCatching { kotlinx.coroutines.runBlocking { core().syncWithApi() } }; uploads().contains("ssid_cafe_00:11:22:33:44:55")
        }
    }

    @Test
    fun platformNamesAndroidVersion() {
        // Only the prefix is fixed; the version follows the SDK level Robolectric runs.
        assertTrue(TestLibraryMain.getPlatform().startsWith("Android "))
    }

    @Test
    fun comingToForegroundEnqueuesLayoutAndAnalyticsAndSavesScan() {
        ProxiCloudSdk.getInstance(app)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.FUSED_PROVIDER, Location(LocationManager.FUSED_PROVIDER).apply { latitude = 55.676; longitude = 12.568 })
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(listOf(ScanResult().apply { SSID = "lobby"; BSSID = "66:77:88:99:aa:bb"; level = -40; frequency = 5180 }))
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // The foreground work starts 15 s after the app comes to the foreground.
        val end = System.currentTimeMillis() + 25_000
        // A sleep loop waits up to 25 s of real time for the delayed foreground work to reach
        // interactions.json.
        while (host.backend.received().none { it.path().contains("interactions.json") } && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(host.backend.received().any { it.path().contains("interactions.json") })
        waitFor {
            // Afterwards the scan results are announced and synced until the lobby entry is
            // uploaded.
            app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
            runCatching { kotlinx.coroutines.runBlocking { core().syncWithApi() } }
            uploads().contains("ssid_lobby_66:77:88:99:aa:bb")
        }
    }
}
