/*
 * Drives the SDK under Robolectric as a scripted host app. main runs ExampleHostRun through JUnit
 * so the Robolectric runner and its shadows are in place, then exits with 0 or 1 from the result.
 * run sets the app's meta-data, a synchronous test WorkManager and the default FirebaseApp, then
 * reads one command per line. perform turns each command into an SDK call or a simulated Android
 * or Play services event. report then prints what changed, measured against the snapshot fields.
 */
package cloud.priravo.example

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.RebootReceiver
import cloud.priravo.sdk.firebase.FcmService
import cloud.priravo.stubs.FirebaseMessagingStandIn
import cloud.priravo.stubs.JobSchedulerStandIn
import cloud.priravo.stubs.PlayServicesStandIn
import cloud.priravo.stubs.ShadowAdvertisingIdClient
import cloud.priravo.stubs.ShadowFirebaseMessaging
import cloud.priravo.stubs.ShadowGoogleApiAvailability
import cloud.priravo.stubs.ShadowLocationServices
import cloud.priravo.testlibrary.TestLibraryMain
import com.google.android.gms.location.Geofence
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An example host app: plays Android's and the app's part for the SDK under Robolectric. It reads
 * host events one per line (from the file named by the system property `events`, or standard
 * input) and prints after each what the SDK did. The app's manifest meta-data holds the API key
 * and the backend address (system property `backend.url`); the app is configured for Firebase.
 */
object ExampleHost {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(ExampleHostRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * For every step of run, these shadows replace job scheduling, Play services availability,
 * location services, the advertising-id client and Firebase messaging.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JobSchedulerStandIn::class, ShadowGoogleApiAvailability::class, ShadowLocationServices::class, ShadowAdvertisingIdClient::class, ShadowFirebaseMessaging::class])
class ExampleHostRun {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Stays null until a start or boot command creates an instance; sdk() rejects SDK commands
     * before then.
     */
    private var sdk: ProxiCloudSdk? = null
    /**
     * Holds the notifications already printed; report prints only those whose add succeeds.
     */
    private val shownNotifications = mutableSetOf<android.app.Notification>()
    /**
     * Maps each work id to the last state seen, so report can tell new work and newly finished
     * work from unchanged entries.
     */
    private val workSeen = mutableMapOf<String, WorkInfo.State>()
    /**
     * This field and the two below hold the last printed geofence ids, location-update state and
     * FCM topics, so each is printed only when it changes.
     */
    private var geofencesSeen = emptySet<String>()
    private var locationUpdatesSeen = false
    private var topicsSeen = emptySet<String>()

