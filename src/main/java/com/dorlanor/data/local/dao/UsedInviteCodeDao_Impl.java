package com.dorlanor.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dorlanor.data.local.entity.UsedInviteCodeEntity;
import java.lang.Boolean;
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
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsedInviteCodeDao_Impl implements UsedInviteCodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UsedInviteCodeEntity> __insertionAdapterOfUsedInviteCodeEntity;

  public UsedInviteCodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsedInviteCodeEntity = new EntityInsertionAdapter<UsedInviteCodeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `used_invite_codes` (`id`,`inviteCode`,`inviterAccountId`,`inviteeAccountId`,`createdAt`,`usedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UsedInviteCodeEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getInviteCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getInviteCode());
        }
        if (entity.getInviterAccountId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInviterAccountId());
        }
        if (entity.getInviteeAccountId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInviteeAccountId());
        }
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUsedAt());
      }
    };
  }

  @Override
  public Object insert(final UsedInviteCodeEntity inviteCode,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUsedInviteCodeEntity.insertAndReturnId(inviteCode);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByInviteCode(final String inviteCode,
      final Continuation<? super UsedInviteCodeEntity> $completion) {
    final String _sql = "SELECT * FROM used_invite_codes WHERE inviteCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inviteCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inviteCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UsedInviteCodeEntity>() {
      @Override
      @Nullable
      public UsedInviteCodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
          final int _cursorIndexOfInviterAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterAccountId");
          final int _cursorIndexOfInviteeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeAccountId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          final UsedInviteCodeEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInviteCode;
            if (_cursor.isNull(_cursorIndexOfInviteCode)) {
              _tmpInviteCode = null;
            } else {
              _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
            }
            final String _tmpInviterAccountId;
            if (_cursor.isNull(_cursorIndexOfInviterAccountId)) {
              _tmpInviterAccountId = null;
            } else {
              _tmpInviterAccountId = _cursor.getString(_cursorIndexOfInviterAccountId);
            }
            final String _tmpInviteeAccountId;
            if (_cursor.isNull(_cursorIndexOfInviteeAccountId)) {
              _tmpInviteeAccountId = null;
            } else {
              _tmpInviteeAccountId = _cursor.getString(_cursorIndexOfInviteeAccountId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUsedAt;
            _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
            _result = new UsedInviteCodeEntity(_tmpId,_tmpInviteCode,_tmpInviterAccountId,_tmpInviteeAccountId,_tmpCreatedAt,_tmpUsedAt);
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
  public Object countByInviteCode(final String inviteCode,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM used_invite_codes WHERE inviteCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inviteCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inviteCode);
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
  public Flow<List<UsedInviteCodeEntity>> observeByInviterAccountId(final long accountId) {
    final String _sql = "SELECT * FROM used_invite_codes WHERE inviterAccountId = ? ORDER BY usedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"used_invite_codes"}, new Callable<List<UsedInviteCodeEntity>>() {
      @Override
      @NonNull
      public List<UsedInviteCodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
          final int _cursorIndexOfInviterAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterAccountId");
          final int _cursorIndexOfInviteeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeAccountId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          final List<UsedInviteCodeEntity> _result = new ArrayList<UsedInviteCodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsedInviteCodeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInviteCode;
            if (_cursor.isNull(_cursorIndexOfInviteCode)) {
              _tmpInviteCode = null;
            } else {
              _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
            }
            final String _tmpInviterAccountId;
            if (_cursor.isNull(_cursorIndexOfInviterAccountId)) {
              _tmpInviterAccountId = null;
            } else {
              _tmpInviterAccountId = _cursor.getString(_cursorIndexOfInviterAccountId);
            }
            final String _tmpInviteeAccountId;
            if (_cursor.isNull(_cursorIndexOfInviteeAccountId)) {
              _tmpInviteeAccountId = null;
            } else {
              _tmpInviteeAccountId = _cursor.getString(_cursorIndexOfInviteeAccountId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUsedAt;
            _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
            _item = new UsedInviteCodeEntity(_tmpId,_tmpInviteCode,_tmpInviterAccountId,_tmpInviteeAccountId,_tmpCreatedAt,_tmpUsedAt);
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
  public Object getCodesByInviter(final String accountId,
      final Continuation<? super List<UsedInviteCodeEntity>> $completion) {
    final String _sql = "SELECT * FROM used_invite_codes WHERE inviterAccountId = ? ORDER BY usedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsedInviteCodeEntity>>() {
      @Override
      @NonNull
      public List<UsedInviteCodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
          final int _cursorIndexOfInviterAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviterAccountId");
          final int _cursorIndexOfInviteeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteeAccountId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          final List<UsedInviteCodeEntity> _result = new ArrayList<UsedInviteCodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UsedInviteCodeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpInviteCode;
            if (_cursor.isNull(_cursorIndexOfInviteCode)) {
              _tmpInviteCode = null;
            } else {
              _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
            }
            final String _tmpInviterAccountId;
            if (_cursor.isNull(_cursorIndexOfInviterAccountId)) {
              _tmpInviterAccountId = null;
            } else {
              _tmpInviterAccountId = _cursor.getString(_cursorIndexOfInviterAccountId);
            }
            final String _tmpInviteeAccountId;
            if (_cursor.isNull(_cursorIndexOfInviteeAccountId)) {
              _tmpInviteeAccountId = null;
            } else {
              _tmpInviteeAccountId = _cursor.getString(_cursorIndexOfInviteeAccountId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUsedAt;
            _tmpUsedAt = _cursor.getLong(_cursorIndexOfUsedAt);
            _item = new UsedInviteCodeEntity(_tmpId,_tmpInviteCode,_tmpInviterAccountId,_tmpInviteeAccountId,_tmpCreatedAt,_tmpUsedAt);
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
  public Object countByInviterAccountId(final long inviterAccountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM used_invite_codes WHERE inviterAccountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inviterAccountId);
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
  public Object isCodeUsed(final String code, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM used_invite_codes WHERE inviteCode = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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
