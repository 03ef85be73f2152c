/*
 * Provides the Room analytics database and its two DAOs, plus a raw SQLite database obtained from
 * ProxiCloudDatabaseFactory.
 */
package cloud.priravo.di

import android.content.Context

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase

import cloud.priravo.analytics.dao.BeaconActionDao
import cloud.priravo.analytics.dao.BeaconScanDao
import cloud.priravo.analytics.database.AnalyticsDatabase
import cloud.priravo.analytics.database.AnalyticsDatabaseMigrations
import cloud.priravo.sdk.data.database.ProxiCloudDatabaseFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal object DatabaseModule {

    @Singleton
    @Provides
    fun provideAnalyticsDatabase(context: Context): AnalyticsDatabase {
        // Only the 2→3 and 5→6 steps are registered. An upgrade whose path needs any other step,
        // such as 3→4, falls back to dropping and recreating the tables, which loses the stored
        // analytics rows.
        return Room.databaseBuilder(
            context,
            AnalyticsDatabase::class.java,
            "cloud_priravo_analytics_db"
        ).addMigrations(AnalyticsDatabaseMigrations.MIGRATION_2_3)
            .addMigrations(AnalyticsDatabaseMigrations.MIGRATION_5_6)
            .fallbackToDestructiveMigration(true)
            .build()
    }

    @Singleton
    @Provides
    fun provideScanEventDao(analyticsDatabase: AnalyticsDatabase): BeaconScanDao {
        return analyticsDatabase.beaconScanDao
    }

    @Singleton
    @Provides
    fun provideBeaconActionDao(analyticsDatabase: AnalyticsDatabase): BeaconActionDao {
        return analyticsDatabase.beaconActionDao
    }

    @Provides
    fun provideDatabase(context: Context): SupportSQLiteDatabase {
        return ProxiCloudDatabaseFactory(context).db
    }
}
