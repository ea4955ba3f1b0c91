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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dorlanor.data.local.entity.CombatLogEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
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
public final class CombatLogDao_Impl implements CombatLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CombatLogEntity> __insertionAdapterOfCombatLogEntity;

  private final EntityDeletionOrUpdateAdapter<CombatLogEntity> __deletionAdapterOfCombatLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldLogs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsForMission;

  public CombatLogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCombatLogEntity = new EntityInsertionAdapter<CombatLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `combat_logs` (`id`,`missionId`,`combatTime`,`enemyCombatPower`,`playerCombatPower`,`result`,`casualtyStatus`,`resourceRewardsJson`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombatLogEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMissionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMissionId());
        }
        statement.bindLong(3, entity.getCombatTime());
        statement.bindLong(4, entity.getEnemyCombatPower());
        statement.bindLong(5, entity.getPlayerCombatPower());
        if (entity.getResult() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResult());
        }
        if (entity.getCasualtyStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCasualtyStatus());
        }
        if (entity.getResourceRewardsJson() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResourceRewardsJson());
        }
      }
    };
    this.__deletionAdapterOfCombatLogEntity = new EntityDeletionOrUpdateAdapter<CombatLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `combat_logs` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombatLogEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM combat_logs WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldLogs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM combat_logs WHERE combatTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLogsForMission = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM combat_logs WHERE missionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CombatLogEntity log, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCombatLogEntity.insertAndReturnId(log);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<CombatLogEntity> logs,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfCombatLogEntity.insertAndReturnIdsList(logs);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final CombatLogEntity log, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCombatLogEntity.handle(log);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String logId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (logId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, logId);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldLogs(final long beforeTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldLogs.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, beforeTime);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldLogs.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteLogsForMission(final String missionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsForMission.acquire();
        int _argIndex = 1;
        if (missionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, missionId);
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
          __preparedStmtOfDeleteLogsForMission.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLogById(final String logId,
      final Continuation<? super CombatLogEntity> $completion) {
    final String _sql = "SELECT * FROM combat_logs WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (logId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CombatLogEntity>() {
      @Override
      @Nullable
      public CombatLogEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfCombatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "combatTime");
          final int _cursorIndexOfEnemyCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "enemyCombatPower");
          final int _cursorIndexOfPlayerCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCombatPower");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCasualtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "casualtyStatus");
          final int _cursorIndexOfResourceRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceRewardsJson");
          final CombatLogEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final long _tmpCombatTime;
            _tmpCombatTime = _cursor.getLong(_cursorIndexOfCombatTime);
            final int _tmpEnemyCombatPower;
            _tmpEnemyCombatPower = _cursor.getInt(_cursorIndexOfEnemyCombatPower);
            final int _tmpPlayerCombatPower;
            _tmpPlayerCombatPower = _cursor.getInt(_cursorIndexOfPlayerCombatPower);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpCasualtyStatus;
            if (_cursor.isNull(_cursorIndexOfCasualtyStatus)) {
              _tmpCasualtyStatus = null;
            } else {
              _tmpCasualtyStatus = _cursor.getString(_cursorIndexOfCasualtyStatus);
            }
            final String _tmpResourceRewardsJson;
            if (_cursor.isNull(_cursorIndexOfResourceRewardsJson)) {
              _tmpResourceRewardsJson = null;
            } else {
              _tmpResourceRewardsJson = _cursor.getString(_cursorIndexOfResourceRewardsJson);
            }
            _result = new CombatLogEntity(_tmpId,_tmpMissionId,_tmpCombatTime,_tmpEnemyCombatPower,_tmpPlayerCombatPower,_tmpResult,_tmpCasualtyStatus,_tmpResourceRewardsJson);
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
  public Flow<List<CombatLogEntity>> observeLogs(final String missionId) {
    final String _sql = "SELECT * FROM combat_logs WHERE missionId = ? ORDER BY combatTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (missionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, missionId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"combat_logs"}, new Callable<List<CombatLogEntity>>() {
      @Override
      @NonNull
      public List<CombatLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfCombatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "combatTime");
          final int _cursorIndexOfEnemyCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "enemyCombatPower");
          final int _cursorIndexOfPlayerCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCombatPower");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCasualtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "casualtyStatus");
          final int _cursorIndexOfResourceRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceRewardsJson");
          final List<CombatLogEntity> _result = new ArrayList<CombatLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombatLogEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final long _tmpCombatTime;
            _tmpCombatTime = _cursor.getLong(_cursorIndexOfCombatTime);
            final int _tmpEnemyCombatPower;
            _tmpEnemyCombatPower = _cursor.getInt(_cursorIndexOfEnemyCombatPower);
            final int _tmpPlayerCombatPower;
            _tmpPlayerCombatPower = _cursor.getInt(_cursorIndexOfPlayerCombatPower);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpCasualtyStatus;
            if (_cursor.isNull(_cursorIndexOfCasualtyStatus)) {
              _tmpCasualtyStatus = null;
            } else {
              _tmpCasualtyStatus = _cursor.getString(_cursorIndexOfCasualtyStatus);
            }
            final String _tmpResourceRewardsJson;
            if (_cursor.isNull(_cursorIndexOfResourceRewardsJson)) {
              _tmpResourceRewardsJson = null;
            } else {
              _tmpResourceRewardsJson = _cursor.getString(_cursorIndexOfResourceRewardsJson);
            }
            _item = new CombatLogEntity(_tmpId,_tmpMissionId,_tmpCombatTime,_tmpEnemyCombatPower,_tmpPlayerCombatPower,_tmpResult,_tmpCasualtyStatus,_tmpResourceRewardsJson);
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
  public Object getLogs(final String missionId,
      final Continuation<? super List<CombatLogEntity>> $completion) {
    final String _sql = "SELECT * FROM combat_logs WHERE missionId = ? ORDER BY combatTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (missionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, missionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombatLogEntity>>() {
      @Override
      @NonNull
      public List<CombatLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfCombatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "combatTime");
          final int _cursorIndexOfEnemyCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "enemyCombatPower");
          final int _cursorIndexOfPlayerCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCombatPower");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCasualtyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "casualtyStatus");
          final int _cursorIndexOfResourceRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceRewardsJson");
          final List<CombatLogEntity> _result = new ArrayList<CombatLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombatLogEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final long _tmpCombatTime;
            _tmpCombatTime = _cursor.getLong(_cursorIndexOfCombatTime);
            final int _tmpEnemyCombatPower;
            _tmpEnemyCombatPower = _cursor.getInt(_cursorIndexOfEnemyCombatPower);
            final int _tmpPlayerCombatPower;
            _tmpPlayerCombatPower = _cursor.getInt(_cursorIndexOfPlayerCombatPower);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            final String _tmpCasualtyStatus;
            if (_cursor.isNull(_cursorIndexOfCasualtyStatus)) {
              _tmpCasualtyStatus = null;
            } else {
              _tmpCasualtyStatus = _cursor.getString(_cursorIndexOfCasualtyStatus);
            }
            final String _tmpResourceRewardsJson;
            if (_cursor.isNull(_cursorIndexOfResourceRewardsJson)) {
              _tmpResourceRewardsJson = null;
            } else {
              _tmpResourceRewardsJson = _cursor.getString(_cursorIndexOfResourceRewardsJson);
            }
            _item = new CombatLogEntity(_tmpId,_tmpMissionId,_tmpCombatTime,_tmpEnemyCombatPower,_tmpPlayerCombatPower,_tmpResult,_tmpCasualtyStatus,_tmpResourceRewardsJson);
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
  public Object countLogs(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM combat_logs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public Object getCombatStats(final List<String> missionIds,
      final Continuation<? super CombatLogDao.CombatStats> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT SUM(CASE WHEN cl.result = 'victory' THEN 1 ELSE 0 END) as victories, SUM(CASE WHEN cl.result = 'defeat' THEN 1 ELSE 0 END) as defeats FROM combat_logs cl WHERE cl.missionId IN (");
    final int _inputSize = missionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : missionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CombatLogDao.CombatStats>() {
      @Override
      @Nullable
      public CombatLogDao.CombatStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVictories = 0;
          final int _cursorIndexOfDefeats = 1;
          final CombatLogDao.CombatStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpVictories;
            _tmpVictories = _cursor.getInt(_cursorIndexOfVictories);
            final int _tmpDefeats;
            _tmpDefeats = _cursor.getInt(_cursorIndexOfDefeats);
            _result = new CombatLogDao.CombatStats(_tmpVictories,_tmpDefeats);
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
}
