package cloud.priravo.sdk.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import cloud.priravo.sdk.ProxiCloudSdk
import cloud.priravo.sdk.TestHost
import cloud.priravo.sdk.eventually
import cloud.priravo.sdkv3.SharedEntryPoint
import cloud.priravo.sdkv3.config.AndroidConfig
import cloud.priravo.stubs.PlayServicesStandIn
import cloud.priravo.stubs.ShadowAdvertisingIdClient
import cloud.priravo.stubs.ShadowGoogleApiAvailability
import cloud.priravo.stubs.ShadowLocationServices
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The jobs that need Play services, run with its stand-in: monitoring, receivers, advertising id. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class, ShadowLocationServices::class, ShadowAdvertisingIdClient::class])
class PlayServicesJobsTest {
    private lateinit var host: TestHost
    private lateinit var core: SharedEntryPoint
    private val application get() = host.application
    private val preferences get() = application.getSharedPreferences("test", 0)
    /**
     * A fixed location with a set time, used in every location and geofence intent.
     */
    private val atA = Location("fused").apply { latitude = 55.6761; longitude = 12.5683; time = 1_700_000_000_000 }

    @Before
    fun setUp() {
        // Resetting before the host is built clears registrations left by an earlier test.
        PlayServicesStandIn.reset()
        host = TestHost()
        // The gdpr test reads the stored advertising id from these preferences.
        core = SharedEntryPoint.getInstance(AndroidConfig(application, preferences))
        runBlocking {
            core.setApiKey(TestHost.API_KEY)
            core.loadLayout()
        }
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun monitoringRegistersThenRemovesLocationUpdates() {
        shadowOf(application).grantPermissions(ACCESS_FINE_LOCATION)
        val sdk = ProxiCloudSdk.getInstance(application)
        // getValue throws if nothing is registered under LocationReceiver's PendingIntent, so this
        // also checks the registration.
        val request = PlayServicesStandIn.locationRequests.getValue(LocationReceiver.getLocationPendingIntent(application))
        // Updates are requested with a minimum distance of 75 m.
        assertEquals(75f, request.minUpdateDistanceMeters, 0f)
        sdk.stopMonitoring()
        assertTrue(PlayServicesStandIn.locationRequests.isEmpty())
    }

    @Test
    fun locationUpdateRegistersNearestGeofences() {
        shadowOf(application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        // With fine and background permission, one location update makes the SDK register
        // geofences under GeofenceReceiver's PendingIntent.
        LocationReceiver().onReceive(application, PlayServicesStandIn.locationIntent(atA))
        val registered = eventually { PlayServicesStandIn.geofences[GeofenceReceiver.getGeofencePendingIntent(application)] }
        // The request ids must come in the order A, C, B.
        assertEquals(listOf(A, C, B), registered.map { it.requestId })
        // The centre comes from the trigger's 8-character geohash, within a few metres.
        registered[0].run { assertEquals(listOf(55.67605, 12.56819, 150.0), listOf(latitude, longitude, radius.toDouble()).map { Math.round(it * 1e5) / 1e5 }) }
    }

    @Test
    fun geofenceTransitionsShowAndReportTheirActions() {
        shadowOf(application).grantPermissions(POST_NOTIFICATIONS)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // Delivers one geofence event for one id at atA straight to a new GeofenceReceiver.
        fun transition(type: Int, id: String) =
            GeofenceReceiver().onReceive(application, PlayServicesStandIn.geofenceIntent(type, listOf(id), atA))
        // Gives a notification's title and the data URI of its content intent.
        fun Notification.shown() = listOf(extras.getString(Notification.EXTRA_TITLE), shadowOf(contentIntent).savedIntent.dataString)

        transition(GEOFENCE_TRANSITION_ENTER, A)
        val entered = eventually { notifications.allNotifications.singleOrNull() }
        assertEquals("You are at Rådhuspladsen, the heart of Copenhagen.", entered.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("Welcome to City Hall Square", "https://example.com/copenhagen/city-hall-square"), entered.shown())
        // After a sync there is exactly one analytics body, and it holds A's enter event id.
        runBlocking { core.syncWithApi() }
        assertTrue(host.backend.analyticsBodies().single().contains(A_ENTER_EID))

        // A DATA action is not shown, and reportImmediately uploads it at once.
        transition(GEOFENCE_TRANSITION_ENTER, C)
        // The second body arrives without a sync and must hold C's event id; the notification
        // count stays at 1.
        eventually { host.backend.analyticsBodies().getOrNull(1)?.takeIf { C_ENTER_EID in it } }
        assertEquals(1, notifications.allNotifications.size)

        transition(GEOFENCE_TRANSITION_EXIT, A)
        // Exiting A shows a second notification with its own title and link.
        val exited = eventually { notifications.allNotifications.find { it != entered } }
        assertEquals(listOf("Thanks for visiting", "https://example.com/copenhagen/whats-on"), exited.shown())
    }

    @Test
    fun gdprConsentStoresAdvertisingIdOrZeros() {
        // Consent stores this advertising id under AID_KEY.
        PlayServicesStandIn.advertisingId = AID
        val sdk = ProxiCloudSdk.getInstance(application)
        sdk.setGdprConsent(true)
        eventually { preferences.getString(AID_KEY, null)?.takeIf { it == AID } }
        // The backend's target-group check is asked with the stored id.
        runBlocking { core.reportTargetGroupEvents(null, 0, 0) }
        assertTrue(host.backend.received().any { it.path().endsWith("/triggers/aid_9979312f0c14/$AID.json") })

        sdk.setGdprConsent(false)
        // Withdrawing consent replaces the stored id with an all-zero id.
        eventually { preferences.getString(AID_KEY, null)?.takeIf { it == "00000000-0000-0000-0000-000000000000" } }
    }

    private companion object {
        const val A = "u3butzxb000150"
        const val B = "u3buy80q000100"
        const val C = "u3buy1q9000200"
        const val A_ENTER_EID = "6d5b6682-ff6a-45f7-a59a-d731c9a4764b"
        const val C_ENTER_EID = "58cbc505-a439-4802-94d3-c5b1cd5af434"
        const val AID = "38400000-8cf0-11bd-b23e-10b96e40000d"
        const val AID_KEY = "cloud.priravo.preferences.network.advertisingIdentifier"
    }
}
