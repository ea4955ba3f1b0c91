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
import com.dorlanor.data.local.entity.ProductionBuildingEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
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
public final class ProductionBuildingDao_Impl implements ProductionBuildingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductionBuildingEntity> __insertionAdapterOfProductionBuildingEntity;

  private final EntityDeletionOrUpdateAdapter<ProductionBuildingEntity> __updateAdapterOfProductionBuildingEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLevel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAssignedLaborers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public ProductionBuildingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductionBuildingEntity = new EntityInsertionAdapter<ProductionBuildingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `production_buildings` (`account_id`,`building_type`,`level`,`assigned_laborers`,`base_production`,`efficiency_bonus`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductionBuildingEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountId());
        }
        if (entity.getBuildingType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBuildingType());
        }
        statement.bindLong(3, entity.getLevel());
        statement.bindLong(4, entity.getAssignedLaborers());
        statement.bindDouble(5, entity.getBaseProduction());
        statement.bindDouble(6, entity.getEfficiencyBonus());
      }
    };
    this.__updateAdapterOfProductionBuildingEntity = new EntityDeletionOrUpdateAdapter<ProductionBuildingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `production_buildings` SET `account_id` = ?,`building_type` = ?,`level` = ?,`assigned_laborers` = ?,`base_production` = ?,`efficiency_bonus` = ? WHERE `account_id` = ? AND `building_type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductionBuildingEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountId());
        }
        if (entity.getBuildingType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBuildingType());
        }
        statement.bindLong(3, entity.getLevel());
        statement.bindLong(4, entity.getAssignedLaborers());
        statement.bindDouble(5, entity.getBaseProduction());
        statement.bindDouble(6, entity.getEfficiencyBonus());
        if (entity.getAccountId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccountId());
        }
        if (entity.getBuildingType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBuildingType());
        }
      }
    };
    this.__preparedStmtOfUpdateLevel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE production_buildings SET level = ?, efficiency_bonus = ? WHERE account_id = ? AND building_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssignedLaborers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE production_buildings SET assigned_laborers = ? WHERE account_id = ? AND building_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM production_buildings WHERE account_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProductionBuildingEntity building,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductionBuildingEntity.insert(building);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<ProductionBuildingEntity> buildings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductionBuildingEntity.insert(buildings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ProductionBuildingEntity building,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProductionBuildingEntity.handle(building);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLevel(final String accountId, final String buildingType, final int newLevel,
      final double efficiencyBonus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLevel.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newLevel);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, efficiencyBonus);
        _argIndex = 3;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        _argIndex = 4;
        if (buildingType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingType);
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
          __preparedStmtOfUpdateLevel.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAssignedLaborers(final String accountId, final String buildingType,
      final int laborers, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssignedLaborers.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, laborers);
        _argIndex = 2;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        _argIndex = 3;
        if (buildingType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, buildingType);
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
          __preparedStmtOfUpdateAssignedLaborers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAccount(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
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
          __preparedStmtOfDeleteByAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ProductionBuildingEntity>> observeByAccount(final String accountId) {
    final String _sql = "SELECT * FROM production_buildings WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"production_buildings"}, new Callable<List<ProductionBuildingEntity>>() {
      @Override
      @NonNull
      public List<ProductionBuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "building_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAssignedLaborers = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_laborers");
          final int _cursorIndexOfBaseProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "base_production");
          final int _cursorIndexOfEfficiencyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency_bonus");
          final List<ProductionBuildingEntity> _result = new ArrayList<ProductionBuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductionBuildingEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpBuildingType;
            if (_cursor.isNull(_cursorIndexOfBuildingType)) {
              _tmpBuildingType = null;
            } else {
              _tmpBuildingType = _cursor.getString(_cursorIndexOfBuildingType);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpAssignedLaborers;
            _tmpAssignedLaborers = _cursor.getInt(_cursorIndexOfAssignedLaborers);
            final double _tmpBaseProduction;
            _tmpBaseProduction = _cursor.getDouble(_cursorIndexOfBaseProduction);
            final double _tmpEfficiencyBonus;
            _tmpEfficiencyBonus = _cursor.getDouble(_cursorIndexOfEfficiencyBonus);
            _item = new ProductionBuildingEntity(_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpAssignedLaborers,_tmpBaseProduction,_tmpEfficiencyBonus);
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
      final Continuation<? super List<ProductionBuildingEntity>> $completion) {
    final String _sql = "SELECT * FROM production_buildings WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductionBuildingEntity>>() {
      @Override
      @NonNull
      public List<ProductionBuildingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "building_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAssignedLaborers = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_laborers");
          final int _cursorIndexOfBaseProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "base_production");
          final int _cursorIndexOfEfficiencyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency_bonus");
          final List<ProductionBuildingEntity> _result = new ArrayList<ProductionBuildingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductionBuildingEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpBuildingType;
            if (_cursor.isNull(_cursorIndexOfBuildingType)) {
              _tmpBuildingType = null;
            } else {
              _tmpBuildingType = _cursor.getString(_cursorIndexOfBuildingType);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpAssignedLaborers;
            _tmpAssignedLaborers = _cursor.getInt(_cursorIndexOfAssignedLaborers);
            final double _tmpBaseProduction;
            _tmpBaseProduction = _cursor.getDouble(_cursorIndexOfBaseProduction);
            final double _tmpEfficiencyBonus;
            _tmpEfficiencyBonus = _cursor.getDouble(_cursorIndexOfEfficiencyBonus);
            _item = new ProductionBuildingEntity(_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpAssignedLaborers,_tmpBaseProduction,_tmpEfficiencyBonus);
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
  public Object getByAccountAndType(final String accountId, final String buildingType,
      final Continuation<? super ProductionBuildingEntity> $completion) {
    final String _sql = "SELECT * FROM production_buildings WHERE account_id = ? AND building_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (buildingType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductionBuildingEntity>() {
      @Override
      @Nullable
      public ProductionBuildingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "building_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAssignedLaborers = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_laborers");
          final int _cursorIndexOfBaseProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "base_production");
          final int _cursorIndexOfEfficiencyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency_bonus");
          final ProductionBuildingEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpBuildingType;
            if (_cursor.isNull(_cursorIndexOfBuildingType)) {
              _tmpBuildingType = null;
            } else {
              _tmpBuildingType = _cursor.getString(_cursorIndexOfBuildingType);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpAssignedLaborers;
            _tmpAssignedLaborers = _cursor.getInt(_cursorIndexOfAssignedLaborers);
            final double _tmpBaseProduction;
            _tmpBaseProduction = _cursor.getDouble(_cursorIndexOfBaseProduction);
            final double _tmpEfficiencyBonus;
            _tmpEfficiencyBonus = _cursor.getDouble(_cursorIndexOfEfficiencyBonus);
            _result = new ProductionBuildingEntity(_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpAssignedLaborers,_tmpBaseProduction,_tmpEfficiencyBonus);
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
  public Flow<ProductionBuildingEntity> observeByAccountAndType(final String accountId,
      final String buildingType) {
    final String _sql = "SELECT * FROM production_buildings WHERE account_id = ? AND building_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (buildingType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buildingType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"production_buildings"}, new Callable<ProductionBuildingEntity>() {
      @Override
      @Nullable
      public ProductionBuildingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfBuildingType = CursorUtil.getColumnIndexOrThrow(_cursor, "building_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfAssignedLaborers = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_laborers");
          final int _cursorIndexOfBaseProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "base_production");
          final int _cursorIndexOfEfficiencyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiency_bonus");
          final ProductionBuildingEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpBuildingType;
            if (_cursor.isNull(_cursorIndexOfBuildingType)) {
              _tmpBuildingType = null;
            } else {
              _tmpBuildingType = _cursor.getString(_cursorIndexOfBuildingType);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpAssignedLaborers;
            _tmpAssignedLaborers = _cursor.getInt(_cursorIndexOfAssignedLaborers);
            final double _tmpBaseProduction;
            _tmpBaseProduction = _cursor.getDouble(_cursorIndexOfBaseProduction);
            final double _tmpEfficiencyBonus;
            _tmpEfficiencyBonus = _cursor.getDouble(_cursorIndexOfEfficiencyBonus);
            _result = new ProductionBuildingEntity(_tmpAccountId,_tmpBuildingType,_tmpLevel,_tmpAssignedLaborers,_tmpBaseProduction,_tmpEfficiencyBonus);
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
  public Object countByAccount(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM production_buildings WHERE account_id = ?";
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
}
