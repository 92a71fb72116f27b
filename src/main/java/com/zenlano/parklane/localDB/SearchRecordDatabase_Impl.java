/*
 * Backs the search-record store with Room for one table, search_records, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then hands it to the configured SQLite helper factory. On open, the delegate stores the
 * live database in mDatabase and starts the invalidation tracker, which watches only
 * search_records. clearAllTables empties the table off the main thread, and shopSearchDao lazily
 * builds one ShopSearchDao_Impl that all callers share.
 */
package com.zenlano.parklane.localDB;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchRecordDatabase_Impl extends SearchRecordDatabase {
  // Volatile so that the unlocked null check in shopSearchDao sees a fully built DAO once another
  // thread has assigned it.
  private volatile ShopSearchDao _shopSearchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's argument 1 is the schema version; the hash string passed after the delegate
    // must stay equal to the one written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree with onValidateSchema below; id
        // is the only primary key and AUTOINCREMENT, so SQLite never reuses the id of a deleted
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_records` (`storeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `lastSearchTs` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash, and INSERT OR REPLACE keeps that single row current when
        // the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a0cbfbe1a73b348a0d22f2d09ffc0994')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration; callbacks are told only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `search_records`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the tracker and the callbacks run, so that they work against the connection
        // that has just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape: every column is NOT NULL with no default, id has primary-key position 1
        // and the others 0, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSearchRecords = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchRecords.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecords.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecords.put("lastSearchTs", new TableInfo.Column("lastSearchTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecords = new TableInfo("search_records", _columnsSearchRecords, _foreignKeysSearchRecords, _indicesSearchRecords);
        final TableInfo _existingSearchRecords = TableInfo.read(db, "search_records");
        // Any difference from the table read from disk, such as a missing column or a changed
        // type, fails validation and puts both descriptions into the message.
        if (!_infoSearchRecords.equals(_existingSearchRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "search_records(com.zenlano.parklane.localDB.StoreSearchRecord).\n"
                  + " Expected:\n" + _infoSearchRecords + "\n"
                  + " Found:\n" + _existingSearchRecords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a0cbfbe1a73b348a0d22f2d09ffc0994");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so observers are told only about changes to
    // search_records.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_records");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries are allowed, since the delete,
    // checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_records`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run even if the delete threw. A FULL checkpoint writes the log
      // back into the main file, and VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, with the converter classes that its implementation reports.
    _typeConvertersMap.put(ShopSearchDao.class, ShopSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the migration list below are empty, so no automatic migrations are
    // supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ShopSearchDao shopSearchDao() {
    if (_shopSearchDao != null) {
      return _shopSearchDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from each
      // creating a DAO.
      synchronized(this) {
        if(_shopSearchDao == null) {
          _shopSearchDao = new ShopSearchDao_Impl(this);
        }
        return _shopSearchDao;
      }
    }
  }
}
