/*
 * Room row in search_records: a searched store entry plus its last search time.
 */
package com.zenlano.parklane.localDB

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import javax.annotation.Nonnull

@Entity(tableName = "search_records")
data class StoreSearchRecord (
    @JvmField @Nonnull @ColumnInfo(name = "storeId") val storeId: Int,
    @JvmField @Nonnull @ColumnInfo(name = "name") val name: String,
    @JvmField @Nonnull @ColumnInfo(name = "type") val type: Int,
    @JvmField @Nonnull @ColumnInfo(name = "lastSearchTs") var ts: Long) {

    /**
     * Left at 0 so Room generates it on insert; because it is outside the constructor, equals and
     * copy ignore it.
     */
    @JvmField
    @Nonnull
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
