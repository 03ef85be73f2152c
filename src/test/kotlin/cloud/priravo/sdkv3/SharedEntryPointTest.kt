/*
 * Runs the SDK core against the TestHost backend under Robolectric. setUp builds a host, gets the
 * core from SharedEntryPoint.getInstance with test preferences and sets the host's API key, so
 * every test body starts with that key in place. Layout tests check nearest-geofence order and
 * per-transition actions. Upload tests queue a custom event, sync, and read the analytics bodies
 * the backend recorded. One test checks LayoutAction rules directly, without the backend.
 */
package cloud.priravo.sdkv3

import cloud.priravo.sdk.TestHost
import cloud.priravo.sdkv3.config.AndroidConfig
import cloud.priravo.sdkv3.model.CustomEvent
import cloud.priravo.sdkv3.model.TransitionType
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedEntryPointTest {
    private lateinit var host: TestHost
    private lateinit var core: SharedEntryPoint

    @Before
    fun setUp() = start(TestHost())

    private fun start(newHost: TestHost) {
        // setUp reaches here before host is assigned, hence the isInitialized check; closing the
        // previous host first lets a test restart with other backend data, as the layout test
        // does.
        if (::host.isInitialized) host.close()
        host = newHost
        val preferences = host.application.getSharedPreferences("test", 0)
        core = SharedEntryPoint.getInstance(AndroidConfig(host.application, preferences))
        runBlocking { core.setApiKey(TestHost.API_KEY) }
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun layoutFromBackendGivesNearestGeofencesAndMatchingActions() = runBlocking {
        core.loadLayout()
        // Next to geofence A (City Hall Square): A first, then B and C by distance.
        val geofences = core.getNearestGeofences(55.6761, 12.5683, 2)
        assertEquals(listOf("u3butzxb000150", "u3buy1q9000200"), geofences.map { it.identifier })
        assertEquals(150.0, geofences[0].radius, 0.0)

        assertEquals(listOf("6d5b6682-ff6a-45f7-a59a-d731c9a4764b"),
            core.getActionsForTrigger("u3butzxb000150", GEOFENCE_TRANSITION_ENTER).map { it.uuid })
        assertEquals(listOf("60d7a244-c9b1-4812-b687-207e414eed55"),
            core.getActionsForTrigger("u3butzxb000150", GEOFENCE_TRANSITION_EXIT).map { it.uuid })
        // Dwell counts as enter; the in-app action of B is sent only once.
        assertEquals(1, core.getActionsForTrigger("u3buy80q000100", GEOFENCE_TRANSITION_DWELL).size)
        // These checks depend on their order: this empty result and the one after it follow from
        // the calls just before them in this test, so reordering or splitting them changes what is
        // expected.
        assertTrue(core.getActionsForTrigger("u3buy80q000100", GEOFENCE_TRANSITION_ENTER).isEmpty())
        // Within its suppression time the notification of A is not given again.
        assertTrue(core.getActionsForTrigger("u3butzxb000150", GEOFENCE_TRANSITION_ENTER).isEmpty())

        // A geofence ID that does not parse (radius 0) is skipped; the others are still given.
        val data = Files.createTempDirectory("backend")
        val interactions = Files.readString(Paths.get("example/backend/${TestHost.API_KEY}/interactions.json"))
        // Copies the example layout with one more ID added to the list holding u3buy1q9000200; the
        // new host then serves it from the temporary directory under the same API key.
        Files.writeString(Files.createDirectories(data.resolve(TestHost.API_KEY)).resolve("interactions.json"),
            interactions.replace("[\"u3buy1q9000200\"]", "[\"u3buy1q9000200\", \"u33615m3000000\"]"))
        start(TestHost(data = data))
        core.loadLayout()
        assertEquals(3, core.getNearestGeofences(55.6761, 12.5683, 10).size)
    }

    @Test
    fun storedEventsAreUploadedOnceThenGone() = runBlocking {
        core.sendCustomEvent(CustomEvent("key", "value", 0, 1, null))
        core.syncWithApi()
        // The second sync must upload nothing, which shows the event was dropped once the first
        // upload succeeded.
        core.syncWithApi()
        val bodies = host.backend.analyticsBodies()
        assertEquals(1, bodies.size)
        assertTrue(bodies[0], bodies[0].contains("\"key\":\"key\"") && bodies[0].contains("\"value\":\"value\""))
    }

    @Test
    fun failedUploadKeepsEventsForNextSync() = runBlocking {
        core.sendCustomEvent(CustomEvent("kept", "1", 0, 1, null))
        // baseUrl ends in ":PORT/", so a URL ending ":51234/" gives 51234; restarting on that port
        // keeps the same base URL for the second sync.
        val port = host.backend.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        host.backend.stop()
        core.syncWithApi()
        host.backend.start(port)
        core.syncWithApi()
        assertTrue(host.backend.analyticsBodies().single().contains("\"key\":\"kept\""))
    }

    @Test
    fun actionRulesTransitionBitmaskAndTimeFrames() {
        val now = System.currentTimeMillis()
        val enterOnly = LayoutAction("e", 1, listOf("t"))
        // trigger is a bitmask: 1 matches only ENTER, and 3 (1 or 2) matches both ENTER and EXIT.
        val both = enterOnly.copy(trigger = 3)
        assertTrue(enterOnly.matches(TransitionType.ENTER) && !enterOnly.matches(TransitionType.EXIT))
        assertTrue(both.matches(TransitionType.ENTER) && both.matches(TransitionType.EXIT))
        val past = LayoutTimeFrame("2020-01-01T00:00:00Z", "2020-12-31T00:00:00Z")
        val open = LayoutTimeFrame("2021-01-01T00:00:00Z", null)
        // No time frames means always valid; with several, one frame covering now is enough, as
        // the past-plus-open case shows.
        assertTrue(enterOnly.isValidNow(now))
        assertTrue(!enterOnly.copy(timeframes = listOf(past)).isValidNow(now))
        assertTrue(enterOnly.copy(timeframes = listOf(past, open)).isValidNow(now))
    }

    @Test
    fun blankApiKeyKeepsStoredOne() = runBlocking {
        core.setApiKey(" ")
        core.loadLayout()
        assertEquals(3, core.getNearestGeofences(55.6761, 12.5683, 10).size)
    }
}
