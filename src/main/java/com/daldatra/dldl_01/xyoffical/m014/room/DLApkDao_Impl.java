/*
 * Stores and reads download records in the `apkinfo` table through Room, mapping each row to a
 * DLApkInfo built from thirteen columns. The constructor creates the insert, delete and update
 * helpers once and keeps them in final fields. Every write method runs its single statement inside
 * its own transaction on the injected RoomDatabase. Every read method takes a pooled
 * RoomSQLiteQuery, walks a Cursor to rebuild DLApkInfo objects and releases the query afterwards.
 * getAll wraps the same read in a LiveData that runs the query again after the table changes.
 */
package com.daldatra.dldl_01.xyoffical.m014.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DLApkDao_Impl implements DLApkDao {
  // The database every operation runs against; it also supplies the transactions and the
  // invalidation tracker that getAll relies on.
  private final RoomDatabase __db;

  // Used only by insertApkInfo. Its REPLACE clause overwrites a conflicting row instead of
  // failing.
  private final EntityInsertionAdapter<DLApkInfo> __insertionAdapterOfDLApkInfo;

  // Used only by insertApkInfos. Its ABORT clause makes a conflicting row throw instead of
  // replacing anything.
  private final EntityInsertionAdapter<DLApkInfo> __insertionAdapterOfDLApkInfoAbort;

  // Used by deleteApkInfo. It reads only the package name from the entity it is given.
  private final EntityDeletionOrUpdateAdapter<DLApkInfo> __deletionAdapterOfDLApkInfo;

  // Reusable UPDATE that writes the literal state 7 to every row with a given package name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApkInfoWherePackageName;

  // Reusable UPDATE that writes the literal state 3 to every row with a given package name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApkInfoWherePackageNametoPause;

  // Reusable UPDATE that writes the literal state 4 to every row with a given package name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApkInfoWherePackNametoDownloaded;

  // Reusable DELETE keyed on package name, used by deleteApkInfoWherePackageName.
  private final SharedSQLiteStatement __preparedStmtOfDeleteApkInfoWherePackageName;

  public DLApkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this INSERT sets the placeholder indices 1 to 13 that bind fills below.
    // Adding or reordering a column means changing both the query and every index in bind.
    this.__insertionAdapterOfDLApkInfo = new EntityInsertionAdapter<DLApkInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `apkinfo` (`downloadId`,`downloadIconUrl`,`downloadApkUrl`,`downloadApkName`,`downloadApkPackageName`,`downloadApkDesc`,`downloadApkTag`,`downloadApkNumber`,`localPath`,`progress`,`currentSize`,`totalSize`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DLApkInfo value) {
        // Each nullable field is checked first because bindString rejects a null value. A missing
        // field is therefore bound as SQL NULL explicitly.
        if (value.getDownloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadId());
        }
        if (value.getDownloadIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadIconUrl());
        }
        if (value.getDownloadApkUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadApkUrl());
        }
        if (value.getDownloadApkName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadApkName());
        }
        if (value.getDownloadApkPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadApkPackageName());
        }
        if (value.getDownloadApkDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadApkDesc());
        }
        if (value.getDownloadApkTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadApkTag());
        }
        if (value.getDownloadApkNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadApkNumber());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        // progress is bound with bindLong, so its Integer value is widened to a long. A null is
        // stored as NULL rather than 0.
        if (value.getProgress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getProgress());
        }
        // currentSize is bound with no null check, so it always gets a numeric value. A read later
        // gets back the same number, never null.
        stmt.bindLong(11, value.getCurrentSize());
        // totalSize keeps the null check, so an unknown total stays NULL and reads back as a null
        // Long rather than 0.
        if (value.getTotalSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalSize());
        }
        // state is also bound with no null check, which is why the readers below can read it into
        // a primitive int.
        stmt.bindLong(13, value.getState());
      }
    };
    // Binds exactly like the REPLACE adapter above; only the conflict clause in the query differs.
    this.__insertionAdapterOfDLApkInfoAbort = new EntityInsertionAdapter<DLApkInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a uniqueness constraint makes SQLite throw a constraint
        // exception. That exception reaches the caller of insertApkInfos.
        return "INSERT OR ABORT INTO `apkinfo` (`downloadId`,`downloadIconUrl`,`downloadApkUrl`,`downloadApkName`,`downloadApkPackageName`,`downloadApkDesc`,`downloadApkTag`,`downloadApkNumber`,`localPath`,`progress`,`currentSize`,`totalSize`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DLApkInfo value) {
        if (value.getDownloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadId());
        }
        if (value.getDownloadIconUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadIconUrl());
        }
        if (value.getDownloadApkUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadApkUrl());
        }
        if (value.getDownloadApkName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadApkName());
        }
        if (value.getDownloadApkPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadApkPackageName());
        }
        if (value.getDownloadApkDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadApkDesc());
        }
        if (value.getDownloadApkTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadApkTag());
        }
        if (value.getDownloadApkNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadApkNumber());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getProgress());
        }
        stmt.bindLong(11, value.getCurrentSize());
        if (value.getTotalSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalSize());
        }
        stmt.bindLong(13, value.getState());
      }
    };
    this.__deletionAdapterOfDLApkInfo = new EntityDeletionOrUpdateAdapter<DLApkInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on package name, so every row sharing that name is deleted, not only the one
        // entity that was passed in.
        return "DELETE FROM `apkinfo` WHERE `downloadApkPackageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DLApkInfo value) {
        // A null package name binds NULL. Because `= NULL` is never true in SQL, that call deletes
        // nothing.
        if (value.getDownloadApkPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDownloadApkPackageName());
        }
      }
    };
    this.__preparedStmtOfUpdateApkInfoWherePackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state value is a fixed literal in the SQL, so callers cannot choose it. Only the
        // package name is bound at run time.
        final String _query = "UPDATE apkinfo SET state=7 WHERE downloadApkPackageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateApkInfoWherePackageNametoPause = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the statement above, with the literal 3 written instead.
        final String _query = "UPDATE apkinfo SET state=3 WHERE downloadApkPackageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateApkInfoWherePackNametoDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape again, writing the literal 4.
        final String _query = "UPDATE apkinfo SET state=4 WHERE downloadApkPackageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteApkInfoWherePackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the entity deletion adapter, but takes a bare package name, so
        // callers need no DLApkInfo object.
        final String _query = "DELETE FROM apkinfo WHERE downloadApkPackageName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertApkInfo(DLApkInfo info) {
    // Room's check that this blocking call is not made from inside a suspending, coroutine-based
    // transaction, which would deadlock on the same connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDLApkInfo.insert(info);
      // Marking success is what makes endTransaction commit. If the insert throws, this line is
      // skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertApkInfos(List<DLApkInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDLApkInfoAbort.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApkInfo(DLApkInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDLApkInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApkInfoWherePackageName(String packageName) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for this query. The finally block hands it back, so
    // every acquire must reach that release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApkInfoWherePackageName.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    // Parameters are bound before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but the method does not pass that
      // count on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // even when the update throws.
      __preparedStmtOfUpdateApkInfoWherePackageName.release(_stmt);
    }
  }

  @Override
  public void updateApkInfoWherePackageNametoPause(String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApkInfoWherePackageNametoPause.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApkInfoWherePackageNametoPause.release(_stmt);
    }
  }

  @Override
  public void updateApkInfoWherePackNametoDownloaded(String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApkInfoWherePackNametoDownloaded.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApkInfoWherePackNametoDownloaded.release(_stmt);
    }
  }

  @Override
  public void deleteApkInfoWherePackageName(String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApkInfoWherePackageName.acquire();
    if (packageName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApkInfoWherePackageName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DLApkInfo>> getAll() {
    final String _sql = "SELECT * FROM apkinfo";
    // Acquired once here and reused by every rerun of the callable. For that reason it is not
    // released in the callable's finally block, unlike the synchronous readers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"apkinfo"}, false, new Callable<List<DLApkInfo>>() {
      @Override
      public List<DLApkInfo> call() throws Exception {
        // Runs the query without copying the cursor and with no cancellation signal. The cursor is
        // closed at the end of each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If a column is missing from the
          // result, getColumnIndexOrThrow throws instead of returning -1.
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
          final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
          final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
          final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
          final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
          final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
          final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Presized to the cursor's row count, so adding rows never grows the list.
          final List<DLApkInfo> _result = new ArrayList<DLApkInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. An empty
          // table yields an empty list, not null.
          while(_cursor.moveToNext()) {
            final DLApkInfo _item;
            final String _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            }
            final String _tmpDownloadIconUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
              _tmpDownloadIconUrl = null;
            } else {
              _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
            }
            final String _tmpDownloadApkUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
              _tmpDownloadApkUrl = null;
            } else {
              _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
            }
            final String _tmpDownloadApkName;
            if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
              _tmpDownloadApkName = null;
            } else {
              _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
            }
            final String _tmpDownloadApkPackageName;
            if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
              _tmpDownloadApkPackageName = null;
            } else {
              _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
            }
            final String _tmpDownloadApkDesc;
            if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
              _tmpDownloadApkDesc = null;
            } else {
              _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
            }
            final String _tmpDownloadApkTag;
            if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
              _tmpDownloadApkTag = null;
            } else {
              _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
            }
            final String _tmpDownloadApkNumber;
            if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
              _tmpDownloadApkNumber = null;
            } else {
              _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            // progress is a nullable Integer. getInt on a NULL column returns 0, so the isNull
            // check is what keeps a missing value apart from a real 0.
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            // currentSize is read straight into a long with no null check. This matches the
            // writers, which always bind a number for it.
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            final Long _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // Arguments must follow the constructor's parameter order exactly. Swapping two String
            // columns here would compile and silently mix the fields up.
            _item = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable itself is garbage collected, since the
      // LiveData may run the callable many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DLApkInfo> getAllApkInfo() {
    final String _sql = "SELECT * FROM apkinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes after the query is acquired. If it throws, this method never reaches the
    // finally block that would release the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
      final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
      final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
      final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
      final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
      final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
      final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Each row becomes a new DLApkInfo. The list is not tied to the database, so later writes do
      // not change it.
      final List<DLApkInfo> _result = new ArrayList<DLApkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DLApkInfo _item;
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDownloadIconUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
          _tmpDownloadIconUrl = null;
        } else {
          _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
        }
        final String _tmpDownloadApkUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
          _tmpDownloadApkUrl = null;
        } else {
          _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
        }
        final String _tmpDownloadApkName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
          _tmpDownloadApkName = null;
        } else {
          _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
        }
        final String _tmpDownloadApkPackageName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
          _tmpDownloadApkPackageName = null;
        } else {
          _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
        }
        final String _tmpDownloadApkDesc;
        if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
          _tmpDownloadApkDesc = null;
        } else {
          _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
        }
        final String _tmpDownloadApkTag;
        if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
          _tmpDownloadApkTag = null;
        } else {
          _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
        }
        final String _tmpDownloadApkNumber;
        if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
          _tmpDownloadApkNumber = null;
        } else {
          _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to Room's pool. Both run in finally, so an
      // exception while reading does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DLApkInfo> loadAllByDownloadStatus(int state) {
    final String _sql = "SELECT * FROM apkinfo WHERE state = ? ";
    // The 1 is the number of bind arguments. It must match the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int state is widened to a long for binding. The comparison in SQLite is numeric.
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
      final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
      final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
      final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
      final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
      final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
      final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<DLApkInfo> _result = new ArrayList<DLApkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DLApkInfo _item;
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDownloadIconUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
          _tmpDownloadIconUrl = null;
        } else {
          _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
        }
        final String _tmpDownloadApkUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
          _tmpDownloadApkUrl = null;
        } else {
          _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
        }
        final String _tmpDownloadApkName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
          _tmpDownloadApkName = null;
        } else {
          _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
        }
        final String _tmpDownloadApkPackageName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
          _tmpDownloadApkPackageName = null;
        } else {
          _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
        }
        final String _tmpDownloadApkDesc;
        if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
          _tmpDownloadApkDesc = null;
        } else {
          _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
        }
        final String _tmpDownloadApkTag;
        if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
          _tmpDownloadApkTag = null;
        } else {
          _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
        }
        final String _tmpDownloadApkNumber;
        if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
          _tmpDownloadApkNumber = null;
        } else {
          _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DLApkInfo> loadAllByDownloadingStatus(int state) {
    // Changing `<` to `<=` would add rows whose state equals the argument to every caller's
    // result.
    final String _sql = "SELECT * FROM apkinfo WHERE state < ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // The bound query is ready before this check, matching the order used by the other synchronous
    // readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
      final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
      final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
      final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
      final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
      final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
      final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // The list is filled in cursor order. The SQL has no ORDER BY, so that order is whatever
      // SQLite returns.
      final List<DLApkInfo> _result = new ArrayList<DLApkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DLApkInfo _item;
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDownloadIconUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
          _tmpDownloadIconUrl = null;
        } else {
          _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
        }
        final String _tmpDownloadApkUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
          _tmpDownloadApkUrl = null;
        } else {
          _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
        }
        final String _tmpDownloadApkName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
          _tmpDownloadApkName = null;
        } else {
          _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
        }
        final String _tmpDownloadApkPackageName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
          _tmpDownloadApkPackageName = null;
        } else {
          _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
        }
        final String _tmpDownloadApkDesc;
        if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
          _tmpDownloadApkDesc = null;
        } else {
          _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
        }
        final String _tmpDownloadApkTag;
        if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
          _tmpDownloadApkTag = null;
        } else {
          _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
        }
        final String _tmpDownloadApkNumber;
        if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
          _tmpDownloadApkNumber = null;
        } else {
          _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DLApkInfo loadByDownloadApkPackageName(String downloadApkPackageName) {
    final String _sql = "SELECT * FROM apkinfo WHERE downloadApkPackageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (downloadApkPackageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, downloadApkPackageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
      final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
      final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
      final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
      final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
      final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
      final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final DLApkInfo _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // instead of reading a row that is not there.
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDownloadIconUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
          _tmpDownloadIconUrl = null;
        } else {
          _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
        }
        final String _tmpDownloadApkUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
          _tmpDownloadApkUrl = null;
        } else {
          _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
        }
        final String _tmpDownloadApkName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
          _tmpDownloadApkName = null;
        } else {
          _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
        }
        final String _tmpDownloadApkPackageName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
          _tmpDownloadApkPackageName = null;
        } else {
          _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
        }
        final String _tmpDownloadApkDesc;
        if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
          _tmpDownloadApkDesc = null;
        } else {
          _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
        }
        final String _tmpDownloadApkTag;
        if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
          _tmpDownloadApkTag = null;
        } else {
          _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
        }
        final String _tmpDownloadApkNumber;
        if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
          _tmpDownloadApkNumber = null;
        } else {
          _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
      } else {
        // null is the only "not found" signal, so callers must check for it before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DLApkInfo loadDownloadingID(String id) {
    final String _sql = "SELECT * FROM apkinfo WHERE downloadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Like the other synchronous reads, the cursor is not copied; it is read directly and closed
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfDownloadIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIconUrl");
      final int _cursorIndexOfDownloadApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkUrl");
      final int _cursorIndexOfDownloadApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkName");
      final int _cursorIndexOfDownloadApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkPackageName");
      final int _cursorIndexOfDownloadApkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkDesc");
      final int _cursorIndexOfDownloadApkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkTag");
      final int _cursorIndexOfDownloadApkNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadApkNumber");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final DLApkInfo _result;
      // Only the first matching row is mapped. A second row with the same downloadId, if the
      // schema allows one, is never read.
      if(_cursor.moveToFirst()) {
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpDownloadIconUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadIconUrl)) {
          _tmpDownloadIconUrl = null;
        } else {
          _tmpDownloadIconUrl = _cursor.getString(_cursorIndexOfDownloadIconUrl);
        }
        final String _tmpDownloadApkUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadApkUrl)) {
          _tmpDownloadApkUrl = null;
        } else {
          _tmpDownloadApkUrl = _cursor.getString(_cursorIndexOfDownloadApkUrl);
        }
        final String _tmpDownloadApkName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkName)) {
          _tmpDownloadApkName = null;
        } else {
          _tmpDownloadApkName = _cursor.getString(_cursorIndexOfDownloadApkName);
        }
        final String _tmpDownloadApkPackageName;
        if (_cursor.isNull(_cursorIndexOfDownloadApkPackageName)) {
          _tmpDownloadApkPackageName = null;
        } else {
          _tmpDownloadApkPackageName = _cursor.getString(_cursorIndexOfDownloadApkPackageName);
        }
        final String _tmpDownloadApkDesc;
        if (_cursor.isNull(_cursorIndexOfDownloadApkDesc)) {
          _tmpDownloadApkDesc = null;
        } else {
          _tmpDownloadApkDesc = _cursor.getString(_cursorIndexOfDownloadApkDesc);
        }
        final String _tmpDownloadApkTag;
        if (_cursor.isNull(_cursorIndexOfDownloadApkTag)) {
          _tmpDownloadApkTag = null;
        } else {
          _tmpDownloadApkTag = _cursor.getString(_cursorIndexOfDownloadApkTag);
        }
        final String _tmpDownloadApkNumber;
        if (_cursor.isNull(_cursorIndexOfDownloadApkNumber)) {
          _tmpDownloadApkNumber = null;
        } else {
          _tmpDownloadApkNumber = _cursor.getString(_cursorIndexOfDownloadApkNumber);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final Long _tmpTotalSize;
        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
          _tmpTotalSize = null;
        } else {
          _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result = new DLApkInfo(_tmpDownloadId,_tmpDownloadIconUrl,_tmpDownloadApkUrl,_tmpDownloadApkName,_tmpDownloadApkPackageName,_tmpDownloadApkDesc,_tmpDownloadApkTag,_tmpDownloadApkNumber,_tmpLocalPath,_tmpProgress,_tmpCurrentSize,_tmpTotalSize,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, Integer/int or
  // Long/long. No type converter is needed to read or write this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
