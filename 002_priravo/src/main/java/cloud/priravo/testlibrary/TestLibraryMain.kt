/*
 * Gives callers, without an instance, the platform string read from a new Platform.
 */
package cloud.priravo.testlibrary

import cloud.priravo.testapp.Platform

class TestLibraryMain {
    companion object {
        fun getPlatform(): String = Platform().platform
    }
}
