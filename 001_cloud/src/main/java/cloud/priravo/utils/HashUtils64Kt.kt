package cloud.priravo.utils

import cloud.priravo.sdk.data.api.model.EventReactionApiModel

internal fun EventReactionApiModel.computeContentHash64(): Long {
    val triggersHash = HashUtils64.hashStringList(triggers)
    // Each timeframe becomes "startMillis:endMillis". A missing bound is written as "0", so it
    // hashes the same as epoch 0.
    val timeframesHash = HashUtils64.hashStringList(
        timeframes.map { timeFrame ->
            "${timeFrame.start?.time ?: "0"}:${timeFrame.end?.time ?: "0"}"
        }
    )
    // The argument order is part of the hash. Reordering the fields changes every result.
    return HashUtils64.combine(
        HashUtils64.hashString(eid),
        HashUtils64.hashInt(transition),
        HashUtils64.hashLong(suppressionTime),
        HashUtils64.hashBool(reportImmediately),
        HashUtils64.hashBool(sendOnlyOnce),
        triggersHash,
        timeframesHash,
    )
}
