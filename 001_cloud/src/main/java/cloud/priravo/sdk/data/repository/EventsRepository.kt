/*
 * Turns a scanner event into persisted beacon actions. It looks up stored reactions for the
 * event's trigger and transition, keeps those valid at the current clock time, resolves each one,
 * and drops any blocked by one-time or throttling rules. It then persists each survivor and marks
 * it shown. ActionSuppressionStore is both read by the checks and written after persisting, so
 * later events see earlier marks.
 */
package cloud.priravo.sdk.data.repository

import cloud.priravo.analytics.ActionSuppressionStore
import cloud.priravo.analytics.dao.BeaconActionDao
import cloud.priravo.analytics.model.BeaconAction
import cloud.priravo.sdk.Logger
import cloud.priravo.sdk.data.database.EventReactionStorage
import cloud.priravo.sdk.internal.interfaces.Clock
import cloud.priravo.sdk.resolver.ResolvedEvent
import cloud.priravo.sdk.scanner.ScanEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class EventsRepository @Inject constructor(
        private val suppressionStore: ActionSuppressionStore,
        private val clock: Clock,
        private val eventReactionsStorage: EventReactionStorage,
        private val beaconActionDao: BeaconActionDao
) {

    /**
     * Handle a scanner event by finding its corresponding actions in the storage, validating
     * that they are valid time-wise and if they should be suppressed or not, based on one time
     * actions and throttling, and then persisting the event and marking it as shown.
     */
    fun handleEvent(scanEvent: ScanEvent) {
        // The trigger id comes from extraID first, then the geofence id; with neither, the event
        // is ignored silently.
        val triggerId = scanEvent.beaconId.extraID
            ?: scanEvent.beaconId.geofenceData?.geofenceId ?: return

        val eventReactions = eventReactionsStorage.getActionsByTrigger(triggerId, scanEvent.transition)
        if (eventReactions.isEmpty()) return

        val currentTimeMillis = clock.now()

        // The Kotlin list operators are eager, so every suppression check finishes before anything
        // is persisted; marks written in this call do not affect checks within the same call.
        eventReactions
            .filter { action -> action.isValidNow(currentTimeMillis) }
            .map { it.toResolvedEvent(scanEvent, currentTimeMillis) }
            .filterNot { event -> isSuppressed(event, currentTimeMillis) }
            .forEach { tryPersistAndMarkShown(it) }
    }

    private fun isSuppressed(event: ResolvedEvent, currentTimeMillis: Long)
            = isOneTimeActionViolated(event) || isThrottlingViolated(event, currentTimeMillis)

    private fun isOneTimeActionViolated(event: ResolvedEvent)
            = event.sendOnlyOnce && suppressionStore.wasShownBefore(event.action.actionId)

    private fun isThrottlingViolated(event: ResolvedEvent, now: Long): Boolean {
        if (event.suppressionTimeMillis <= 0) {
            return false
        }
        // For example, suppressionTimeMillis 60000 and now 1000000 give a threshold of 940000; the
        // store compares against that time. A zero or negative value disables throttling.
        val threshold = now - event.suppressionTimeMillis
        return suppressionStore.shouldSuppressAction(threshold, event.action.actionId)
    }

    private fun tryPersistAndMarkShown(event: ResolvedEvent) {
        // The action is marked shown only if persisting succeeds. Any exception is logged and
        // swallowed, so the remaining events in the batch are still processed and the failed
        // action stays unmarked.
        try {
            beaconActionDao.persist(BeaconAction.from(event))
            suppressionStore.markActionAsShown(event.action.actionId)
        } catch (e: Exception) {
            Logger.log.logError("EventsRepository: Failed to persist event ${event.action.actionId}", e)
        }
    }
}
