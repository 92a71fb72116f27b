/*
 * Carries out the ShopSearchDao operations on the search_records table. Writes go through the
 * three statement helpers built once in the constructor, while each read binds its arguments into
 * a fresh RoomSQLiteQuery. Every method wraps its work in a Callable and hands it with the
 * Continuation to CoroutinesRoom.execute, so the caller suspends until it finishes. Writes pass
 * true and run their one step inside a transaction; reads pass false plus a cancellation signal.
 * Reads turn each cursor row into a StoreSearchRecord through its four-argument constructor, then
 * set id separately.
 */
package com.zenlano.parklane.localDB;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopSearchDao_Impl implements ShopSearchDao {
  // Shared by all three statement helpers and by every query below.
  public final RoomDatabase __db;

  // Runs the INSERT OR REPLACE from ShopSearchDao_Impl$1.
  public final EntityInsertionAdapter<StoreSearchRecord> __insertionAdapterOfStoreSearchRecord;

  // Runs the id-keyed UPDATE from ShopSearchDao_Impl$2.
  public final EntityDeletionOrUpdateAdapter<StoreSearchRecord> __updateAdapterOfStoreSearchRecord;

  // Hands out one compiled DELETE statement that callers acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfClearAllRecords;

  // Each helper is created once here and reused by every call, so all of them work against the
  // same database.
  public ShopSearchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreSearchRecord = new ShopSearchDao_Impl$1(__db);
    this.__updateAdapterOfStoreSearchRecord = new ShopSearchDao_Impl$2(__db);
    this.__preparedStmtOfClearAllRecords = new ShopSearchDao_Impl$3(__db);
  }

  @Override
  public Object insertSearchShopRecord(final StoreSearchRecord record,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreSearchRecord.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRecord(final StoreSearchRecord item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStoreSearchRecord.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAllRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even when the delete or commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRecords.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecords(final int number, final Continuation<? super List<StoreSearchRecord>> $completion) {
    final String _sql = "SELECT * FROM search_records ORDER BY lastSearchTs DESC LIMIT ?";
    // The query is bound here, outside the Callable, and released in the finally block once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, number);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction for this read; the cancellation signal lets the running query
    // stop when the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoreSearchRecord>>() {
      @Override
      @NonNull
      public List<StoreSearchRecord> call() throws Exception {
        // Column indexes are looked up by name, so a renamed column throws rather than reading the
        // wrong field.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchTs");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Cursor count is only a capacity hint; the loop still adds one record per row.
          final List<StoreSearchRecord> _result = new ArrayList<StoreSearchRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreSearchRecord _item;
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTs;
            _tmpTs = _cursor.getLong(_cursorIndexOfTs);
            // The constructor takes no id, so it is copied from the row afterwards; skipping that
            // leaves every record with its default id.
            _item = new StoreSearchRecord(_tmpStoreId,_tmpName,_tmpType,_tmpTs);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object checkRecordExisted(final int storeId, final String name, final int type,
      final Continuation<? super StoreSearchRecord> $completion) {
    final String _sql = "SELECT * FROM search_records as record WHERE record.storeId == ? and record.name == ? and record.type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindString(_argIndex, name);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StoreSearchRecord>() {
      @Override
      @Nullable
      public StoreSearchRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchTs");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final StoreSearchRecord _result;
          // Only the first row is read; the query has no ORDER BY, so if several rows match, which
          // one comes back is not fixed.
          if(_cursor.moveToFirst()) {
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTs;
            _tmpTs = _cursor.getLong(_cursorIndexOfTs);
            _result = new StoreSearchRecord(_tmpStoreId,_tmpName,_tmpType,_tmpTs);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.id = _tmpId;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because these queries use no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
