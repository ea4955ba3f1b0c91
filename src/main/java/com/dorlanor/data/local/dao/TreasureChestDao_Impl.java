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
import com.dorlanor.data.local.entity.TreasureChestEntity;
import java.lang.Class;
import java.lang.Exception;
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
public final class TreasureChestDao_Impl implements TreasureChestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TreasureChestEntity> __insertionAdapterOfTreasureChestEntity;

  private final EntityDeletionOrUpdateAdapter<TreasureChestEntity> __updateAdapterOfTreasureChestEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsOpened;

  private final SharedSQLiteStatement __preparedStmtOfMarkExpired;

  public TreasureChestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTreasureChestEntity = new EntityInsertionAdapter<TreasureChestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `treasure_chests` (`id`,`account_id`,`mission_id`,`rarity`,`status`,`rewards_json`,`discovered_at`,`expires_at`,`opened_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TreasureChestEntity entity) {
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
        if (entity.getMissionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMissionId());
        }
        if (entity.getRarity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRarity());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getRewardsJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRewardsJson());
        }
        statement.bindLong(7, entity.getDiscoveredAt());
        statement.bindLong(8, entity.getExpiresAt());
        if (entity.getOpenedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOpenedAt());
        }
      }
    };
    this.__updateAdapterOfTreasureChestEntity = new EntityDeletionOrUpdateAdapter<TreasureChestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `treasure_chests` SET `id` = ?,`account_id` = ?,`mission_id` = ?,`rarity` = ?,`status` = ?,`rewards_json` = ?,`discovered_at` = ?,`expires_at` = ?,`opened_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TreasureChestEntity entity) {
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
        if (entity.getMissionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMissionId());
        }
        if (entity.getRarity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRarity());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getRewardsJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRewardsJson());
        }
        statement.bindLong(7, entity.getDiscoveredAt());
        statement.bindLong(8, entity.getExpiresAt());
        if (entity.getOpenedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOpenedAt());
        }
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM treasure_chests WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM treasure_chests WHERE expires_at < ? AND status != 'OPENED'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsOpened = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE treasure_chests SET status = 'OPENED', opened_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE treasure_chests SET status = 'EXPIRED' WHERE expires_at < ? AND status = 'PENDING'";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TreasureChestEntity chest,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTreasureChestEntity.insert(chest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TreasureChestEntity chest,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTreasureChestEntity.handle(chest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String chestId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (chestId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chestId);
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
  public Object deleteExpired(final long expireTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expireTime);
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
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsOpened(final String chestId, final long openedAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsOpened.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, openedAt);
        _argIndex = 2;
        if (chestId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chestId);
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
          __preparedStmtOfMarkAsOpened.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markExpired(final long expireTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expireTime);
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
          __preparedStmtOfMarkExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TreasureChestEntity>> getPendingChests(final String accountId) {
    final String _sql = "SELECT * FROM treasure_chests WHERE account_id = ? AND status = 'PENDING' ORDER BY discovered_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"treasure_chests"}, new Callable<List<TreasureChestEntity>>() {
      @Override
      @NonNull
      public List<TreasureChestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards_json");
          final int _cursorIndexOfDiscoveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "discovered_at");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final List<TreasureChestEntity> _result = new ArrayList<TreasureChestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TreasureChestEntity _item;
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
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpRewardsJson;
            if (_cursor.isNull(_cursorIndexOfRewardsJson)) {
              _tmpRewardsJson = null;
            } else {
              _tmpRewardsJson = _cursor.getString(_cursorIndexOfRewardsJson);
            }
            final long _tmpDiscoveredAt;
            _tmpDiscoveredAt = _cursor.getLong(_cursorIndexOfDiscoveredAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpOpenedAt;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmpOpenedAt = null;
            } else {
              _tmpOpenedAt = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            _item = new TreasureChestEntity(_tmpId,_tmpAccountId,_tmpMissionId,_tmpRarity,_tmpStatus,_tmpRewardsJson,_tmpDiscoveredAt,_tmpExpiresAt,_tmpOpenedAt);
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
  public Object getPendingChestsSync(
      final Continuation<? super List<TreasureChestEntity>> $completion) {
    final String _sql = "SELECT * FROM treasure_chests WHERE status = 'PENDING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TreasureChestEntity>>() {
      @Override
      @NonNull
      public List<TreasureChestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards_json");
          final int _cursorIndexOfDiscoveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "discovered_at");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final List<TreasureChestEntity> _result = new ArrayList<TreasureChestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TreasureChestEntity _item;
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
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpRewardsJson;
            if (_cursor.isNull(_cursorIndexOfRewardsJson)) {
              _tmpRewardsJson = null;
            } else {
              _tmpRewardsJson = _cursor.getString(_cursorIndexOfRewardsJson);
            }
            final long _tmpDiscoveredAt;
            _tmpDiscoveredAt = _cursor.getLong(_cursorIndexOfDiscoveredAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpOpenedAt;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmpOpenedAt = null;
            } else {
              _tmpOpenedAt = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            _item = new TreasureChestEntity(_tmpId,_tmpAccountId,_tmpMissionId,_tmpRarity,_tmpStatus,_tmpRewardsJson,_tmpDiscoveredAt,_tmpExpiresAt,_tmpOpenedAt);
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
  public Object getChestById(final String chestId,
      final Continuation<? super TreasureChestEntity> $completion) {
    final String _sql = "SELECT * FROM treasure_chests WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chestId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TreasureChestEntity>() {
      @Override
      @Nullable
      public TreasureChestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards_json");
          final int _cursorIndexOfDiscoveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "discovered_at");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final TreasureChestEntity _result;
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
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpRewardsJson;
            if (_cursor.isNull(_cursorIndexOfRewardsJson)) {
              _tmpRewardsJson = null;
            } else {
              _tmpRewardsJson = _cursor.getString(_cursorIndexOfRewardsJson);
            }
            final long _tmpDiscoveredAt;
            _tmpDiscoveredAt = _cursor.getLong(_cursorIndexOfDiscoveredAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpOpenedAt;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmpOpenedAt = null;
            } else {
              _tmpOpenedAt = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            _result = new TreasureChestEntity(_tmpId,_tmpAccountId,_tmpMissionId,_tmpRarity,_tmpStatus,_tmpRewardsJson,_tmpDiscoveredAt,_tmpExpiresAt,_tmpOpenedAt);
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
  public Object getExpiredChests(final long expireTime,
      final Continuation<? super List<TreasureChestEntity>> $completion) {
    final String _sql = "SELECT * FROM treasure_chests WHERE expires_at < ? AND status = 'PENDING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expireTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TreasureChestEntity>>() {
      @Override
      @NonNull
      public List<TreasureChestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          final int _cursorIndexOfRarity = CursorUtil.getColumnIndexOrThrow(_cursor, "rarity");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRewardsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards_json");
          final int _cursorIndexOfDiscoveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "discovered_at");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
          final int _cursorIndexOfOpenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "opened_at");
          final List<TreasureChestEntity> _result = new ArrayList<TreasureChestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TreasureChestEntity _item;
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
            final String _tmpMissionId;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionId = null;
            } else {
              _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
            }
            final String _tmpRarity;
            if (_cursor.isNull(_cursorIndexOfRarity)) {
              _tmpRarity = null;
            } else {
              _tmpRarity = _cursor.getString(_cursorIndexOfRarity);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpRewardsJson;
            if (_cursor.isNull(_cursorIndexOfRewardsJson)) {
              _tmpRewardsJson = null;
            } else {
              _tmpRewardsJson = _cursor.getString(_cursorIndexOfRewardsJson);
            }
            final long _tmpDiscoveredAt;
            _tmpDiscoveredAt = _cursor.getLong(_cursorIndexOfDiscoveredAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpOpenedAt;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmpOpenedAt = null;
            } else {
              _tmpOpenedAt = _cursor.getLong(_cursorIndexOfOpenedAt);
            }
            _item = new TreasureChestEntity(_tmpId,_tmpAccountId,_tmpMissionId,_tmpRarity,_tmpStatus,_tmpRewardsJson,_tmpDiscoveredAt,_tmpExpiresAt,_tmpOpenedAt);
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
