package com.dorlanor.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dorlanor.data.local.entity.BuildingUpgradeRecordEntity;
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
public final class BuildingUpgradeRecordDao_Impl implements BuildingUpgradeRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BuildingUpgradeRecordEntity> __insertionAdapterOfBuildingUpgradeRecordEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBuildingId;

  public BuildingUpgradeRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuildingUpgradeRecordEntity = new EntityInsertionAdapter<BuildingUpgradeRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `building_upgrade_records` (`id`,`buildingId`,`fromLevel`,`toLevel`,`costFood`,`costMedical`,`costEducation`,`costFaith`,`costMilitary`,`upgradedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BuildingUpgradeRecordEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBuildingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBuildingId());
        }
        statement.bindLong(3, entity.getFromLevel());
        statement.bindLong(4, entity.getToLevel());
        statement.bindLong(5, entity.getCostFood());
        statement.bindLong(6, entity.getCostMedical());
        statement.bindLong(7, entity.getCostEducation());
        statement.bindLong(8, entity.getCostFaith());
        statement.bindLong(9, entity.getCostMilitary());
        statement.bindLong(10, entity.getUpgradedAt());
      }
    };
    this.__preparedStmtOfDeleteByBuildingId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM building_upgrade_records WHERE buildingId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BuildingUpgradeRecordEntity record,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBuildingUpgradeRecordEntity.insertAndReturnId(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<BuildingUpgradeRecordEntity> records,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBuildingUpgradeRecordEntity.insert(records);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByBuildingId(final String buildingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBuildingId.acquire();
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
          __preparedStmtOfDeleteByBuildingId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id,
      final Continuation<? super BuildingUpgradeRecordEntity> $completion) {
    final String _sql = "SELECT * FROM building_upgrade_records WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BuildingUpgradeRecordEntity>() {
      @Override
      @Nullable
      public BuildingUpgradeRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFromLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLevel");
          final int _cursorIndexOfToLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "toLevel");
          final int _cursorIndexOfCostFood = CursorUtil.getColumnIndexOrThrow(_cursor, "costFood");
          final int _cursorIndexOfCostMedical = CursorUtil.getColumnIndexOrThrow(_cursor, "costMedical");
          final int _cursorIndexOfCostEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "costEducation");
          final int _cursorIndexOfCostFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "costFaith");
          final int _cursorIndexOfCostMilitary = CursorUtil.getColumnIndexOrThrow(_cursor, "costMilitary");
          final int _cursorIndexOfUpgradedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradedAt");
          final BuildingUpgradeRecordEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final int _tmpFromLevel;
            _tmpFromLevel = _cursor.getInt(_cursorIndexOfFromLevel);
            final int _tmpToLevel;
            _tmpToLevel = _cursor.getInt(_cursorIndexOfToLevel);
            final int _tmpCostFood;
            _tmpCostFood = _cursor.getInt(_cursorIndexOfCostFood);
            final int _tmpCostMedical;
            _tmpCostMedical = _cursor.getInt(_cursorIndexOfCostMedical);
            final int _tmpCostEducation;
            _tmpCostEducation = _cursor.getInt(_cursorIndexOfCostEducation);
            final int _tmpCostFaith;
            _tmpCostFaith = _cursor.getInt(_cursorIndexOfCostFaith);
            final int _tmpCostMilitary;
            _tmpCostMilitary = _cursor.getInt(_cursorIndexOfCostMilitary);
            final long _tmpUpgradedAt;
            _tmpUpgradedAt = _cursor.getLong(_cursorIndexOfUpgradedAt);
            _result = new BuildingUpgradeRecordEntity(_tmpId,_tmpBuildingId,_tmpFromLevel,_tmpToLevel,_tmpCostFood,_tmpCostMedical,_tmpCostEducation,_tmpCostFaith,_tmpCostMilitary,_tmpUpgradedAt);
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
  public Flow<List<BuildingUpgradeRecordEntity>> observeByBuildingId(final String buildingId) {
    final String _sql = "SELECT * FROM building_upgrade_records WHERE buildingId = ? ORDER BY upgradedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"building_upgrade_records"}, new Callable<List<BuildingUpgradeRecordEntity>>() {
      @Override
      @NonNull
      public List<BuildingUpgradeRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFromLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLevel");
          final int _cursorIndexOfToLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "toLevel");
          final int _cursorIndexOfCostFood = CursorUtil.getColumnIndexOrThrow(_cursor, "costFood");
          final int _cursorIndexOfCostMedical = CursorUtil.getColumnIndexOrThrow(_cursor, "costMedical");
          final int _cursorIndexOfCostEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "costEducation");
          final int _cursorIndexOfCostFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "costFaith");
          final int _cursorIndexOfCostMilitary = CursorUtil.getColumnIndexOrThrow(_cursor, "costMilitary");
          final int _cursorIndexOfUpgradedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradedAt");
          final List<BuildingUpgradeRecordEntity> _result = new ArrayList<BuildingUpgradeRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingUpgradeRecordEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final int _tmpFromLevel;
            _tmpFromLevel = _cursor.getInt(_cursorIndexOfFromLevel);
            final int _tmpToLevel;
            _tmpToLevel = _cursor.getInt(_cursorIndexOfToLevel);
            final int _tmpCostFood;
            _tmpCostFood = _cursor.getInt(_cursorIndexOfCostFood);
            final int _tmpCostMedical;
            _tmpCostMedical = _cursor.getInt(_cursorIndexOfCostMedical);
            final int _tmpCostEducation;
            _tmpCostEducation = _cursor.getInt(_cursorIndexOfCostEducation);
            final int _tmpCostFaith;
            _tmpCostFaith = _cursor.getInt(_cursorIndexOfCostFaith);
            final int _tmpCostMilitary;
            _tmpCostMilitary = _cursor.getInt(_cursorIndexOfCostMilitary);
            final long _tmpUpgradedAt;
            _tmpUpgradedAt = _cursor.getLong(_cursorIndexOfUpgradedAt);
            _item = new BuildingUpgradeRecordEntity(_tmpId,_tmpBuildingId,_tmpFromLevel,_tmpToLevel,_tmpCostFood,_tmpCostMedical,_tmpCostEducation,_tmpCostFaith,_tmpCostMilitary,_tmpUpgradedAt);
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
  public Object getByBuildingId(final String buildingId,
      final Continuation<? super List<BuildingUpgradeRecordEntity>> $completion) {
    final String _sql = "SELECT * FROM building_upgrade_records WHERE buildingId = ? ORDER BY upgradedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingUpgradeRecordEntity>>() {
      @Override
      @NonNull
      public List<BuildingUpgradeRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFromLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLevel");
          final int _cursorIndexOfToLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "toLevel");
          final int _cursorIndexOfCostFood = CursorUtil.getColumnIndexOrThrow(_cursor, "costFood");
          final int _cursorIndexOfCostMedical = CursorUtil.getColumnIndexOrThrow(_cursor, "costMedical");
          final int _cursorIndexOfCostEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "costEducation");
          final int _cursorIndexOfCostFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "costFaith");
          final int _cursorIndexOfCostMilitary = CursorUtil.getColumnIndexOrThrow(_cursor, "costMilitary");
          final int _cursorIndexOfUpgradedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradedAt");
          final List<BuildingUpgradeRecordEntity> _result = new ArrayList<BuildingUpgradeRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingUpgradeRecordEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final int _tmpFromLevel;
            _tmpFromLevel = _cursor.getInt(_cursorIndexOfFromLevel);
            final int _tmpToLevel;
            _tmpToLevel = _cursor.getInt(_cursorIndexOfToLevel);
            final int _tmpCostFood;
            _tmpCostFood = _cursor.getInt(_cursorIndexOfCostFood);
            final int _tmpCostMedical;
            _tmpCostMedical = _cursor.getInt(_cursorIndexOfCostMedical);
            final int _tmpCostEducation;
            _tmpCostEducation = _cursor.getInt(_cursorIndexOfCostEducation);
            final int _tmpCostFaith;
            _tmpCostFaith = _cursor.getInt(_cursorIndexOfCostFaith);
            final int _tmpCostMilitary;
            _tmpCostMilitary = _cursor.getInt(_cursorIndexOfCostMilitary);
            final long _tmpUpgradedAt;
            _tmpUpgradedAt = _cursor.getLong(_cursorIndexOfUpgradedAt);
            _item = new BuildingUpgradeRecordEntity(_tmpId,_tmpBuildingId,_tmpFromLevel,_tmpToLevel,_tmpCostFood,_tmpCostMedical,_tmpCostEducation,_tmpCostFaith,_tmpCostMilitary,_tmpUpgradedAt);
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
  public Object getRecentByBuildingIds(final List<String> buildingIds, final int limit,
      final Continuation<? super List<BuildingUpgradeRecordEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM building_upgrade_records WHERE buildingId IN (");
    final int _inputSize = buildingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY upgradedAt DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : buildingIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingUpgradeRecordEntity>>() {
      @Override
      @NonNull
      public List<BuildingUpgradeRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFromLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLevel");
          final int _cursorIndexOfToLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "toLevel");
          final int _cursorIndexOfCostFood = CursorUtil.getColumnIndexOrThrow(_cursor, "costFood");
          final int _cursorIndexOfCostMedical = CursorUtil.getColumnIndexOrThrow(_cursor, "costMedical");
          final int _cursorIndexOfCostEducation = CursorUtil.getColumnIndexOrThrow(_cursor, "costEducation");
          final int _cursorIndexOfCostFaith = CursorUtil.getColumnIndexOrThrow(_cursor, "costFaith");
          final int _cursorIndexOfCostMilitary = CursorUtil.getColumnIndexOrThrow(_cursor, "costMilitary");
          final int _cursorIndexOfUpgradedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "upgradedAt");
          final List<BuildingUpgradeRecordEntity> _result = new ArrayList<BuildingUpgradeRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingUpgradeRecordEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final int _tmpFromLevel;
            _tmpFromLevel = _cursor.getInt(_cursorIndexOfFromLevel);
            final int _tmpToLevel;
            _tmpToLevel = _cursor.getInt(_cursorIndexOfToLevel);
            final int _tmpCostFood;
            _tmpCostFood = _cursor.getInt(_cursorIndexOfCostFood);
            final int _tmpCostMedical;
            _tmpCostMedical = _cursor.getInt(_cursorIndexOfCostMedical);
            final int _tmpCostEducation;
            _tmpCostEducation = _cursor.getInt(_cursorIndexOfCostEducation);
            final int _tmpCostFaith;
            _tmpCostFaith = _cursor.getInt(_cursorIndexOfCostFaith);
            final int _tmpCostMilitary;
            _tmpCostMilitary = _cursor.getInt(_cursorIndexOfCostMilitary);
            final long _tmpUpgradedAt;
            _tmpUpgradedAt = _cursor.getLong(_cursorIndexOfUpgradedAt);
            _item_1 = new BuildingUpgradeRecordEntity(_tmpId,_tmpBuildingId,_tmpFromLevel,_tmpToLevel,_tmpCostFood,_tmpCostMedical,_tmpCostEducation,_tmpCostFaith,_tmpCostMilitary,_tmpUpgradedAt);
            _result.add(_item_1);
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
  public Object getUpgradeCountByBuilding(final String buildingId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM building_upgrade_records WHERE buildingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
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
  public Object getTotalUpgradeCost(final String buildingId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(costFood + costMedical + costEducation + costFaith + costMilitary) FROM building_upgrade_records WHERE buildingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buildingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingId);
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
  public Object getTotalUpgradeCount(final List<String> buildingIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM building_upgrade_records WHERE buildingId IN (");
    final int _inputSize = buildingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : buildingIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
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
  public Object deleteByBuildingIds(final List<String> buildingIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM building_upgrade_records WHERE buildingId IN (");
        final int _inputSize = buildingIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : buildingIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