    @Test
    fun run() {
        // The API key and backend address go into the package's meta-data before any command can
        // start the SDK. Without the backend.url property, the address entry is null.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            putString("proxi_cloud_api_key", "demo-key")
            putString("proxi_cloud_backend_url", System.getProperty("backend.url"))
        }
        // A SynchronousExecutor runs released work at once on the thread that releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The default FirebaseApp, as an app with the example's Firebase configuration starts it.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0123456789abcdef")
            .setProjectId("priravo-example").setApiKey("example-api-key").build())
        // An events property of "-", or no property at all, reads standard input; any other value
        // is a file path.
        val events = System.getProperty("events")?.takeIf { it != "-" }?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        // Lines are trimmed, and blank lines or lines starting with # are skipped, so an events
        // file can hold comments.
        events.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            println("> $line")
            try {
                // Words split on runs of whitespace: "location 55.67 12.56 20" gives the command
                // location with three arguments.
                perform(line.split(Regex("\\s+")))
            } catch (e: Exception) {
                println("error: ${e.message ?: e.javaClass.simpleName}")
            }
            report()
        }
    }

    private fun perform(words: List<String>) {
        val args = words.drop(1)
        // consent and enabled accept only the exact words true or false. device-aid and fcm-token
        // only set values on PlayServicesStandIn and FirebaseMessagingStandIn, without calling the
        // SDK.
        when (words[0]) {
            "start" -> sdk = ProxiCloudSdk.getInstance(app).also { println("sdk: ${it.javaClass.simpleName}") }
            "monitor" -> sdk().startMonitoring()
            "stop" -> sdk().stopMonitoring()
            "custom" -> sdk().sendCustomEvent(args[0], args.drop(1).joinToString(" "))
            "consent" -> sdk().setGdprConsent(args[0].toBooleanStrict())
            "aid" -> sdk().setAdvertisingIdentifier(args[0])
            "device-aid" -> PlayServicesStandIn.advertisingId = args[0]
            "fcm-token" -> FirebaseMessagingStandIn.token = args[0]
            "enabled" -> sdk().setEnabled(args[0].toBooleanStrict())
            "platform" -> println("platform: ${TestLibraryMain.getPlatform()}")
            "grant" -> grant(args[0])
            "location" -> location(args[0].toDouble(), args[1].toDouble(), args[2].toFloat())
            "geofence" -> geofence(args[0], args[1], args[2].toDouble(), args[3].toDouble())
            "fcm" -> Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
                // Each argument is key=value, split at the first = only, so a value may contain =
                // but no spaces. An argument without = fails the command.
                args.map { it.split("=", limit = 2) }.forEach { (key, value) -> putString(key, value) }
                putLong("google.sent_time", System.currentTimeMillis())
                putInt("google.ttl", 3600)
            }))
            "boot" -> boot()
            "foreground" -> lifecycle(Lifecycle.State.RESUMED)
            "background" -> lifecycle(Lifecycle.State.CREATED)
            "wifi" -> wifi(args[0], args[1], args[2].toInt(), args[3].toInt())
            "work" -> work()
            else -> throw IllegalArgumentException("unknown event '${words[0]}'")
        }
    }

    /** A reboot starts a new process, with no SDK until the boot broadcast starts one. */
    private fun boot() {
        // INSTANCE is the SDK's static instance; clearing it makes the boot broadcast meet the SDK
        // as a fresh process would.
        val instance = ProxiCloudSdk::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        instance.set(null, null)
        RebootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Reading the field back shows whether the receiver created an instance, and later
        // commands use it.
        sdk = instance.get(null) as ProxiCloudSdk?
        println(if (sdk != null) "sdk: started at boot" else "sdk: not started at boot")
    }

    private fun sdk() = sdk ?: throw IllegalStateException("no SDK: 'start' first")

    private fun grant(level: String) {
        val fine = listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val background = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
        val granted = when (level) {
            "none" -> emptyList()
            "fine" -> fine
            "background" -> fine + background
            else -> throw IllegalArgumentException("grant none|fine|background")
        }
        // All three permissions are denied first, so a lower level revokes an earlier grant:
        // background followed by fine leaves background location denied.
        shadowOf(app).denyPermissions(*(fine + background).toTypedArray())
        shadowOf(app).grantPermissions(*granted.toTypedArray())
    }

    private fun location(latitude: Double, longitude: Double, accuracy: Float) {
        val location = Location(LocationManager.FUSED_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; this.accuracy = accuracy; time = System.currentTimeMillis()
        }
        // The fix goes both to PlayServicesStandIn and to the shadow LocationManager as the last
        // fused location, so a later query through either returns it.
        PlayServicesStandIn.location = location
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.FUSED_PROVIDER, location)
        // Every PendingIntent registered for updates gets a location-result intent; with none
        // registered, the fix is only stored.
        val requests = PlayServicesStandIn.locationRequests.keys
        if (requests.isEmpty()) println("location: no location updates registered")
        requests.forEach { it.send(app, 0, PlayServicesStandIn.locationIntent(location)) }
    }

    private fun geofence(transition: String, id: String, latitude: Double, longitude: Double) {
        val code = when (transition) {
            "enter" -> Geofence.GEOFENCE_TRANSITION_ENTER
            "exit" -> Geofence.GEOFENCE_TRANSITION_EXIT
            "dwell" -> Geofence.GEOFENCE_TRANSITION_DWELL
            else -> throw IllegalArgumentException("geofence enter|exit|dwell ID LAT LNG")
        }
        // This location has no accuracy set, unlike the one from the location command.
        val location = Location(LocationManager.FUSED_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
        // Only PendingIntents whose registered geofences include this id receive the transition.
        val receivers = PlayServicesStandIn.geofences.filterValues { fences -> fences.any { it.requestId == id } }.keys
        if (receivers.isEmpty()) println("geofence: $id is not registered")
        receivers.forEach { it.send(app, 0, PlayServicesStandIn.geofenceIntent(code, listOf(id), location)) }
    }

    /**
     * RESUMED waits up to 20 s, beyond the 15 s delay, until work appears that workSeen has not
     * yet recorded; CREATED returns at once.
     */
    private fun lifecycle(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
        // Coming to the foreground starts the SDK's foreground work after 15 s.
        if (state == Lifecycle.State.RESUMED) settle(20_000) { works().any { it.id.toString() !in workSeen } }
    }

    private fun wifi(ssid: String, bssid: String, level: Int, frequency: Int) {
        // Scans then return this single result, and the broadcast announces fresh results as
        // Android does after a scan.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(listOf(ScanResult().apply { SSID = ssid; BSSID = bssid; this.level = level; this.frequency = frequency }))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
    }

    /** Runs the work that is due now, periodic work included, as WorkManager would. */
    private fun work() {
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Only work that is ENQUEUED when the command starts is run, once each; work enqueued
        // meanwhile waits for the next work command.
        works().filter { it.state == WorkInfo.State.ENQUEUED }.forEach { info ->
            println("work: running ${info.jobName()}")
            driver.setAllConstraintsMet(info.id)
            // Periodic work needs its period delay met and one-time work its initial delay; either
            // one releases a single run.
            if (info.periodicityInfo != null) driver.setPeriodDelayMet(info.id) else driver.setInitialDelayMet(info.id)
            // Because done is always false, the looper runs for the full 3 s.
            settle(3_000) { false }
            // The Wi-Fi scan that the job starts ends with Android's results broadcast.
            if (info.tags.any { it.endsWith("ScanWifiJob") }) {
                app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
            }
        }
    }

    /**
     * Every SDK job carries the RouterWorker class name as a tag, so this lists all the SDK's
     * work, finished entries included.
     */
    private fun works() = WorkManager.getInstance(app).getWorkInfosByTag("cloud.priravo.sdk.jobs.RouterWorker").get()

    /**
     * The job's name is the first other tag, cut to its simple name. Periodic work adds its
     * interval, so 900000 ms shows as " (every 15 min)". Work with no other tag throws.
     */
    private fun WorkInfo.jobName() = tags.first { it != "cloud.priravo.sdk.jobs.RouterWorker" }.substringAfterLast('.') +
        (periodicityInfo?.let { " (every ${it.repeatIntervalMillis / 60_000} min)" } ?: "")

    /** Lets the SDK's background work finish: the main looper runs until done() or the time is up. */
    private fun settle(millis: Long, done: () -> Boolean) {
        // The deadline is wall-clock time, because the SDK's background threads run in real time
        // alongside the looper.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks posted so far, then sleeps 50 ms so background
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One last idle runs even when done() held at once, so tasks posted at the end still run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Prints what changed: notifications posted, work enqueued or finished, geofences, location updates, FCM topics. */
    private fun report() {
        // Every command gets the same fixed 1.5 s before anything is read.
        settle(1_500) { false }
        // Android runs the job services' work enqueued meanwhile, such as a custom event's.
        JobSchedulerStandIn.runPendingWork()
        shadowOf(notificationManager).allNotifications.filter { shownNotifications.add(it) }.forEach {
            println("notification: ${it.extras.getCharSequence("android.title")} | ${it.extras.getCharSequence("android.text")}")
        }
        works().forEach { info ->
            val before = workSeen.put(info.id.toString(), info.state)
            if (before == null) println("work: enqueued ${info.jobName()}")
            if (before != info.state && info.state.isFinished) println("work: ${info.jobName()} ${info.state}")
        }
        val geofences = PlayServicesStandIn.geofences.values.flatten().map { it.requestId }.toSet()
        // Ids are merged across all receivers, and an empty set prints none.
        if (geofences != geofencesSeen) println("geofences registered: ${geofences.sorted().ifEmpty { listOf("none") }.joinToString()}")
        geofencesSeen = geofences
        val locationUpdates = PlayServicesStandIn.locationRequests.isNotEmpty()
        if (locationUpdates != locationUpdatesSeen) println("location updates: ${if (locationUpdates) "registered" else "removed"}")
        locationUpdatesSeen = locationUpdates
        val topics = FirebaseMessagingStandIn.topics.toSet()
        if (topics != topicsSeen) println("fcm topics subscribed: ${topics.sorted().joinToString()}")
        topicsSeen = topics
        // Flushing keeps each report next to its echoed command when output is piped.
        System.out.flush()
    }
}
