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
import com.dorlanor.data.local.entity.TechnologyEntity;
import com.dorlanor.domain.model.ResearchField;
import com.dorlanor.domain.model.ResearchStatus;
import java.lang.Boolean;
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
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class TechnologyDao_Impl implements TechnologyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TechnologyEntity> __insertionAdapterOfTechnologyEntity;

  private final EntityDeletionOrUpdateAdapter<TechnologyEntity> __updateAdapterOfTechnologyEntity;

  private final SharedSQLiteStatement __preparedStmtOfStartResearch;

  private final SharedSQLiteStatement __preparedStmtOfCompleteResearch;

  private final SharedSQLiteStatement __preparedStmtOfUnlockTech;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

  public TechnologyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTechnologyEntity = new EntityInsertionAdapter<TechnologyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `technologies` (`techId`,`accountId`,`researchField`,`researchStatus`,`researchStartTime`,`researchCompleteTime`,`unlockedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TechnologyEntity entity) {
        if (entity.getTechId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTechId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        statement.bindString(3, __ResearchField_enumToString(entity.getResearchField()));
        statement.bindString(4, __ResearchStatus_enumToString(entity.getResearchStatus()));
        if (entity.getResearchStartTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getResearchStartTime());
        }
        if (entity.getResearchCompleteTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getResearchCompleteTime());
        }
        if (entity.getUnlockedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUnlockedAt());
        }
      }
    };
    this.__updateAdapterOfTechnologyEntity = new EntityDeletionOrUpdateAdapter<TechnologyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `technologies` SET `techId` = ?,`accountId` = ?,`researchField` = ?,`researchStatus` = ?,`researchStartTime` = ?,`researchCompleteTime` = ?,`unlockedAt` = ? WHERE `techId` = ? AND `accountId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TechnologyEntity entity) {
        if (entity.getTechId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTechId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountId());
        }
        statement.bindString(3, __ResearchField_enumToString(entity.getResearchField()));
        statement.bindString(4, __ResearchStatus_enumToString(entity.getResearchStatus()));
        if (entity.getResearchStartTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getResearchStartTime());
        }
        if (entity.getResearchCompleteTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getResearchCompleteTime());
        }
        if (entity.getUnlockedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUnlockedAt());
        }
        if (entity.getTechId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTechId());
        }
        if (entity.getAccountId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAccountId());
        }
      }
    };
    this.__preparedStmtOfStartResearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE technologies SET researchStatus = 'RESEARCHING', researchStartTime = ?, researchCompleteTime = ? WHERE techId = ? AND accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCompleteResearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE technologies SET researchStatus = 'COMPLETED' WHERE techId = ? AND accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnlockTech = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE technologies SET researchStatus = 'COMPLETED', unlockedAt = ? WHERE techId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM technologies WHERE techId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM technologies WHERE accountId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TechnologyEntity technology,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTechnologyEntity.insertAndReturnId(technology);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<TechnologyEntity> technologies,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfTechnologyEntity.insertAndReturnIdsList(technologies);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TechnologyEntity technology,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfTechnologyEntity.handle(technology);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object startResearch(final String accountId, final String techId,
      final long researchStartTime, final long researchCompleteTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfStartResearch.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, researchStartTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, researchCompleteTime);
        _argIndex = 3;
        if (techId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, techId);
        }
        _argIndex = 4;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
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
          __preparedStmtOfStartResearch.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object completeResearch(final String accountId, final String techId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteResearch.acquire();
        int _argIndex = 1;
        if (techId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, techId);
        }
        _argIndex = 2;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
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
          __preparedStmtOfCompleteResearch.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object unlockTech(final String techId, final long unlockedAt,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockTech.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unlockedAt);
        _argIndex = 2;
        if (techId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, techId);
        }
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
          __preparedStmtOfUnlockTech.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String techId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (techId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, techId);
        }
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAccount(final String accountId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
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
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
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
  public Object getAllByAccount(final String accountId,
      final Continuation<? super List<TechnologyEntity>> $completion) {
    final String _sql = "SELECT * FROM technologies WHERE accountId = ? ORDER BY researchField, techId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TechnologyEntity>>() {
      @Override
      @NonNull
      public List<TechnologyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfResearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "researchField");
          final int _cursorIndexOfResearchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStatus");
          final int _cursorIndexOfResearchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStartTime");
          final int _cursorIndexOfResearchCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchCompleteTime");
          final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAt");
          final List<TechnologyEntity> _result = new ArrayList<TechnologyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TechnologyEntity _item;
            final String _tmpTechId;
            if (_cursor.isNull(_cursorIndexOfTechId)) {
              _tmpTechId = null;
            } else {
              _tmpTechId = _cursor.getString(_cursorIndexOfTechId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final ResearchField _tmpResearchField;
            _tmpResearchField = __ResearchField_stringToEnum(_cursor.getString(_cursorIndexOfResearchField));
            final ResearchStatus _tmpResearchStatus;
            _tmpResearchStatus = __ResearchStatus_stringToEnum(_cursor.getString(_cursorIndexOfResearchStatus));
            final Long _tmpResearchStartTime;
            if (_cursor.isNull(_cursorIndexOfResearchStartTime)) {
              _tmpResearchStartTime = null;
            } else {
              _tmpResearchStartTime = _cursor.getLong(_cursorIndexOfResearchStartTime);
            }
            final Long _tmpResearchCompleteTime;
            if (_cursor.isNull(_cursorIndexOfResearchCompleteTime)) {
              _tmpResearchCompleteTime = null;
            } else {
              _tmpResearchCompleteTime = _cursor.getLong(_cursorIndexOfResearchCompleteTime);
            }
            final Long _tmpUnlockedAt;
            if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
              _tmpUnlockedAt = null;
            } else {
              _tmpUnlockedAt = _cursor.getLong(_cursorIndexOfUnlockedAt);
            }
            _item = new TechnologyEntity(_tmpTechId,_tmpAccountId,_tmpResearchField,_tmpResearchStatus,_tmpResearchStartTime,_tmpResearchCompleteTime,_tmpUnlockedAt);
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
  public Flow<List<TechnologyEntity>> observeAllByAccount(final String accountId) {
    final String _sql = "SELECT * FROM technologies WHERE accountId = ? ORDER BY researchField, techId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"technologies"}, new Callable<List<TechnologyEntity>>() {
      @Override
      @NonNull
      public List<TechnologyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfResearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "researchField");
          final int _cursorIndexOfResearchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStatus");
          final int _cursorIndexOfResearchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStartTime");
          final int _cursorIndexOfResearchCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchCompleteTime");
          final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAt");
          final List<TechnologyEntity> _result = new ArrayList<TechnologyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TechnologyEntity _item;
            final String _tmpTechId;
            if (_cursor.isNull(_cursorIndexOfTechId)) {
              _tmpTechId = null;
            } else {
              _tmpTechId = _cursor.getString(_cursorIndexOfTechId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final ResearchField _tmpResearchField;
            _tmpResearchField = __ResearchField_stringToEnum(_cursor.getString(_cursorIndexOfResearchField));
            final ResearchStatus _tmpResearchStatus;
            _tmpResearchStatus = __ResearchStatus_stringToEnum(_cursor.getString(_cursorIndexOfResearchStatus));
            final Long _tmpResearchStartTime;
            if (_cursor.isNull(_cursorIndexOfResearchStartTime)) {
              _tmpResearchStartTime = null;
            } else {
              _tmpResearchStartTime = _cursor.getLong(_cursorIndexOfResearchStartTime);
            }
            final Long _tmpResearchCompleteTime;
            if (_cursor.isNull(_cursorIndexOfResearchCompleteTime)) {
              _tmpResearchCompleteTime = null;
            } else {
              _tmpResearchCompleteTime = _cursor.getLong(_cursorIndexOfResearchCompleteTime);
            }
            final Long _tmpUnlockedAt;
            if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
              _tmpUnlockedAt = null;
            } else {
              _tmpUnlockedAt = _cursor.getLong(_cursorIndexOfUnlockedAt);
            }
            _item = new TechnologyEntity(_tmpTechId,_tmpAccountId,_tmpResearchField,_tmpResearchStatus,_tmpResearchStartTime,_tmpResearchCompleteTime,_tmpUnlockedAt);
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
  public Object getById(final String accountId, final String techId,
      final Continuation<? super TechnologyEntity> $completion) {
    final String _sql = "SELECT * FROM technologies WHERE techId = ? AND accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (techId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, techId);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TechnologyEntity>() {
      @Override
      @Nullable
      public TechnologyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfResearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "researchField");
          final int _cursorIndexOfResearchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStatus");
          final int _cursorIndexOfResearchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStartTime");
          final int _cursorIndexOfResearchCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchCompleteTime");
          final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAt");
          final TechnologyEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTechId;
            if (_cursor.isNull(_cursorIndexOfTechId)) {
              _tmpTechId = null;
            } else {
              _tmpTechId = _cursor.getString(_cursorIndexOfTechId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final ResearchField _tmpResearchField;
            _tmpResearchField = __ResearchField_stringToEnum(_cursor.getString(_cursorIndexOfResearchField));
            final ResearchStatus _tmpResearchStatus;
            _tmpResearchStatus = __ResearchStatus_stringToEnum(_cursor.getString(_cursorIndexOfResearchStatus));
            final Long _tmpResearchStartTime;
            if (_cursor.isNull(_cursorIndexOfResearchStartTime)) {
              _tmpResearchStartTime = null;
            } else {
              _tmpResearchStartTime = _cursor.getLong(_cursorIndexOfResearchStartTime);
            }
            final Long _tmpResearchCompleteTime;
            if (_cursor.isNull(_cursorIndexOfResearchCompleteTime)) {
              _tmpResearchCompleteTime = null;
            } else {
              _tmpResearchCompleteTime = _cursor.getLong(_cursorIndexOfResearchCompleteTime);
            }
            final Long _tmpUnlockedAt;
            if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
              _tmpUnlockedAt = null;
            } else {
              _tmpUnlockedAt = _cursor.getLong(_cursorIndexOfUnlockedAt);
            }
            _result = new TechnologyEntity(_tmpTechId,_tmpAccountId,_tmpResearchField,_tmpResearchStatus,_tmpResearchStartTime,_tmpResearchCompleteTime,_tmpUnlockedAt);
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
  public Object getByField(final String accountId, final ResearchField field,
      final Continuation<? super List<TechnologyEntity>> $completion) {
    final String _sql = "SELECT * FROM technologies WHERE accountId = ? AND researchField = ? ORDER BY techId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __ResearchField_enumToString(field));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TechnologyEntity>>() {
      @Override
      @NonNull
      public List<TechnologyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfResearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "researchField");
          final int _cursorIndexOfResearchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStatus");
          final int _cursorIndexOfResearchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStartTime");
          final int _cursorIndexOfResearchCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchCompleteTime");
          final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAt");
          final List<TechnologyEntity> _result = new ArrayList<TechnologyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TechnologyEntity _item;
            final String _tmpTechId;
            if (_cursor.isNull(_cursorIndexOfTechId)) {
              _tmpTechId = null;
            } else {
              _tmpTechId = _cursor.getString(_cursorIndexOfTechId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final ResearchField _tmpResearchField;
            _tmpResearchField = __ResearchField_stringToEnum(_cursor.getString(_cursorIndexOfResearchField));
            final ResearchStatus _tmpResearchStatus;
            _tmpResearchStatus = __ResearchStatus_stringToEnum(_cursor.getString(_cursorIndexOfResearchStatus));
            final Long _tmpResearchStartTime;
            if (_cursor.isNull(_cursorIndexOfResearchStartTime)) {
              _tmpResearchStartTime = null;
            } else {
              _tmpResearchStartTime = _cursor.getLong(_cursorIndexOfResearchStartTime);
            }
            final Long _tmpResearchCompleteTime;
            if (_cursor.isNull(_cursorIndexOfResearchCompleteTime)) {
              _tmpResearchCompleteTime = null;
            } else {
              _tmpResearchCompleteTime = _cursor.getLong(_cursorIndexOfResearchCompleteTime);
            }
            final Long _tmpUnlockedAt;
            if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
              _tmpUnlockedAt = null;
            } else {
              _tmpUnlockedAt = _cursor.getLong(_cursorIndexOfUnlockedAt);
            }
            _item = new TechnologyEntity(_tmpTechId,_tmpAccountId,_tmpResearchField,_tmpResearchStatus,_tmpResearchStartTime,_tmpResearchCompleteTime,_tmpUnlockedAt);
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
  public Object getByStatus(final String accountId, final ResearchStatus status,
      final Continuation<? super List<TechnologyEntity>> $completion) {
    final String _sql = "SELECT * FROM technologies WHERE accountId = ? AND researchStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, __ResearchStatus_enumToString(status));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TechnologyEntity>>() {
      @Override
      @NonNull
      public List<TechnologyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTechId = CursorUtil.getColumnIndexOrThrow(_cursor, "techId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfResearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "researchField");
          final int _cursorIndexOfResearchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStatus");
          final int _cursorIndexOfResearchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchStartTime");
          final int _cursorIndexOfResearchCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "researchCompleteTime");
          final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAt");
          final List<TechnologyEntity> _result = new ArrayList<TechnologyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TechnologyEntity _item;
            final String _tmpTechId;
            if (_cursor.isNull(_cursorIndexOfTechId)) {
              _tmpTechId = null;
            } else {
              _tmpTechId = _cursor.getString(_cursorIndexOfTechId);
            }
            final String _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            }
            final ResearchField _tmpResearchField;
            _tmpResearchField = __ResearchField_stringToEnum(_cursor.getString(_cursorIndexOfResearchField));
            final ResearchStatus _tmpResearchStatus;
            _tmpResearchStatus = __ResearchStatus_stringToEnum(_cursor.getString(_cursorIndexOfResearchStatus));
            final Long _tmpResearchStartTime;
            if (_cursor.isNull(_cursorIndexOfResearchStartTime)) {
              _tmpResearchStartTime = null;
            } else {
              _tmpResearchStartTime = _cursor.getLong(_cursorIndexOfResearchStartTime);
            }
            final Long _tmpResearchCompleteTime;
            if (_cursor.isNull(_cursorIndexOfResearchCompleteTime)) {
              _tmpResearchCompleteTime = null;
            } else {
              _tmpResearchCompleteTime = _cursor.getLong(_cursorIndexOfResearchCompleteTime);
            }
            final Long _tmpUnlockedAt;
            if (_cursor.isNull(_cursorIndexOfUnlockedAt)) {
              _tmpUnlockedAt = null;
            } else {
              _tmpUnlockedAt = _cursor.getLong(_cursorIndexOfUnlockedAt);
            }
            _item = new TechnologyEntity(_tmpTechId,_tmpAccountId,_tmpResearchField,_tmpResearchStatus,_tmpResearchStartTime,_tmpResearchCompleteTime,_tmpUnlockedAt);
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
  public Object getCompletedIds(final String accountId,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT techId FROM technologies WHERE accountId = ? AND researchStatus = 'COMPLETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Object getResearchingCount(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM technologies WHERE accountId = ? AND researchStatus = 'RESEARCHING'";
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
  public Object hasInitialized(final String accountId,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM technologies WHERE accountId = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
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

  private String __ResearchField_enumToString(@NonNull final ResearchField _value) {
    switch (_value) {
      case AGRICULTURE: return "AGRICULTURE";
      case MEDICAL: return "MEDICAL";
      case INDUSTRIAL: return "INDUSTRIAL";
      case MILITARY: return "MILITARY";
      case SOCIAL: return "SOCIAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __ResearchStatus_enumToString(@NonNull final ResearchStatus _value) {
    switch (_value) {
      case LOCKED: return "LOCKED";
      case AVAILABLE: return "AVAILABLE";
      case RESEARCHING: return "RESEARCHING";
      case COMPLETED: return "COMPLETED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private ResearchField __ResearchField_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "AGRICULTURE": return ResearchField.AGRICULTURE;
      case "MEDICAL": return ResearchField.MEDICAL;
      case "INDUSTRIAL": return ResearchField.INDUSTRIAL;
      case "MILITARY": return ResearchField.MILITARY;
      case "SOCIAL": return ResearchField.SOCIAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private ResearchStatus __ResearchStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "LOCKED": return ResearchStatus.LOCKED;
      case "AVAILABLE": return ResearchStatus.AVAILABLE;
      case "RESEARCHING": return ResearchStatus.RESEARCHING;
      case "COMPLETED": return ResearchStatus.COMPLETED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
