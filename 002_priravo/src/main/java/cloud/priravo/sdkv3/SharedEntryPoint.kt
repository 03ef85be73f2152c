package cloud.priravo.sdkv3

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import cloud.priravo.analytics.model.BeaconAction
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.api.Api
import cloud.priravo.sdk.data.api.ApiService
import cloud.priravo.sdk.data.api.model.ApiResult
import cloud.priravo.sdk.data.api.model.ScanApiModel
import cloud.priravo.sdk.data.api.model.SettingsResponse
import cloud.priravo.sdk.data.repository.AdvertisingIdRepository
import cloud.priravo.sdk.data.repository.SuppressedActionsRepository
import cloud.priravo.sdk.aid.AidResult
import cloud.priravo.sdk.geo.GeofenceData
import cloud.priravo.sdk.internal.TriggerType
import cloud.priravo.sdk.internal.TriggerTypeParser
import cloud.priravo.sdk.internal.transport.model.HistoryBody
import cloud.priravo.sdk.lifecycle.model.Lifecycle
import cloud.priravo.sdk.location.model.LocationPermission
import cloud.priravo.sdk.location.services.GetLocationEnum
import cloud.priravo.sdk.resolver.ApiKeyStore
import cloud.priravo.sdk.utils.MetaDataParser
import cloud.priravo.sdk.utils.PermissionChecker
import cloud.priravo.sdkv3.config.AndroidConfig
import cloud.priravo.sdkv3.geofence.model.Geofence
import cloud.priravo.sdkv3.model.Action
import cloud.priravo.sdkv3.model.CustomEvent
import cloud.priravo.sdkv3.model.Event
import cloud.priravo.sdkv3.model.Location
import cloud.priravo.sdkv3.model.TransitionType
import cloud.priravo.sdkv3.model.WiFiNetwork
import ch.hsr.geohash.GeoHash
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The shared core: keeps the enabled flag, API key, advertising id, settings, layout and the
 * events waiting for upload in the SharedPreferences of its config, and talks to the backend.
 * One instance per process.
 */
class SharedEntryPoint private constructor(config: AndroidConfig) {

    private val application = config.applicationContext as Application
    private val preferences = config.sharedPreferences
    private val apiKeyStore = ApiKeyStore(preferences)
    private val advertisingIdRepository = AdvertisingIdRepository(preferences)
    private val suppressedActions = SuppressedActionsRepository(preferences) { System.currentTimeMillis() }
    private val getLocationEnum = GetLocationEnum(PermissionChecker(application))
    private val moshi = Moshi.Builder().build()
    private val json = Json { ignoreUnknownKeys = true }
    private val pendingLock = Mutex()

    private val api: Api by lazy {
        val baseUrl = MetaDataParser(application).getStringValueFromMetaData(BACKEND_URL_META_DATA, DEFAULT_BACKEND_URL)!!
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(Api::class.java)
    }

    val isEnabled: Boolean
        get() = preferences.getBoolean(ENABLED_KEY, true)

