package com.dorlanor.data.local.dao;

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
import com.dorlanor.data.local.entity.BuildingEntity;
import com.dorlanor.domain.model.BuildStatus;
import com.dorlanor.domain.model.BuildingType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BuildingDao_Impl implements BuildingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BuildingEntity> __insertionAdapterOfBuildingEntity;

  private final EntityDeletionOrUpdateAdapter<BuildingEntity> __updateAdapterOfBuildingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfIncrementLevel;

  private final SharedSQLiteStatement __preparedStmtOfSetBuildingUpgrading;

  private final SharedSQLiteStatement __preparedStmtOfClearUpgradeStatus;

  private final SharedSQLiteStatement __preparedStmtOfMarkBuildingCompleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByAccount;

  public BuildingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuildingEntity = new EntityInsertionAdapter<BuildingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `buildings` (`buildingId`,`accountId`,`buildingType`,`level`,`buildStatus`,`buildStartTime`,`buildCompleteTime`,`upgradeStartTime`,`upgradeCompleteTime`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuildingEntity entity) {
        if (entity.getBuildingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBuildingId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        statement.bindString(3, __BuildingType_enumToString(entity.getBuildingType()));
        statement.bindLong(4, entity.getLevel());
        statement.bindString(5, __BuildStatus_enumToString(entity.getBuildStatus()));
        if (entity.getBuildStartTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBuildStartTime());
        }
        if (entity.getBuildCompleteTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBuildCompleteTime());
        }
        if (entity.getUpgradeStartTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpgradeStartTime());
        }
        if (entity.getUpgradeCompleteTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpgradeCompleteTime());
        }
        statement.bindLong(10, entity.getCreatedAt());
      }
    };
    this.__updateAdapterOfBuildingEntity = new EntityDeletionOrUpdateAdapter<BuildingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `buildings` SET `buildingId` = ?,`accountId` = ?,`buildingType` = ?,`level` = ?,`buildStatus` = ?,`buildStartTime` = ?,`buildCompleteTime` = ?,`upgradeStartTime` = ?,`upgradeCompleteTime` = ?,`createdAt` = ? WHERE `buildingId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuildingEntity entity) {
        if (entity.getBuildingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBuildingId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        statement.bindString(3, __BuildingType_enumToString(entity.getBuildingType()));
        statement.bindLong(4, entity.getLevel());
        statement.bindString(5, __BuildStatus_enumToString(entity.getBuildStatus()));
        if (entity.getBuildStartTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBuildStartTime());
        }
        if (entity.getBuildCompleteTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBuildCompleteTime());
        }
        if (entity.getUpgradeStartTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getUpgradeStartTime());
        }
        if (entity.getUpgradeCompleteTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUpgradeCompleteTime());
        }
        statement.bindLong(10, entity.getCreatedAt());
        if (entity.getBuildingId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBuildingId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM buildings WHERE buildingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementLevel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE buildings SET level = level + 1 WHERE buildingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBuildingUpgrading = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE buildings SET buildStatus = 'UPGRADING', upgradeStartTime = ?, upgradeCompleteTime = ? WHERE buildingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUpgradeStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE buildings SET buildStatus = 'COMPLETED', upgradeCompleteTime = NULL WHERE buildingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBuildingCompleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE buildings SET buildStatus = 'COMPLETED' WHERE buildingId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM buildings WHERE accountId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BuildingEntity building,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBuildingEntity.insertAndReturnId(building);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<BuildingEntity> buildings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBuildingEntity.insert(buildings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final BuildingEntity building,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBuildingEntity.handle(building);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<BuildingEntity> buildings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBuildingEntity.handleMultiple(buildings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String buildingId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (buildingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingId);
        }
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object incrementLevel(final String buildingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementLevel.acquire();
        int _argIndex = 1;
        if (buildingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingId);
        }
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
          __preparedStmtOfIncrementLevel.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setBuildingUpgrading(final String buildingId, final long startTime,
      final long completeTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBuildingUpgrading.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, completeTime);
        _argIndex = 3;
        if (buildingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingId);
        }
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
          __preparedStmtOfSetBuildingUpgrading.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearUpgradeStatus(final String buildingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUpgradeStatus.acquire();
        int _argIndex = 1;
        if (buildingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingId);
        }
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
          __preparedStmtOfClearUpgradeStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markBuildingCompleted(final String buildingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBuildingCompleted.acquire();
        int _argIndex = 1;
        if (buildingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingId);
        }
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
          __preparedStmtOfMarkBuildingCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllByAccount(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByAccount.acquire();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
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
          __preparedStmtOfDeleteAllByAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<BuildingEntity> observeById(final String buildingId) {
    final String _sql = "SELECT * FROM buildings WHERE buildingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<BuildingEntity>() {
      @Override
      @Nullable
      public BuildingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final BuildingEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String buildingId,
      final Continuation<? super BuildingEntity> $completion) {
    final String _sql = "SELECT * FROM buildings WHERE buildingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BuildingEntity>() {
      @Override
      @Nullable
      public BuildingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final BuildingEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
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

  @Override
  public Flow<List<BuildingEntity>> observeAllByAccount(final String accountId) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? ORDER BY buildingType, createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllByAccount(final String accountId,
      final Continuation<? super List<BuildingEntity>> $completion) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? ORDER BY buildingType, createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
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
  public Object getByType(final String accountId, final BuildingType buildingType,
      final Continuation<? super List<BuildingEntity>> $completion) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? AND buildingType = ? ORDER BY buildingType, createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __BuildingType_enumToString(buildingType));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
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
  public Object getTotalCount(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM buildings WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object getBuildingCount(final String accountId, final BuildingType buildingType,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM buildings WHERE accountId = ? AND buildingType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __BuildingType_enumToString(buildingType));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object getTotalAssignedLabor(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(laborCount) FROM labor_assignments WHERE buildingId IN (SELECT buildingId FROM buildings WHERE accountId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Flow<List<BuildingEntity>> observeUpgradingBuildings(final String accountId) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? AND buildStatus = 'UPGRADING' ORDER BY upgradeStartTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUpgradingBuildings(final String accountId,
      final Continuation<? super List<BuildingEntity>> $completion) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? AND buildStatus = 'UPGRADING' ORDER BY upgradeStartTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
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
  public Flow<List<BuildingEntity>> observeInProgressBuildings(final String accountId) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? AND buildStatus = 'IN_PROGRESS' ORDER BY buildStartTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getInProgressBuildings(final String accountId,
      final Continuation<? super List<BuildingEntity>> $completion) {
    final String _sql = "SELECT * FROM buildings WHERE accountId = ? AND buildStatus = 'IN_PROGRESS' ORDER BY buildStartTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingEntity>>() {
      @Override
      @NonNull
      public List<BuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingType");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBuildStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStatus");
          final int _cursorIndexOfBuildStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildStartTime");
          final int _cursorIndexOfBuildCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "buildCompleteTime");
          final int _cursorIndexOfUpgradeStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeStartTime");
          final int _cursorIndexOfUpgradeCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradeCompleteTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<BuildingEntity> _result = new ArrayList<BuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingEntity _item;
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final BuildingType _tmpBuildingType;
            _tmpBuildingType = __BuildingType_stringToEnum(_cursor.getString(_cursorIndexOfBuildingType));
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final BuildStatus _tmpBuildStatus;
            _tmpBuildStatus = __BuildStatus_stringToEnum(_cursor.getString(_cursorIndexOfBuildStatus));
            final Long _tmpBuildStartTime;
            if (_cursor.isNull(_cursorIndexOfBuildStartTime)) {
              _tmpBuildStartTime = null;
            } else {
              _tmpBuildStartTime = _cursor.getLong(_cursorIndexOfBuildStartTime);
            }
            final Long _tmpBuildCompleteTime;
            if (_cursor.isNull(_cursorIndexOfBuildCompleteTime)) {
              _tmpBuildCompleteTime = null;
            } else {
              _tmpBuildCompleteTime = _cursor.getLong(_cursorIndexOfBuildCompleteTime);
            }
            final Long _tmpUpgradeStartTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeStartTime)) {
              _tmpUpgradeStartTime = null;
            } else {
              _tmpUpgradeStartTime = _cursor.getLong(_cursorIndexOfUpgradeStartTime);
            }
            final Long _tmpUpgradeCompleteTime;
            if (_cursor.isNull(_cursorIndexOfUpgradeCompleteTime)) {
              _tmpUpgradeCompleteTime = null;
            } else {
              _tmpUpgradeCompleteTime = _cursor.getLong(_cursorIndexOfUpgradeCompleteTime);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BuildingEntity(_tmpBuildingId,_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpBuildStatus,_tmpBuildStartTime,_tmpBuildCompleteTime,_tmpUpgradeStartTime,_tmpUpgradeCompleteTime,_tmpCreatedAt);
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
  public Flow<Integer> observeWarehouseStorageBonus(final String accountId) {
    final String _sql = "SELECT SUM(level * 5) FROM buildings WHERE accountId = ? AND buildingType = 'WAREHOUSE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getWarehouseStorageBonus(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(level * 5) FROM buildings WHERE accountId = ? AND buildingType = 'WAREHOUSE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Flow<Integer> observeHouseLaborBonus(final String accountId) {
    final String _sql = "SELECT SUM(level) FROM buildings WHERE accountId = ? AND buildingType = 'HOUSE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"buildings"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getHouseLaborBonus(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(level) FROM buildings WHERE accountId = ? AND buildingType = 'HOUSE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Object getBuildingsWithLaborCount(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM buildings WHERE accountId = ? AND buildingId IN (SELECT buildingId FROM labor_assignments WHERE laborCount > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __BuildingType_enumToString(@NonNull final BuildingType _value) {
    switch (_value) {
      case FARM: return "FARM";
      case HOSPITAL: return "HOSPITAL";
      case SCHOOL: return "SCHOOL";
      case TEMPLE: return "TEMPLE";
      case FACTORY: return "FACTORY";
      case HOUSE: return "HOUSE";
      case BARRACKS: return "BARRACKS";
      case WAREHOUSE: return "WAREHOUSE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __BuildStatus_enumToString(@NonNull final BuildStatus _value) {
    switch (_value) {
      case IN_PROGRESS: return "IN_PROGRESS";
      case COMPLETED: return "COMPLETED";
      case UPGRADING: return "UPGRADING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private BuildingType __BuildingType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "FARM": return BuildingType.FARM;
      case "HOSPITAL": return BuildingType.HOSPITAL;
      case "SCHOOL": return BuildingType.SCHOOL;
      case "TEMPLE": return BuildingType.TEMPLE;
      case "FACTORY": return BuildingType.FACTORY;
      case "HOUSE": return BuildingType.HOUSE;
      case "BARRACKS": return BuildingType.BARRACKS;
      case "WAREHOUSE": return BuildingType.WAREHOUSE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private BuildStatus __BuildStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IN_PROGRESS": return BuildStatus.IN_PROGRESS;
      case "COMPLETED": return BuildStatus.COMPLETED;
      case "UPGRADING": return BuildStatus.UPGRADING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
