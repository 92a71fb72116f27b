/*
 * Keeps one process-wide Room database of store search records, built lazily by getInstance, and
 * exposes its DAO.
 */
package com.zenlano.parklane.localDB

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [StoreSearchRecord::class], version = 1, exportSchema = false)
abstract class SearchRecordDatabase : RoomDatabase() {
    abstract fun shopSearchDao(): ShopSearchDao

    companion object {
        @Volatile
        private var INSTANCE: SearchRecordDatabase? = null

        fun getInstance(application: Application): SearchRecordDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // Built under the lock so concurrent first calls create only one instance; a
                    // version bump without a migration wipes the stored records.
                    INSTANCE = Room.databaseBuilder(
                        application,
                        SearchRecordDatabase::class.java,
                        "SearchRecordDatabase"
                    ).fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }
    }
}
