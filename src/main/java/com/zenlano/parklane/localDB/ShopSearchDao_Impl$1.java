/*
 * Binds a StoreSearchRecord into an INSERT OR REPLACE on search_records, which ShopSearchDao_Impl
 * uses to add a record or overwrite a row whose key conflicts.
 */
package com.zenlano.parklane.localDB;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ShopSearchDao_Impl$1 extends EntityInsertionAdapter<StoreSearchRecord> {
  public ShopSearchDao_Impl$1(final ShopSearchDao_Impl owner, RoomDatabase database) {
    super(database);
  }

  public ShopSearchDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // nullif(?, 0) sends NULL in place of an id of 0, so a record with id 0 is written with id
    // NULL, while id 7 is written as 7.
    return "INSERT OR REPLACE INTO `search_records` (`storeId`,`name`,`type`,`lastSearchTs`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final StoreSearchRecord value) {
    // Positions 1 to 5 follow the column order in createQuery; reordering either side stores
    // fields in the wrong columns.
    stmt.bindLong(1, value.storeId);
    stmt.bindString(2, value.name);
    stmt.bindLong(3, value.type);
    stmt.bindLong(4, value.ts);
    stmt.bindLong(5, value.id);
  }
}
