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
import com.dorlanor.data.local.entity.ResourceEntity;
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
public final class ResourceDao_Impl implements ResourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity;

  private final EntityDeletionOrUpdateAdapter<ResourceEntity> __updateAdapterOfResourceEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAmount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public ResourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceEntity = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `resources` (`account_id`,`resource_type`,`current_amount`,`storage_cap`,`production_rate`,`consumption_rate`,`last_updated`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResourceEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountId());
        }
        if (entity.getResourceType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceType());
        }
        statement.bindLong(3, entity.getCurrentAmount());
        statement.bindLong(4, entity.getStorageCap());
        statement.bindDouble(5, entity.getProductionRate());
        statement.bindDouble(6, entity.getConsumptionRate());
        statement.bindLong(7, entity.getLastUpdated());
      }
    };
    this.__updateAdapterOfResourceEntity = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `resources` SET `account_id` = ?,`resource_type` = ?,`current_amount` = ?,`storage_cap` = ?,`production_rate` = ?,`consumption_rate` = ?,`last_updated` = ? WHERE `account_id` = ? AND `resource_type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResourceEntity entity) {
        if (entity.getAccountId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAccountId());
        }
        if (entity.getResourceType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceType());
        }
        statement.bindLong(3, entity.getCurrentAmount());
        statement.bindLong(4, entity.getStorageCap());
        statement.bindDouble(5, entity.getProductionRate());
        statement.bindDouble(6, entity.getConsumptionRate());
        statement.bindLong(7, entity.getLastUpdated());
        if (entity.getAccountId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAccountId());
        }
        if (entity.getResourceType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getResourceType());
        }
      }
    };
    this.__preparedStmtOfUpdateAmount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE resources SET current_amount = ?, last_updated = ? WHERE account_id = ? AND resource_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM resources WHERE account_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ResourceEntity resource,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfResourceEntity.insert(resource);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<ResourceEntity> resources,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfResourceEntity.insert(resources);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ResourceEntity resource,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfResourceEntity.handle(resource);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAmount(final String accountId, final String resourceType,
      final long newAmount, final long lastUpdated, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAmount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newAmount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastUpdated);
        _argIndex = 3;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        _argIndex = 4;
        if (resourceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, resourceType);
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
          __preparedStmtOfUpdateAmount.release(_stmt);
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
  public Flow<List<ResourceEntity>> observeByAccount(final String accountId) {
    final String _sql = "SELECT * FROM resources WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources"}, new Callable<List<ResourceEntity>>() {
      @Override
      @NonNull
      public List<ResourceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
          final int _cursorIndexOfCurrentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_amount");
          final int _cursorIndexOfStorageCap = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_cap");
          final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
          final int _cursorIndexOfConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_rate");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final List<ResourceEntity> _result = new ArrayList<ResourceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ResourceEntity _item;
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpResourceType;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType = null;
            } else {
              _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            }
            final long _tmpCurrentAmount;
            _tmpCurrentAmount = _cursor.getLong(_cursorIndexOfCurrentAmount);
            final long _tmpStorageCap;
            _tmpStorageCap = _cursor.getLong(_cursorIndexOfStorageCap);
            final double _tmpProductionRate;
            _tmpProductionRate = _cursor.getDouble(_cursorIndexOfProductionRate);
            final double _tmpConsumptionRate;
            _tmpConsumptionRate = _cursor.getDouble(_cursorIndexOfConsumptionRate);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item = new ResourceEntity(_tmpAccountId,_tmpResourceType,_tmpCurrentAmount,_tmpStorageCap,_tmpProductionRate,_tmpConsumptionRate,_tmpLastUpdated);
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
  public Object getByAccountAndType(final String accountId, final String resourceType,
      final Continuation<? super ResourceEntity> $completion) {
    final String _sql = "SELECT * FROM resources WHERE account_id = ? AND resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (resourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ResourceEntity>() {
      @Override
      @Nullable
      public ResourceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
          final int _cursorIndexOfCurrentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_amount");
          final int _cursorIndexOfStorageCap = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_cap");
          final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
          final int _cursorIndexOfConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_rate");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final ResourceEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpResourceType;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType = null;
            } else {
              _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            }
            final long _tmpCurrentAmount;
            _tmpCurrentAmount = _cursor.getLong(_cursorIndexOfCurrentAmount);
            final long _tmpStorageCap;
            _tmpStorageCap = _cursor.getLong(_cursorIndexOfStorageCap);
            final double _tmpProductionRate;
            _tmpProductionRate = _cursor.getDouble(_cursorIndexOfProductionRate);
            final double _tmpConsumptionRate;
            _tmpConsumptionRate = _cursor.getDouble(_cursorIndexOfConsumptionRate);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result = new ResourceEntity(_tmpAccountId,_tmpResourceType,_tmpCurrentAmount,_tmpStorageCap,_tmpProductionRate,_tmpConsumptionRate,_tmpLastUpdated);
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
  public Flow<ResourceEntity> observeByAccountAndType(final String accountId,
      final String resourceType) {
    final String _sql = "SELECT * FROM resources WHERE account_id = ? AND resource_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (resourceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources"}, new Callable<ResourceEntity>() {
      @Override
      @Nullable
      public ResourceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
          final int _cursorIndexOfCurrentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_amount");
          final int _cursorIndexOfStorageCap = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_cap");
          final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
          final int _cursorIndexOfConsumptionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_rate");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final ResourceEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpResourceType;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType = null;
            } else {
              _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            }
            final long _tmpCurrentAmount;
            _tmpCurrentAmount = _cursor.getLong(_cursorIndexOfCurrentAmount);
            final long _tmpStorageCap;
            _tmpStorageCap = _cursor.getLong(_cursorIndexOfStorageCap);
            final double _tmpProductionRate;
            _tmpProductionRate = _cursor.getDouble(_cursorIndexOfProductionRate);
            final double _tmpConsumptionRate;
            _tmpConsumptionRate = _cursor.getDouble(_cursorIndexOfConsumptionRate);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result = new ResourceEntity(_tmpAccountId,_tmpResourceType,_tmpCurrentAmount,_tmpStorageCap,_tmpProductionRate,_tmpConsumptionRate,_tmpLastUpdated);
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
    final String _sql = "SELECT COUNT(*) FROM resources WHERE account_id = ?";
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
