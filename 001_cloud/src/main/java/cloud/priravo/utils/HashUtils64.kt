/*
 * Computes 64-bit FNV-1a style hashes of strings, string lists and scalar fields, and folds them
 * into one content hash for an EventReactionApiModel. Each helper turns a value into a Long, and
 * combine mixes those Longs in argument order, so reordering fields changes every result.
 */
package cloud.priravo.utils

import cloud.priravo.sdk.data.api.model.EventReactionApiModel

/**
 * Fast 64 bit FNV-1a hash function. Instead of relying on non stable baseclass hashCode,
 * use this function whenever a data classes has to be differed from other without using their
 * equals operator.
 */
object HashUtils64 {

    private const val FNV_OFFSET_BASIS: Long = -3750763034362895579L
    private const val FNV_PRIME: Long = 1099511628211L

    fun hashString(s: String?): Long {
        // A null string yields 0, while an empty string yields the offset basis, so the two hash
        // differently.
        if (s == null) return 0L
        var hash: Long = FNV_OFFSET_BASIS
        for (ch in s) {
            // Mixes UTF-16 code units, not bytes; Long multiplication overflow wraps silently and
            // is part of the hash.
            hash = (hash xor ch.code.toLong()) * FNV_PRIME
        }
        return hash
    }

    fun hashStringList(list: List<String>?): Long {
        if (list == null) return 0L
        var hash: Long = FNV_OFFSET_BASIS
        for (s in list) {
            // Mixes each element's own hash, so order matters: ["a","b"] and ["b","a"] generally
            // hash differently.
            hash = (hash xor hashString(s)) * FNV_PRIME
        }
        return hash
    }

    fun combine(vararg values: Long): Long {
        var hash: Long = FNV_OFFSET_BASIS
        for (v in values) {
            hash = (hash xor v) * FNV_PRIME
        }
        return hash
    }

    /**
     * Null and 0 both map to 0L, so they cannot be told apart.
     */
    fun hashLong(v: Long?): Long = v ?: 0L
    fun hashInt(v: Int?): Long = v?.toLong() ?: 0L
    fun hashBool(v: Boolean): Long = if (v) 1L else 0L
}

internal fun EventReactionApiModel.computeContentHash64(): Long {
    val triggersHash = HashUtils64.hashStringList(triggers)
    val timeframesHash = HashUtils64.hashStringList(
        timeframes.map { timeFrame ->
            "${timeFrame.start?.time ?: "0"}:${timeFrame.end?.time ?: "0"}"
        }
    )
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
