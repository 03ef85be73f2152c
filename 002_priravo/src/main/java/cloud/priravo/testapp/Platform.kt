/*
 * Builds a platform description: "Android" followed by the release version.
 */
package cloud.priravo.testapp

import android.os.Build

/**
 * The platform this library runs on: its name and version.
 */
class Platform {
    val platform: String = "Android ${Build.VERSION.RELEASE}"
}
