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
import com.dorlanor.data.local.entity.MilitaryUnitEntity;
import java.lang.Class;
import java.lang.Exception;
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
public final class MilitaryUnitDao_Impl implements MilitaryUnitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MilitaryUnitEntity> __insertionAdapterOfMilitaryUnitEntity;

  private final EntityDeletionOrUpdateAdapter<MilitaryUnitEntity> __deletionAdapterOfMilitaryUnitEntity;

  private final EntityDeletionOrUpdateAdapter<MilitaryUnitEntity> __updateAdapterOfMilitaryUnitEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public MilitaryUnitDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMilitaryUnitEntity = new EntityInsertionAdapter<MilitaryUnitEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `military_units` (`id`,`accountId`,`status`,`isEquipped`,`combatPower`,`createdAt`,`injuryLevel`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MilitaryUnitEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final int _tmp = entity.isEquipped() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCombatPower());
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getInjuryLevel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInjuryLevel());
        }
      }
    };
    this.__deletionAdapterOfMilitaryUnitEntity = new EntityDeletionOrUpdateAdapter<MilitaryUnitEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `military_units` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MilitaryUnitEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMilitaryUnitEntity = new EntityDeletionOrUpdateAdapter<MilitaryUnitEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `military_units` SET `id` = ?,`accountId` = ?,`status` = ?,`isEquipped` = ?,`combatPower` = ?,`createdAt` = ?,`injuryLevel` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MilitaryUnitEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final int _tmp = entity.isEquipped() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCombatPower());
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getInjuryLevel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInjuryLevel());
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM military_units WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE military_units SET status = ?, injuryLevel = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MilitaryUnitEntity unit,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMilitaryUnitEntity.insertAndReturnId(unit);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<MilitaryUnitEntity> units,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMilitaryUnitEntity.insertAndReturnIdsList(units);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MilitaryUnitEntity unit,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMilitaryUnitEntity.handle(unit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final MilitaryUnitEntity unit,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMilitaryUnitEntity.handle(unit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String unitId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (unitId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, unitId);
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
  public Object updateStatus(final String unitId, final String status, final String injuryLevel,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        if (injuryLevel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, injuryLevel);
        }
        _argIndex = 3;
        if (unitId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, unitId);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MilitaryUnitEntity>> observeUnits(final String accountId) {
    final String _sql = "SELECT * FROM military_units WHERE accountId = ? ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"military_units"}, new Callable<List<MilitaryUnitEntity>>() {
      @Override
      @NonNull
      public List<MilitaryUnitEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsEquipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isEquipped");
          final int _cursorIndexOfCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "combatPower");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInjuryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "injuryLevel");
          final List<MilitaryUnitEntity> _result = new ArrayList<MilitaryUnitEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MilitaryUnitEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsEquipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEquipped);
            _tmpIsEquipped = _tmp != 0;
            final int _tmpCombatPower;
            _tmpCombatPower = _cursor.getInt(_cursorIndexOfCombatPower);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInjuryLevel;
            if (_cursor.isNull(_cursorIndexOfInjuryLevel)) {
              _tmpInjuryLevel = null;
            } else {
              _tmpInjuryLevel = _cursor.getString(_cursorIndexOfInjuryLevel);
            }
            _item = new MilitaryUnitEntity(_tmpId,_tmpAccountId,_tmpStatus,_tmpIsEquipped,_tmpCombatPower,_tmpCreatedAt,_tmpInjuryLevel);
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
  public Object getAvailableUnits(final String accountId,
      final Continuation<? super List<MilitaryUnitEntity>> $completion) {
    final String _sql = "SELECT * FROM military_units WHERE accountId = ? AND status = 'IDLE' ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MilitaryUnitEntity>>() {
      @Override
      @NonNull
      public List<MilitaryUnitEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsEquipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isEquipped");
          final int _cursorIndexOfCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "combatPower");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInjuryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "injuryLevel");
          final List<MilitaryUnitEntity> _result = new ArrayList<MilitaryUnitEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MilitaryUnitEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsEquipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEquipped);
            _tmpIsEquipped = _tmp != 0;
            final int _tmpCombatPower;
            _tmpCombatPower = _cursor.getInt(_cursorIndexOfCombatPower);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInjuryLevel;
            if (_cursor.isNull(_cursorIndexOfInjuryLevel)) {
              _tmpInjuryLevel = null;
            } else {
              _tmpInjuryLevel = _cursor.getString(_cursorIndexOfInjuryLevel);
            }
            _item = new MilitaryUnitEntity(_tmpId,_tmpAccountId,_tmpStatus,_tmpIsEquipped,_tmpCombatPower,_tmpCreatedAt,_tmpInjuryLevel);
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
  public Object getUnitsByStatus(final String accountId, final String status,
      final Continuation<? super List<MilitaryUnitEntity>> $completion) {
    final String _sql = "SELECT * FROM military_units WHERE accountId = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MilitaryUnitEntity>>() {
      @Override
      @NonNull
      public List<MilitaryUnitEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsEquipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isEquipped");
          final int _cursorIndexOfCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "combatPower");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInjuryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "injuryLevel");
          final List<MilitaryUnitEntity> _result = new ArrayList<MilitaryUnitEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MilitaryUnitEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsEquipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEquipped);
            _tmpIsEquipped = _tmp != 0;
            final int _tmpCombatPower;
            _tmpCombatPower = _cursor.getInt(_cursorIndexOfCombatPower);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInjuryLevel;
            if (_cursor.isNull(_cursorIndexOfInjuryLevel)) {
              _tmpInjuryLevel = null;
            } else {
              _tmpInjuryLevel = _cursor.getString(_cursorIndexOfInjuryLevel);
            }
            _item = new MilitaryUnitEntity(_tmpId,_tmpAccountId,_tmpStatus,_tmpIsEquipped,_tmpCombatPower,_tmpCreatedAt,_tmpInjuryLevel);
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
  public Object getUnitById(final String unitId,
      final Continuation<? super MilitaryUnitEntity> $completion) {
    final String _sql = "SELECT * FROM military_units WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (unitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MilitaryUnitEntity>() {
      @Override
      @Nullable
      public MilitaryUnitEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsEquipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isEquipped");
          final int _cursorIndexOfCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "combatPower");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInjuryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "injuryLevel");
          final MilitaryUnitEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsEquipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEquipped);
            _tmpIsEquipped = _tmp != 0;
            final int _tmpCombatPower;
            _tmpCombatPower = _cursor.getInt(_cursorIndexOfCombatPower);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInjuryLevel;
            if (_cursor.isNull(_cursorIndexOfInjuryLevel)) {
              _tmpInjuryLevel = null;
            } else {
              _tmpInjuryLevel = _cursor.getString(_cursorIndexOfInjuryLevel);
            }
            _result = new MilitaryUnitEntity(_tmpId,_tmpAccountId,_tmpStatus,_tmpIsEquipped,_tmpCombatPower,_tmpCreatedAt,_tmpInjuryLevel);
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
  public Object getAllExploringUnits(
      final Continuation<? super List<MilitaryUnitEntity>> $completion) {
    final String _sql = "SELECT * FROM military_units WHERE status = 'EXPLORING' ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MilitaryUnitEntity>>() {
      @Override
      @NonNull
      public List<MilitaryUnitEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsEquipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isEquipped");
          final int _cursorIndexOfCombatPower = CursorUtil.getColumnIndexOrThrow(_cursor, "combatPower");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfInjuryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "injuryLevel");
          final List<MilitaryUnitEntity> _result = new ArrayList<MilitaryUnitEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MilitaryUnitEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpIsEquipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEquipped);
            _tmpIsEquipped = _tmp != 0;
            final int _tmpCombatPower;
            _tmpCombatPower = _cursor.getInt(_cursorIndexOfCombatPower);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInjuryLevel;
            if (_cursor.isNull(_cursorIndexOfInjuryLevel)) {
              _tmpInjuryLevel = null;
            } else {
              _tmpInjuryLevel = _cursor.getString(_cursorIndexOfInjuryLevel);
            }
            _item = new MilitaryUnitEntity(_tmpId,_tmpAccountId,_tmpStatus,_tmpIsEquipped,_tmpCombatPower,_tmpCreatedAt,_tmpInjuryLevel);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
