/*
 * Deletes a leftover database file from app storage on the IO dispatcher; cleanUp is the sole
 * entry point.
 */
package cloud.priravo.sdk.managers

import android.content.Context
import cloud.priravo.sdk.Logger
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Reusable
class LegacyCodeCleanUpManager @Inject constructor(private val context: Context) {

    suspend fun cleanUp() {
        withContext(Dispatchers.IO) {
            removeLegacyDatabase()
        }
    }

    private fun removeLegacyDatabase() {
        val legacyDbName = "proxiCloud.db"

        try {
            // The existence check skips deleteDatabase when no file is present, and any exception
            // is only logged, so cleanUp never throws.
            if (context.getDatabasePath(legacyDbName).exists()) {
                context.deleteDatabase(legacyDbName)
            }
        } catch (e: Exception) {
            Logger.log.logError("LegacyCodeCleanUpManager, Could not delete database", e)
        }
    }
}
