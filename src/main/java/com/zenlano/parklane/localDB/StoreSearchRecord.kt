package com.zenlano.parklane.localDB

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import javax.annotation.Nonnull

@Entity(tableName = "search_records")
data class StoreSearchRecord (
    @Nonnull @ColumnInfo(name = "storeId") val storeId: Int,
    @Nonnull @ColumnInfo(name = "name") val name: String,
    @Nonnull @ColumnInfo(name = "type") val type: Int,
    @Nonnull @ColumnInfo(name = "lastSearchTs") var ts: Long) {

    /**
     * The id stays 0 until Room assigns it on insert. It is declared outside the constructor, so
     * data-class equals and hashCode ignore it.
     */
    @Nonnull
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
