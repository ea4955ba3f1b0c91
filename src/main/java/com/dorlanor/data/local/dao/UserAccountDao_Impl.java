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
import com.dorlanor.data.local.entity.AccountStatus;
import com.dorlanor.data.local.entity.UserAccount;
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
public final class UserAccountDao_Impl implements UserAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserAccount> __insertionAdapterOfUserAccount;

  private final EntityDeletionOrUpdateAdapter<UserAccount> __deletionAdapterOfUserAccount;

  private final EntityDeletionOrUpdateAdapter<UserAccount> __updateAdapterOfUserAccount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastLogin;

  private final SharedSQLiteStatement __preparedStmtOfIncrementFailedAttempts;

  private final SharedSQLiteStatement __preparedStmtOfResetFailedAttempts;

  private final SharedSQLiteStatement __preparedStmtOfLockAccount;

  private final SharedSQLiteStatement __preparedStmtOfUnlockAccount;

  public UserAccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccount = new EntityInsertionAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_accounts` (`id`,`username_encrypted`,`password_hash`,`account_status`,`created_at`,`last_login_at`,`failed_login_attempts`,`lock_until`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUsernameEncrypted() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUsernameEncrypted());
        }
        if (entity.getPasswordHash() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPasswordHash());
        }
        statement.bindString(4, __AccountStatus_enumToString(entity.getAccountStatus()));
        statement.bindLong(5, entity.getCreatedAt());
        if (entity.getLastLoginAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastLoginAt());
        }
        statement.bindLong(7, entity.getFailedLoginAttempts());
        if (entity.getLockUntil() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLockUntil());
        }
      }
    };
    this.__deletionAdapterOfUserAccount = new EntityDeletionOrUpdateAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_accounts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfUserAccount = new EntityDeletionOrUpdateAdapter<UserAccount>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `user_accounts` SET `id` = ?,`username_encrypted` = ?,`password_hash` = ?,`account_status` = ?,`created_at` = ?,`last_login_at` = ?,`failed_login_attempts` = ?,`lock_until` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccount entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUsernameEncrypted() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUsernameEncrypted());
        }
        if (entity.getPasswordHash() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPasswordHash());
        }
        statement.bindString(4, __AccountStatus_enumToString(entity.getAccountStatus()));
        statement.bindLong(5, entity.getCreatedAt());
        if (entity.getLastLoginAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastLoginAt());
        }
        statement.bindLong(7, entity.getFailedLoginAttempts());
        if (entity.getLockUntil() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLockUntil());
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateLastLogin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_accounts SET last_login_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementFailedAttempts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_accounts SET failed_login_attempts = failed_login_attempts + 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetFailedAttempts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_accounts SET failed_login_attempts = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLockAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_accounts SET lock_until = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnlockAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_accounts SET lock_until = 0, failed_login_attempts = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAccount(final UserAccount account,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserAccount.insertAndReturnId(account);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAccount(final UserAccount account,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserAccount.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAccount(final UserAccount account,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserAccount.handle(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastLogin(final String accountId, final long loginTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastLogin.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, loginTime);
        _argIndex = 2;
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
          __preparedStmtOfUpdateLastLogin.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object incrementFailedAttempts(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementFailedAttempts.acquire();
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
          __preparedStmtOfIncrementFailedAttempts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetFailedAttempts(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetFailedAttempts.acquire();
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
          __preparedStmtOfResetFailedAttempts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object lockAccount(final String accountId, final long lockUntil,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfLockAccount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lockUntil);
        _argIndex = 2;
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
          __preparedStmtOfLockAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object unlockAccount(final String accountId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockAccount.acquire();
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
          __preparedStmtOfUnlockAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAccountById(final String accountId,
      final Continuation<? super UserAccount> $completion) {
    final String _sql = "SELECT * FROM user_accounts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAccount>() {
      @Override
      @Nullable
      public UserAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final UserAccount _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _result = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Object getAccountByUsername(final String encryptedUsername,
      final Continuation<? super UserAccount> $completion) {
    final String _sql = "SELECT * FROM user_accounts WHERE username_encrypted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encryptedUsername == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encryptedUsername);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAccount>() {
      @Override
      @Nullable
      public UserAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final UserAccount _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _result = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Object getAllAccounts(final Continuation<? super List<UserAccount>> $completion) {
    final String _sql = "SELECT * FROM user_accounts ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserAccount>>() {
      @Override
      @NonNull
      public List<UserAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final List<UserAccount> _result = new ArrayList<UserAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserAccount _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _item = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Flow<List<UserAccount>> observeAllAccounts() {
    final String _sql = "SELECT * FROM user_accounts ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_accounts"}, new Callable<List<UserAccount>>() {
      @Override
      @NonNull
      public List<UserAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final List<UserAccount> _result = new ArrayList<UserAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserAccount _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _item = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Flow<UserAccount> observeAccountById(final String accountId) {
    final String _sql = "SELECT * FROM user_accounts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_accounts"}, new Callable<UserAccount>() {
      @Override
      @Nullable
      public UserAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final UserAccount _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _result = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Object getLockedAccountsToUnlock(final long currentTime,
      final Continuation<? super List<UserAccount>> $completion) {
    final String _sql = "SELECT * FROM user_accounts WHERE lock_until > 0 AND lock_until < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserAccount>>() {
      @Override
      @NonNull
      public List<UserAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsernameEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "username_encrypted");
          final int _cursorIndexOfPasswordHash = CursorUtil.getColumnIndexOrThrow(_cursor, "password_hash");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "account_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLastLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_at");
          final int _cursorIndexOfFailedLoginAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_login_attempts");
          final int _cursorIndexOfLockUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_until");
          final List<UserAccount> _result = new ArrayList<UserAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserAccount _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUsernameEncrypted;
            if (_cursor.isNull(_cursorIndexOfUsernameEncrypted)) {
              _tmpUsernameEncrypted = null;
            } else {
              _tmpUsernameEncrypted = _cursor.getString(_cursorIndexOfUsernameEncrypted);
            }
            final String _tmpPasswordHash;
            if (_cursor.isNull(_cursorIndexOfPasswordHash)) {
              _tmpPasswordHash = null;
            } else {
              _tmpPasswordHash = _cursor.getString(_cursorIndexOfPasswordHash);
            }
            final AccountStatus _tmpAccountStatus;
            _tmpAccountStatus = __AccountStatus_stringToEnum(_cursor.getString(_cursorIndexOfAccountStatus));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastLoginAt;
            if (_cursor.isNull(_cursorIndexOfLastLoginAt)) {
              _tmpLastLoginAt = null;
            } else {
              _tmpLastLoginAt = _cursor.getLong(_cursorIndexOfLastLoginAt);
            }
            final int _tmpFailedLoginAttempts;
            _tmpFailedLoginAttempts = _cursor.getInt(_cursorIndexOfFailedLoginAttempts);
            final Long _tmpLockUntil;
            if (_cursor.isNull(_cursorIndexOfLockUntil)) {
              _tmpLockUntil = null;
            } else {
              _tmpLockUntil = _cursor.getLong(_cursorIndexOfLockUntil);
            }
            _item = new UserAccount(_tmpId,_tmpUsernameEncrypted,_tmpPasswordHash,_tmpAccountStatus,_tmpCreatedAt,_tmpLastLoginAt,_tmpFailedLoginAttempts,_tmpLockUntil);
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
  public Object getAccountCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM user_accounts";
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __AccountStatus_enumToString(@NonNull final AccountStatus _value) {
    switch (_value) {
      case ACTIVE: return "ACTIVE";
      case LOCKED: return "LOCKED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private AccountStatus __AccountStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ACTIVE": return AccountStatus.ACTIVE;
      case "LOCKED": return AccountStatus.LOCKED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
