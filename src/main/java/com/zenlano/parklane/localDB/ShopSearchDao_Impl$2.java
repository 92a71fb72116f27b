/*
 * Binds a StoreSearchRecord into an UPDATE of the row whose id equals the record's id, and
 * ShopSearchDao_Impl runs it for updateRecord.
 */
package com.zenlano.parklane.localDB;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ShopSearchDao_Impl$2 extends EntityDeletionOrUpdateAdapter<StoreSearchRecord> {
  public ShopSearchDao_Impl$2(final ShopSearchDao_Impl owner, RoomDatabase database) {
    super(database);
  }

  public ShopSearchDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE OR REPLACE `search_records` SET `storeId` = ?,`name` = ?,`type` = ?,`lastSearchTs` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final StoreSearchRecord value) {
    stmt.bindLong(1, value.storeId);
    stmt.bindString(2, value.name);
    stmt.bindLong(3, value.type);
    stmt.bindLong(4, value.ts);
    stmt.bindLong(5, value.id);
    // Position 6 feeds the WHERE clause, so the row is found by the same id written at position 5;
    // a record whose id matches no row changes nothing.
    stmt.bindLong(6, value.id);
  }
}
