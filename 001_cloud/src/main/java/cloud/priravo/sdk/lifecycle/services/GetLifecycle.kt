package cloud.priravo.sdk.lifecycle.services

import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class GetLifecycle @Inject constructor(
    private val lifecycle: Lifecycle,
) {

    /**
     * Retrieves the current application lifecycle state.
     *
     * This function checks the lifecycle state synchronously and returns either
     * [cloud.priravo.sdk.lifecycle.model.Lifecycle.FOREGROUND] or
     * [cloud.priravo.sdk.lifecycle.model.Lifecycle.BACKGROUND] based on the current state.
     *
     * @return The current application lifecycle state.
     */
    operator fun invoke(): cloud.priravo.sdk.lifecycle.model.Lifecycle = if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        // isAtLeast(STARTED) holds for STARTED and RESUMED only; CREATED, INITIALIZED and
        // DESTROYED all map to BACKGROUND.
        cloud.priravo.sdk.lifecycle.model.Lifecycle.FOREGROUND
    } else {
        cloud.priravo.sdk.lifecycle.model.Lifecycle.BACKGROUND
    }
}
