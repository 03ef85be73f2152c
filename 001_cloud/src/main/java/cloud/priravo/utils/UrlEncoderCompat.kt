package cloud.priravo.utils

import android.os.Build
import cloud.priravo.sdk.Logger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Compatibility layer for deprecated URLEncoder API. Allows developer to specify the charset,
 * and only uses the new API when available.
 */
object UrlEncoderCompat {

  /**
   * Returns a URL-encoded representation of [value], defaulting to the UTF-8 charset
   */
  fun encode(value: String, charset: Charset = StandardCharsets.UTF_8): String {
    return try {
      // The Charset overload exists only from API 33; older devices use the name-based overload,
      // which can throw UnsupportedEncodingException.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        URLEncoder.encode(value, charset)
      } else {
        @Suppress("DEPRECATION")
        URLEncoder.encode(value, charset.name())
      }
    } catch (e: UnsupportedEncodingException) {
      Logger.log.logError("UrlEncoderCompat, could not encode string with UTF-8 encoding", e)
      // This fallback uses the platform default charset, so its output may not match the requested
      // charset.
      @Suppress("DEPRECATION")
      URLEncoder.encode(value)
    }
  }
}