    /** The app's lifecycle now, from the process lifecycle. */
    val lifecycle: Lifecycle
        get() = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED))
            Lifecycle.FOREGROUND else Lifecycle.BACKGROUND

    /** The location permission granted now. */
    val locationPermission: LocationPermission
        get() = getLocationEnum()

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(ENABLED_KEY, enabled).apply()
    }

    /** A blank or unchanged key changes nothing. */
    suspend fun setApiKey(apiKey: String) {
        if (apiKey.isNotBlank()) apiKeyStore.setApiKey(apiKey)
    }

    /** A blank or unchanged id changes nothing; the all-zero id means none. */
    suspend fun setAdvertisingIdentifier(aid: String) {
        if (aid.isNotBlank()) advertisingIdRepository.saveAdvertisingId(AidResult.Success(aid))
    }

    private fun apiService() = ApiService(api, apiKeyStore.loadApiKey().orEmpty())

    /** Fetches the settings and keeps them when their revision is newer; returns the kept ones. */
    suspend fun getSettings(): SettingsResponse? {
        val adapter = moshi.adapter(SettingsResponse::class.java)
        val kept = preferences.getString(SETTINGS_KEY, null)?.let { adapter.fromJson(it) }
        val fetched = apiService().getSettings() as? ApiResult.Success ?: return kept
        if (kept != null && fetched.data.revision <= kept.revision) return kept
        preferences.edit().putString(SETTINGS_KEY, adapter.toJson(fetched.data)).apply()
        return fetched.data
    }

    /** Fetches the layout and stores it in place of the previous one; a failed fetch keeps that. */
    suspend fun loadLayout() {
        val fetched = apiService().getEventReactions() as? ApiResult.Success ?: return
        val text = withContext(Dispatchers.IO) { fetched.data.use { it.string() } }
        val layout = runCatching { json.decodeFromString<Layout>(text) }.getOrNull() ?: return
        preferences.edit().putString(LAYOUT_KEY, json.encodeToString(layout)).apply()
    }

    private fun layout(): Layout =
        preferences.getString(LAYOUT_KEY, null)?.let { json.decodeFromString<Layout>(it) } ?: Layout()

    /** The geofences of the layout, nearest to the point first, at most count. */
    suspend fun getNearestGeofences(latitude: Double, longitude: Double, count: Int): List<Geofence> =
        layout().actions.asSequence()
            .flatMap { it.triggers }
            .distinct()
            .filter { TriggerTypeParser.getType(it) == TriggerType.GEOFENCE }
            .mapNotNull { id ->
                // An unparsable ID is logged and skipped, as the geofence event factories do.
                try {
                    GeofenceData.parse(id)
                } catch (e: IllegalArgumentException) {
                    Logger.log.logError("SharedEntryPoint, Skipping invalid geofence ID '$id'", e)
                    null
                }
            }
            .sortedBy { distance(latitude, longitude, it.latitude, it.longitude) }
            .take(count)
            .map { Geofence(it.geofenceId, it.latitude, it.longitude, it.radius.toDouble()) }
            .toList()

    /**
     * The actions of the layout for this trigger and transition (a Play services transition code;
     * dwell counts as enter), valid now and not suppressed. Those returned count as shown.
     */
    suspend fun getActionsForTrigger(triggerId: String, transition: Int): List<Action> {
        val transitionType = TransitionType.fromType(transition)
        val now = System.currentTimeMillis()
        return layout().actions
            .filter { triggerId in it.triggers && it.matches(transitionType) && it.isValidNow(now) }
            .filterNot { isSuppressed(it, now) }
            .map { it.toAction(transitionType) }
    }

    private fun isSuppressed(action: LayoutAction, now: Long): Boolean {
        val uuid = UUID.fromString(action.eid)
        val suppressionTime = action.suppressionTime ?: 0
        return when {
            action.sendOnlyOnce -> suppressedActions.checkIfActionWasShownBeforeAndUpdatePresentationTime(uuid)
            suppressionTime > 0 ->
                suppressedActions.checkIfActionShouldBeSuppressedAndUpdatePresentationTime(now, suppressionTime * 1000, uuid)
            else -> false
        }
    }

    /** Stores the event for upload; an action of the layout marked reportImmediately uploads now. */
    suspend fun reportEvent(event: Event) {
        updatePending { it.copy(events = it.events + event) }
        if (layout().actions.any { it.eid == event.action.uuid && it.reportImmediately }) syncWithApi()
    }

    suspend fun sendCustomEvent(customEvent: CustomEvent) {
        updatePending { it.copy(customEvents = it.customEvents + customEvent) }
    }

    suspend fun saveWifiNetworks(networks: List<WiFiNetwork>) {
        if (networks.isNotEmpty()) updatePending { it.copy(wifiNetworks = it.wifiNetworks + networks) }
    }

    /**
     * For each target-group trigger of the layout, asks the backend whether this advertising id
     * is in it; a yes reports that trigger's actions.
     */
    suspend fun reportTargetGroupEvents(location: Location?, lifecycle: Int, locationPermission: Int) {
        val aid = advertisingIdRepository.getAdvertisingId()
        layout().actions.flatMap { it.triggers }.distinct()
            .filter { TriggerTypeParser.getType(it) == TriggerType.TARGET_GROUP }
            .filter { apiService().checkUserInTargetGroup(it, aid) is ApiResult.Success }
            .forEach { trigger ->
                getActionsForTrigger(trigger, TransitionType.ENTER.type).forEach { action ->
                    reportEvent(Event(action, TransitionType.ENTER, location, System.currentTimeMillis(), trigger, lifecycle, locationPermission))
                }
            }
    }

    /** Uploads the stored events in one body and removes what was sent; on failure they stay. */
    suspend fun syncWithApi() {
        pendingLock.withLock {
            val pending = readPending()
            if (pending.isEmpty()) return
            val apiKey = apiKeyStore.loadApiKey() ?: return
            val sent = withContext(Dispatchers.IO) {
                runCatching { api.publishHistory(apiKey, pending.toHistoryBody()).execute().isSuccessful }.getOrDefault(false)
            }
            if (sent) preferences.edit().remove(PENDING_KEY).commit()
        }
    }

    private suspend fun updatePending(change: (Pending) -> Pending) {
        pendingLock.withLock {
            preferences.edit().putString(PENDING_KEY, json.encodeToString(change(readPending()))).commit()
        }
    }

    private fun readPending(): Pending =
        preferences.getString(PENDING_KEY, null)?.let { json.decodeFromString<Pending>(it) } ?: Pending()

    private fun Pending.toHistoryBody() = HistoryBody(
        events = wifiNetworks.map {
            ScanApiModel("ssid_${it.ssid}_${it.bssid}", it.scanTime, it.location?.geohash(), it.bssid, it.level, it.frequency, null, null)
        },
        actions = events.map {
            BeaconAction(it.action.uuid, it.action.instanceUuid, it.timestamp, it.transitionType.type, it.triggerId, it.location?.geohash())
        },
        customEvents = customEvents.map {
            mapOf("key" to it.key, "value" to it.value, "dt" to it.timestamp, "lifecycle" to it.lifecycle,
                "locationPermission" to it.locationPermission, "location" to it.location?.geohash())
        }
    )

    private fun Location.geohash(): String = GeoHash.withCharacterPrecision(latitude, longitude, GEOHASH_LENGTH).toBase32()

    @Serializable
    private data class Pending(
        val events: List<Event> = emptyList(),
        val customEvents: List<CustomEvent> = emptyList(),
        val wifiNetworks: List<WiFiNetwork> = emptyList()
    ) {
        fun isEmpty() = events.isEmpty() && customEvents.isEmpty() && wifiNetworks.isEmpty()
    }

    companion object {
        /** Manifest meta-data that points the SDK at its backend. */
        const val BACKEND_URL_META_DATA = "proxi_cloud_backend_url"
        private const val DEFAULT_BACKEND_URL = "https://cdn.vendor.example"
        private const val ENABLED_KEY = "cloud.priravo.sdkv3.enabled"
        private const val SETTINGS_KEY = "cloud.priravo.sdkv3.settings"
        private const val LAYOUT_KEY = "cloud.priravo.sdkv3.layout"
        private const val PENDING_KEY = "cloud.priravo.sdkv3.pending"
        private const val GEOHASH_LENGTH = 8
        private const val EARTH_RADIUS_METRES = 6_371_000.0

        @Volatile
        private var instance: SharedEntryPoint? = null

        fun getInstance(config: AndroidConfig): SharedEntryPoint =
            instance ?: synchronized(this) { instance ?: SharedEntryPoint(config).also { instance = it } }

        /** Great-circle distance in metres. */
        private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * EARTH_RADIUS_METRES * asin(sqrt(a))
        }
    }
}
