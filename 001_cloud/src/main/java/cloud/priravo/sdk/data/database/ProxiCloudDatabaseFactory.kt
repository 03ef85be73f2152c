/*
 * Builds the helper for the SDK's SQLite file only on first access and hands out its writable
 * connection.
 */
package cloud.priravo.sdk.data.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProxiCloudDatabaseFactory @Inject constructor(context: Context) {
    private val helper: SupportSQLiteOpenHelper by lazy {
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name("proxi-cloud.db")
                .callback(ProxiDbCallback(1))
                .allowDataLossOnRecovery(true)
                .build()
        )
    }

    /**
     * Each read goes back to the helper instead of keeping its own copy of the connection.
     */
    val db: SupportSQLiteDatabase
        get() = helper.writableDatabase
}
