/*
 * Wraps the search-record DAO and adds timestamps: new and updated records get the current time in
 * ts, and checkRecordExisted returns a matching record or null.
 */
package com.zenlano.parklane.localDB

class SearchRecordRepository (private val shopSearchDao: ShopSearchDao) {

    suspend fun insertShopRecord(storeId: Int, name: String, type: Int) {
        val record: StoreSearchRecord = StoreSearchRecord(storeId, name, type, System.currentTimeMillis())
        shopSearchDao.insertSearchShopRecord(record)
    }

    suspend fun getShopRecords(): List<StoreSearchRecord> {
        return shopSearchDao.getRecords(5)
    }

    suspend fun checkRecordExisted(storeId: Int, name: String, type: Int): StoreSearchRecord? {
        return shopSearchDao.checkRecordExisted(storeId, name, type)
    }

    /**
     * Mutates the caller's record, setting ts to now before the write.
     */
    suspend fun updateRecord(rocord: StoreSearchRecord) {
        rocord.ts = System.currentTimeMillis()
        shopSearchDao.updateRecord(rocord)
    }

    suspend fun clearAllRecords() {
        shopSearchDao.clearAllRecords()
    }

}
