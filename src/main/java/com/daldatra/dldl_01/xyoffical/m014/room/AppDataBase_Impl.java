/*
 * Opens and manages the SQLite file behind AppDataBase. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates the apkinfo table and Room's master table when the file is first created,
 * and records the identity hash there. On each open, the delegate keeps the connection and starts
 * invalidation tracking, which watches apkinfo so that observable queries such as the LiveData
 * list run again after writes. DlApkDao creates one DLApkDao_Impl lazily and hands the same one to
 * every caller. No auto-migrations or migration specs are declared.
 */
package com.daldatra.dldl_01.xyoffical.m014.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's compiler gives AppDataBase's implementation (Room's compiler
 * does not run in this build). Schema version 1: the apkinfo table of DLApkInfo, keyed by
 * downloadApkPackageName. The identity hash is this schema's; change it with the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  private static final String IDENTITY_HASH = "83458f6aea4c4d83fcc86e66c24889a9";

  private volatile DLApkDao _dLApkDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version the open helper reports. Together with the identity hash passed
    // below, RoomOpenHelper uses it to check an existing file against this schema when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns follow DLApkInfo's fields. The primitive fields (currentSize as long, state
        // as int) and the @NonNull key are NOT NULL; the String, Integer and Long fields allow
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `apkinfo` (`downloadId` TEXT, `downloadIconUrl` TEXT, `downloadApkUrl` TEXT, `downloadApkName` TEXT, `downloadApkPackageName` TEXT NOT NULL, `downloadApkDesc` TEXT, `downloadApkTag` TEXT, `downloadApkNumber` TEXT, `localPath` TEXT, `progress` INTEGER, `currentSize` INTEGER NOT NULL, `totalSize` INTEGER, `state` INTEGER NOT NULL, PRIMARY KEY(`downloadApkPackageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so that later opens can tell whether the file was created for
        // this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration. Registered callbacks are told only after the table has
        // been dropped.
        db.execSQL("DROP TABLE IF EXISTS `apkinfo`");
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
        // The connection is kept in mDatabase for the base class, and invalidation tracking is set
        // up on it, before any registered callback runs.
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
        // Removes full-text search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The schema is taken as valid without reading the table back (version 1, no migrations).
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The database file name comes from the builder configuration: dlapkinfo.db, as given in
    // AppDataBase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The two empty maps mean apkinfo has no shadow table and no database view depends on it.
    // Writes to apkinfo are reported to its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "apkinfo");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects a main-thread call only when main-thread queries are not
    // allowed, and AppDataBase's builder allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so observers of apkinfo are notified once it commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `apkinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changed pages back to the
      // main file, and VACUUM then shrinks that file. VACUUM cannot run inside a transaction, so
      // it is skipped when this call is nested in an outer one.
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
    // Maps the DAO to the converter classes it needs, which Room checks against those added on the
    // builder.
    _typeConvertersMap.put(DLApkDao.class, DLApkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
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
  public DLApkDao DlApkDao() {
    // Double-checked: the volatile read avoids locking once the DAO exists, and the second check
    // under the lock keeps two threads from each building one.
    if (_dLApkDao != null) {
      return _dLApkDao;
    } else {
      synchronized(this) {
        if(_dLApkDao == null) {
          _dLApkDao = new DLApkDao_Impl(this);
        }
        return _dLApkDao;
      }
    }
  }
}
