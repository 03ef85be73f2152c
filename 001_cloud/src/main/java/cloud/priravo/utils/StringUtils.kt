package cloud.priravo.utils

import android.os.Build
import cloud.priravo.sdk.Logger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.Normalizer

/**
 * Codes 0 to 127 count as ASCII. An empty string is ASCII and is returned unchanged.
 */
internal fun String.isAsciiString(): Boolean = this.all { it.code <= Byte.MAX_VALUE }

// Decomposes accented characters and drops everything that is still not ASCII
fun String.normalizeToAscii(): String {
    if (this.isAsciiString()) return this
    val regex = "[^\\p{ASCII}]".toRegex()
    return try {
        // NFD splits "é" into "e" plus a combining accent, and the regex then drops the accent,
        // leaving "e".
        val normal = Normalizer.normalize(this, Normalizer.Form.NFD)
        regex.replace(normal, "")
    } catch (e: AssertionError) {
        Logger.log.logError("StringUtils, could not normalize special characters to ASCII", e)
        regex.replace(this, "")
    }
}

fun String.encodeUrl(charset: Charset = StandardCharsets.UTF_8): String =
    try {
        // The Charset overload exists only from API 33. Older versions look the charset up by
        // name, which can throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) URLEncoder.encode(this, charset)
        else URLEncoder.encode(this, charset.name())
    } catch (ue: UnsupportedEncodingException) {
        Logger.log.logError("StringUtils, could not encode string. Fallback to default encoding", ue)
        // The single-argument form uses the platform default encoding.
        URLEncoder.encode(this)
    }
