package cloud.priravo.sdk.utils

import android.os.Environment
import android.os.StatFs
import java.io.File

/**
 * Helper which determines if disk space is available for storing data.
 */
object StorageUtils {
    fun isDiskSpaceAvailable(): Boolean {
        val filesDir = Environment.getDataDirectory()
        val megaAvailable = getFreeSpaceMebibytes(filesDir)
        // Needs strictly more than 100 MiB free.
        return megaAvailable > 100L
    }

    /**
     * Get the available space at the given path in mebibytes.
     */
    private fun getFreeSpaceMebibytes(path: File): Long {
        val stat = StatFs(path.absolutePath)
        // Long arithmetic avoids overflow. For example, 30000 blocks of 4096 bytes are 122880000
        // bytes, which is 117 MiB after integer division.
        return stat.availableBlocksLong * stat.blockSizeLong / (1024 * 1024).toLong()
    }
}
