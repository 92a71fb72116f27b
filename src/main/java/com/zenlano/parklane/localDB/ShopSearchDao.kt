/*
 * Defines the suspend DAO over search_records: insert-or-replace, update, clear, read the newest
 * records by lastSearchTs, and look up one record by storeId, name and type.
 */
package com.zenlano.parklane.localDB

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ShopSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchShopRecord(record: StoreSearchRecord)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRecord(item: StoreSearchRecord)

    @Query("DELETE FROM search_records")
    suspend fun clearAllRecords()

    /**
     * Newest first, with number capping the row count; in SQLite a negative LIMIT means no cap.
     */
    @Query("SELECT * FROM search_records ORDER BY lastSearchTs DESC LIMIT :number")
    suspend fun getRecords(number: Int): List<StoreSearchRecord>

    @Query("SELECT * FROM search_records as record WHERE record.storeId == :storeId and record.name == :name and record.type == :type")
    suspend fun checkRecordExisted(storeId: Int, name: String, type: Int): StoreSearchRecord?
}
