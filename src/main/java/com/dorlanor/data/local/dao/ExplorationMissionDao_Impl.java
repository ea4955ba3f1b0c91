/*
 * Maps rows of the exploration_missions table to and from ExplorationMissionEntity objects, and
 * runs each insert, update, delete and query on that table through one RoomDatabase. Writes go
 * through adapters or shared compiled statements built once in the constructor. Each write runs in
 * its own transaction as a suspending call through CoroutinesRoom.execute. One-shot reads run the
 * same way without a transaction, while the observe methods return Flows that re-run their query
 * whenever the table is invalidated. Queries that return entities rebuild each one from its
 * thirteen columns by name, turning the integer combat flag into a boolean and SQL NULL into Java
 * null for the three nullable columns.
 */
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

import com.dorlanor.data.local.entity.ExplorationMissionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ExplorationMissionDao. Methods that take a Continuation follow the Kotlin suspend
 * calling convention: CoroutinesRoom.execute either returns the value or suspends and later
 * delivers it through $completion. Methods returning Flow do no database work until the Flow is
 * collected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExplorationMissionDao_Impl implements ExplorationMissionDao {
  // The single database that every adapter, shared statement and query in this class runs against;
  // it also supplies the begin, mark-successful and end transaction calls that each write uses.
  private final RoomDatabase __db;

  // Created once and reused by every insert call; it owns the INSERT statement and binds all
  // thirteen columns from the entity handed to it.
  private final EntityInsertionAdapter<ExplorationMissionEntity> __insertionAdapterOfExplorationMissionEntity;

  // Used only by delete. It matches on id alone, so the other fields of the entity passed in have
  // no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<ExplorationMissionEntity> __deletionAdapterOfExplorationMissionEntity;

  // Used only by update. It rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<ExplorationMissionEntity> __updateAdapterOfExplorationMissionEntity;

  // Compiled statement that is lent out by acquire and handed back by release; updateStatus
  // rebinds its three parameters on every call, so nothing carries over between calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared statement for markCompleted; the COMPLETED status is fixed in its SQL, and only the
  // flag, JSON, end time and id are bound per call.
  private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;

  // Shared statement for markFailed; the FAILED status is fixed in its SQL, so callers supply only
  // an end time and an id.
  private final SharedSQLiteStatement __preparedStmtOfMarkFailed;

  // Shared statement for deleteOldMissions, bound with a single cutoff time per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMissions;

  // Shared statement for updateLiveEvents, bound with the JSON text and the mission id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLiveEvents;

  // Builds every adapter and shared statement against the same database, so all writes from this
  // object share one connection pool and transaction model.
  public ExplorationMissionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the INSERT text with a bind routine; insertAndReturnId in insert
    // calls both for one entity.
    this.__insertionAdapterOfExplorationMissionEntity = new EntityInsertionAdapter<ExplorationMissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash, such as a repeated value in a unique column, abort
        // this statement and throw, which leaves insert's transaction unmarked so it rolls back.
        // The column list fixes the bind indexes below: 1 is id, 4 is site_type, 5 is tier, 9 is
        // actual_end_time and 13 is live_events_json.
        return "INSERT OR ABORT INTO `exploration_missions` (`id`,`account_id`,`military_unit_id`,`site_type`,`tier`,`actual_duration_minutes`,`start_time`,`estimated_end_time`,`actual_end_time`,`status`,`combat_occurred`,`combat_result_json`,`live_events_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before execution; each index must match the position of its column
      // in the list above.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExplorationMissionEntity entity) {
        // The five string columns bind in list order. Swapping two of them, say 4 and 5, would
        // store the site type in tier with no error, because both are plain strings.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getAccountId());
        statement.bindString(3, entity.getMilitaryUnitId());
        statement.bindString(4, entity.getSiteType());
        statement.bindString(5, entity.getTier());
        // The int duration is widened to a long for binding; reads bring it back with getInt.
        statement.bindLong(6, entity.getActualDurationMinutes());
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEstimatedEndTime());
        // actual_end_time is a nullable Long. A null value becomes SQL NULL, so a mission without
        // an end time keeps the column empty and deleteOldMissions never matches it.
        if (entity.getActualEndTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getActualEndTime());
        }
        statement.bindString(10, entity.getStatus());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads turn any
        // non-zero value back into true.
        final int _tmp = entity.getCombatOccurred() ? 1 : 0;
        statement.bindLong(11, _tmp);
        // Both JSON columns may be null. The check binds SQL NULL in that case instead of passing
        // a null string to bindString.
        if (entity.getCombatResultJson() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCombatResultJson());
        }
        if (entity.getLiveEventsJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLiveEventsJson());
        }
      }
    };
    // The deletion adapter binds only the key of the entity; handle in delete runs it once.
    this.__deletionAdapterOfExplorationMissionEntity = new EntityDeletionOrUpdateAdapter<ExplorationMissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deleting an id that isn't in the table removes nothing and raises no error.
        return "DELETE FROM `exploration_missions` WHERE `id` = ?";
      }

      // Only parameter 1 exists, so only getId is read from the entity.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExplorationMissionEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // The update adapter writes the whole entity back over the row that carries its id.
    this.__updateAdapterOfExplorationMissionEntity = new EntityDeletionOrUpdateAdapter<ExplorationMissionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, id included, and then matches on id. Index 14 is bound from the same
        // getId as index 1, so the key is written back unchanged. When no row has that id, nothing
        // is updated. OR ABORT turns a constraint clash into an exception.
        return "UPDATE OR ABORT `exploration_missions` SET `id` = ?,`account_id` = ?,`military_unit_id` = ?,`site_type` = ?,`tier` = ?,`actual_duration_minutes` = ?,`start_time` = ?,`estimated_end_time` = ?,`actual_end_time` = ?,`status` = ?,`combat_occurred` = ?,`combat_result_json` = ?,`live_events_json` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExplorationMissionEntity entity) {
        // Indexes 1 to 13 mirror the insertion binding, so a change to one column list has to be
        // made in both.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getAccountId());
        statement.bindString(3, entity.getMilitaryUnitId());
        statement.bindString(4, entity.getSiteType());
        statement.bindString(5, entity.getTier());
        statement.bindLong(6, entity.getActualDurationMinutes());
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEstimatedEndTime());
        if (entity.getActualEndTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getActualEndTime());
        }
        statement.bindString(10, entity.getStatus());
        // Same 1/0 mapping as the insert binding, so a row written by update reads back exactly
        // like one written by insert.
        final int _tmp = entity.getCombatOccurred() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getCombatResultJson() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCombatResultJson());
        }
        if (entity.getLiveEventsJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLiveEventsJson());
        }
        // Binds the WHERE id from the entity's current id, which is the only way the row to
        // rewrite is located.
        statement.bindString(14, entity.getId());
      }
    };
    // Shared statement for updateStatus; its three placeholders are rebound on every call.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets status and end time together. The parameters are status (1), end time (2, which may
        // be NULL) and id (3).
        final String _query = "UPDATE exploration_missions SET status = ?, actual_end_time = ? WHERE id = ?";
        return _query;
      }
    };
    // Shared statement for markCompleted; it is acquired and released once per call.
    this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The status is fixed to COMPLETED, and the combat flag, combat JSON and end time are set
        // in the same statement. The parameter order is flag, JSON, end time, id, and
        // markCompleted binds in that order. The newlines and spaces around the text make no
        // difference to SQLite.
        final String _query = "\n"
                + "        UPDATE exploration_missions\n"
                + "        SET status = 'COMPLETED',\n"
                + "            combat_occurred = ?,\n"
                + "            combat_result_json = ?,\n"
                + "            actual_end_time = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the FAILED status and the end time only. combat_occurred, combat_result_json and
        // live_events_json keep whatever values they already had.
        final String _query = "UPDATE exploration_missions SET status = 'FAILED', actual_end_time = ? WHERE id = ?";
        return _query;
      }
    };
    // Shared statement behind deleteOldMissions, which returns the number of rows it removes.
    this.__preparedStmtOfDeleteOldMissions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows with a NULL end time never match. Example with cutoff 1000: a row ending at 900 is
        // deleted, while rows ending at 1000 or with a NULL end time are kept.
        final String _query = "DELETE FROM exploration_missions WHERE actual_end_time IS NOT NULL AND actual_end_time < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLiveEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Replaces the whole live_events_json value of one row; nothing is appended to the
        // existing text.
        final String _query = "UPDATE exploration_missions SET live_events_json = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Passing true asks execute to run the callable on the database's transaction executor. The
  // returned Long is the rowid SQLite assigns to the new row.
  @Override
  public Object insert(final ExplorationMissionEntity mission,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, then end in finally. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so a failed insert
        // leaves no row behind.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfExplorationMissionEntity.insertAndReturnId(mission);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose id matches the entity. The row count that handle returns is dropped, and
  // callers get Unit.
  @Override
  public Object delete(final ExplorationMissionEntity mission,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same transaction pattern as insert: an exception from handle skips the success mark,
        // and endTransaction then rolls back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfExplorationMissionEntity.handle(mission);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored row with every field of the entity. The count of changed rows is not
  // returned, so an unknown id passes silently.
  @Override
  public Object update(final ExplorationMissionEntity mission,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExplorationMissionEntity.handle(mission);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Passing null for actualEndTime clears the column to NULL; passing 1700 stores 1700. Any status
  // string is accepted, since this SQL doesn't restrict it.
  @Override
  public Object updateStatus(final String missionId, final String status, final Long actualEndTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The borrowed statement is released in the outer finally once execution ends, whether it
        // succeeds or throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        // A null end time is bound as SQL NULL rather than as a number.
        if (actualEndTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, actualEndTime);
        }
        _argIndex = 3;
        _stmt.bindString(_argIndex, missionId);
        // The transaction sits inside the release block, so the statement goes back only after the
        // transaction has been closed.
        try {
          __db.beginTransaction();
          try {
            // The number of affected rows is ignored; an id with no row changes nothing and raises
            // no error.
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

  // Writes the COMPLETED status, the combat outcome and the end time in a single UPDATE, so a Flow
  // re-query sees all four changes together or none of them.
  @Override
  public Object markCompleted(final String missionId, final boolean combatOccurred,
      final String combatResultJson, final long actualEndTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCompleted.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, matching the mapping the entity adapters use.
        final int _tmp = combatOccurred ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // combatResultJson may be null, and is then stored as SQL NULL.
        if (combatResultJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, combatResultJson);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, actualEndTime);
        _argIndex = 4;
        // The id binds to the fourth placeholder, the WHERE clause; the earlier three fill the SET
        // list in the order it is written.
        _stmt.bindString(_argIndex, missionId);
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
          __preparedStmtOfMarkCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Only the end time and the id are bound, because the FAILED status is fixed in the SQL.
  @Override
  public Object markFailed(final String missionId, final long actualEndTime,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailed.acquire();
        int _argIndex = 1;
        // The end time is a primitive long here, so a failed mission always gets a concrete value,
        // unlike updateStatus, which accepts null.
        _stmt.bindLong(_argIndex, actualEndTime);
        _argIndex = 2;
        _stmt.bindString(_argIndex, missionId);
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
          __preparedStmtOfMarkFailed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns how many rows were removed. For example, it returns 0 if every finished mission ended
  // at or after beforeTime.
  @Override
  public Object deleteOldMissions(final long beforeTime,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMissions.acquire();
        int _argIndex = 1;
        // The cutoff is the only parameter, and the comparison with it is strict.
        _stmt.bindLong(_argIndex, beforeTime);
        try {
          __db.beginTransaction();
          try {
            // The count is captured inside the transaction and returned after the success mark, so
            // it matches what the commit keeps.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldMissions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites the event JSON of one mission. Any Flow watching the table re-runs afterwards, even
  // though only this one column changed.
  @Override
  public Object updateLiveEvents(final String missionId, final String liveEventsJson,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLiveEvents.acquire();
        int _argIndex = 1;
        // Parameter 1 is the JSON and parameter 2 is the mission id, in the order of the
        // placeholders in the SQL.
        _stmt.bindString(_argIndex, liveEventsJson);
        _argIndex = 2;
        _stmt.bindString(_argIndex, missionId);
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
          __preparedStmtOfUpdateLiveEvents.release(_stmt);
        }
      }
    }, $completion);
  }

  // Lists all missions of one account, newest start_time first. The statement is bound once here
  // and reused for every emission of the Flow.
  @Override
  public Flow<List<ExplorationMissionEntity>> observeMissions(final String accountId) {
    final String _sql = "SELECT * FROM exploration_missions WHERE account_id = ? ORDER BY start_time DESC";
    // Borrows a query object from a shared pool sized for one argument. It goes back to the pool
    // only in finalize below, because the Flow may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    // false means the read is not wrapped in a transaction. The table array names what to watch:
    // any write to exploration_missions, including every write method above, triggers a fresh
    // query and a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploration_missions"}, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        // The cursor is opened without a cancellation signal and closed in finally after each run,
        // so every emission opens a new one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order that SELECT * produces doesn't matter. A
          // missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          // The capacity is the row count. An account with no missions gets an empty list, never
          // null.
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            // The duration is read as an int, although it is bound as a long.
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            // isNull is checked first, so an empty end time comes back as null rather than as a
            // number.
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            // Any non-zero integer reads as true: 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            // All thirteen constructor arguments are positional, so their order must match the
            // entity's constructor.
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Flow's callable is garbage-collected, and only then returns the pooled
      // query. Releasing it earlier would let another caller rebind it between emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Keeps only rows whose status is exactly IN_PROGRESS. After markCompleted or markFailed, the
  // next emission drops that mission; updateStatus can move a row in or out depending on the
  // string passed.
  @Override
  public Flow<List<ExplorationMissionEntity>> observeInProgressMissions(final String accountId) {
    final String _sql = "SELECT * FROM exploration_missions WHERE account_id = ? AND status = 'IN_PROGRESS' ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The account id is the only bound value; the status filter is a literal in the SQL.
    _statement.bindString(_argIndex, accountId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploration_missions"}, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        // Each table change re-runs this read and builds a brand-new list; earlier lists are not
        // updated in place.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as observeMissions: the query object stays bound for as long as
        // the Flow's callable is alive.
        _statement.release();
      }
    });
  }

  // Lists the missions of one account whose status is exactly PENDING_CLAIM. In this class, only
  // updateStatus, insert or update can set that status, since none of the fixed-status statements
  // writes it.
  @Override
  public Flow<List<ExplorationMissionEntity>> observePendingClaimMissions(
      final String accountId) {
    // Sorts by actual_end_time, most recent first. SQLite treats NULL as smaller than any number,
    // so rows without an end time come last.
    final String _sql = "SELECT * FROM exploration_missions WHERE account_id = ? AND status = 'PENDING_CLAIM' ORDER BY actual_end_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploration_missions"}, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          // An account with nothing to claim gets an empty list on each emission, not null.
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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

  // One-shot read that returns null when no row has this id. false means it runs without a
  // transaction.
  @Override
  public Object getMissionById(final String missionId,
      final Continuation<? super ExplorationMissionEntity> $completion) {
    final String _sql = "SELECT * FROM exploration_missions WHERE id = ?";
    // The pooled query is released in finally right after the single run, unlike the Flow
    // variants, which keep it until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, missionId);
    // The cancellation signal is handed to execute along with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExplorationMissionEntity>() {
      @Override
      @Nullable
      public ExplorationMissionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final ExplorationMissionEntity _result;
          // If moveToFirst returns false, the result has zero rows and the method returns null.
          // Only the first row would be read in any case.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _result = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The release is paired with the close so the pooled query is returned even when reading
          // a column throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns running missions for every account, not one. There is no ORDER BY, so the list order
  // is whatever SQLite produces.
  @Override
  public Object getInProgressMissions(
      final Continuation<? super List<ExplorationMissionEntity>> $completion) {
    final String _sql = "SELECT * FROM exploration_missions WHERE status = 'IN_PROGRESS'";
    // The query has no placeholders, so the query object is sized for zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          // An empty list is returned when no mission is running anywhere.
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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

  // Returns the first row whose unit id matches, in any status. If several missions share the unit
  // and there is no ORDER BY, the query doesn't fix which one comes first.
  @Override
  public Object getMissionByUnitId(final String unitId,
      final Continuation<? super ExplorationMissionEntity> $completion) {
    final String _sql = "SELECT * FROM exploration_missions WHERE military_unit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, unitId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExplorationMissionEntity>() {
      @Override
      @Nullable
      public ExplorationMissionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final ExplorationMissionEntity _result;
          // Only one row is read, so any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _result = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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

  // Lists one account's missions in one tier, newest first. Tier is matched by exact,
  // case-sensitive string equality.
  @Override
  public Object getMissionsByTier(final String accountId, final String tier,
      final Continuation<? super List<ExplorationMissionEntity>> $completion) {
    final String _sql = "SELECT * FROM exploration_missions WHERE account_id = ? AND tier = ? ORDER BY start_time DESC";
    // Sized for two arguments: 1 is the account and 2 is the tier, bound in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindString(_argIndex, tier);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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

  // Emits the entity, or null once no row has the id, for example after delete or
  // deleteOldMissions removes it. Any write to the table re-runs the query, even if this row did
  // not change.
  @Override
  public Flow<ExplorationMissionEntity> observeMissionById(final String missionId) {
    final String _sql = "SELECT * FROM exploration_missions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, missionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploration_missions"}, new Callable<ExplorationMissionEntity>() {
      @Override
      @Nullable
      public ExplorationMissionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final ExplorationMissionEntity _result;
          // Zero rows gives null; otherwise only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _result = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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
        // Releases the pooled query only when the callable is collected, because each emission
        // re-executes the same bound statement.
        _statement.release();
      }
    });
  }

  // Flow form of getMissionsByTier with the same SQL and bindings; the list is re-read after every
  // table change.
  @Override
  public Flow<List<ExplorationMissionEntity>> observeMissionsByTier(final String accountId,
      final String tier) {
    final String _sql = "SELECT * FROM exploration_missions WHERE account_id = ? AND tier = ? ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindString(_argIndex, tier);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exploration_missions"}, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the pooled query stays alive for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one entry per tier the account has missions in, counted over all statuses. Tiers with
  // no missions are absent from the map rather than mapped to zero.
  @Override
  public Object getMissionCountByTier(final String accountId,
      final Continuation<? super Map<String, Integer>> $completion) {
    // The alias count names the second column so it can be found by name below.
    final String _sql = "SELECT tier, COUNT(*) as count FROM exploration_missions WHERE account_id = ? GROUP BY tier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, Integer>>() {
      @Override
      @NonNull
      public Map<String, Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // LinkedHashMap keeps the order in which the cursor returned the tiers.
          final Map<String, Integer> _result = new LinkedHashMap<String, Integer>();
          while (_cursor.moveToNext()) {
            final String _key;
            _key = _cursor.getString(_cursorIndexOfTier);
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _result.put(_key, null);
              continue;
            }
            final Integer _value = _cursor.getInt(_cursorIndexOfCount);
            // Keeps the first value seen for each key. Rows (TIER_1, 3) and (TIER_2, 1) give
            // {TIER_1=3, TIER_2=1}.
            if (!_result.containsKey(_key)) {
              _result.put(_key, _value);
            }
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // DISTINCT collapses several running missions in one tier into a single entry. ORDER BY tier
  // sorts as text, so TIER_1 comes before TIER_2.
  @Override
  public Object getActiveTiers(final String accountId,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT DISTINCT tier FROM exploration_missions WHERE account_id = ? AND status = 'IN_PROGRESS' ORDER BY tier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An account with nothing running gets an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is read directly because tier is the only column selected.
            _item = _cursor.getString(0);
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

  // Returns running missions of the account in TIER_1 or TIER_2 whose start and estimated end
  // times are both positive. A row with start_time 0 is left out even while it is running.
  @Override
  public Object getInteractiveMissions(final String accountId,
      final Continuation<? super List<ExplorationMissionEntity>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM exploration_missions\n"
            + "        WHERE account_id = ?\n"
            + "          AND status = 'IN_PROGRESS'\n"
            + "          AND tier IN ('TIER_1', 'TIER_2')\n"
            + "          AND start_time > 0\n"
            + "          AND estimated_end_time > 0\n"
            + "        ORDER BY start_time DESC\n"
            + "    ";
    // The tier list and the positivity checks are literals in the SQL, so only the account id is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          // The rows are mapped the same way as in every other entity query, so the interactive
          // filter affects which rows come back but not how they are read.
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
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

  // Both bounds are inclusive and apply to different columns: start_time must be at least
  // minStartTime, and estimated_end_time at most maxEndTime. With 100 and 500, a row with start
  // 100 and end 500 is kept, while start 99 or end 501 is dropped.
  @Override
  public Object getMissionsByProgressRange(final String accountId, final long minStartTime,
      final long maxEndTime,
      final Continuation<? super List<ExplorationMissionEntity>> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM exploration_missions\n"
            + "        WHERE account_id = ?\n"
            + "          AND status = 'IN_PROGRESS'\n"
            + "          AND start_time >= ?\n"
            + "          AND estimated_end_time <= ?\n"
            + "        ORDER BY start_time DESC\n"
            + "    ";
    // Sized for three arguments, matching the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    _argIndex = 2;
    // The time bounds are bound as longs, in the order account, minimum start, maximum end.
    _statement.bindLong(_argIndex, minStartTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxEndTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExplorationMissionEntity>>() {
      @Override
      @NonNull
      public List<ExplorationMissionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfMilitaryUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "military_unit_id");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "site_type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfActualDurationMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_duration_minutes");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEstimatedEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_end_time");
          final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCombatOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_occurred");
          final int _cursorIndexOfCombatResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_result_json");
          final int _cursorIndexOfLiveEventsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "live_events_json");
          // If minStartTime exceeds maxEndTime, only rows whose start lies after their estimated
          // end could match. Otherwise the list holds every running mission that fits inside the
          // window.
          final List<ExplorationMissionEntity> _result = new ArrayList<ExplorationMissionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExplorationMissionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpMilitaryUnitId;
            _tmpMilitaryUnitId = _cursor.getString(_cursorIndexOfMilitaryUnitId);
            final String _tmpSiteType;
            _tmpSiteType = _cursor.getString(_cursorIndexOfSiteType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final int _tmpActualDurationMinutes;
            _tmpActualDurationMinutes = _cursor.getInt(_cursorIndexOfActualDurationMinutes);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEstimatedEndTime;
            _tmpEstimatedEndTime = _cursor.getLong(_cursorIndexOfEstimatedEndTime);
            final Long _tmpActualEndTime;
            if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
              _tmpActualEndTime = null;
            } else {
              _tmpActualEndTime = _cursor.getLong(_cursorIndexOfActualEndTime);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpCombatOccurred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCombatOccurred);
            _tmpCombatOccurred = _tmp != 0;
            final String _tmpCombatResultJson;
            if (_cursor.isNull(_cursorIndexOfCombatResultJson)) {
              _tmpCombatResultJson = null;
            } else {
              _tmpCombatResultJson = _cursor.getString(_cursorIndexOfCombatResultJson);
            }
            final String _tmpLiveEventsJson;
            if (_cursor.isNull(_cursorIndexOfLiveEventsJson)) {
              _tmpLiveEventsJson = null;
            } else {
              _tmpLiveEventsJson = _cursor.getString(_cursorIndexOfLiveEventsJson);
            }
            _item = new ExplorationMissionEntity(_tmpId,_tmpAccountId,_tmpMilitaryUnitId,_tmpSiteType,_tmpTier,_tmpActualDurationMinutes,_tmpStartTime,_tmpEstimatedEndTime,_tmpActualEndTime,_tmpStatus,_tmpCombatOccurred,_tmpCombatResultJson,_tmpLiveEventsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object goes back to the pool in finally after this single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps to a String, an int, a long, a Long or a
  // boolean converted inline, so no type converter class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
