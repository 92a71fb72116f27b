/*
 * Holds the reusable DELETE that empties search_records; ShopSearchDao_Impl acquires it, runs it
 * inside a transaction and releases it afterwards.
 */
package com.zenlano.parklane.localDB;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ShopSearchDao_Impl$3 extends SharedSQLiteStatement {
  public ShopSearchDao_Impl$3(final ShopSearchDao_Impl owner, RoomDatabase database) {
    super(database);
  }

  public ShopSearchDao_Impl$3(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM search_records";
    return _query;
  }
}
