/*
 * Defines four Room Migration objects that move a SQLite schema from version 8 to 9, 9 to 10, 10
 * to 11 and 14 to 15. Each migrate call first checks sqlite_master for the tables it touches. It
 * then does one of three things: creates only the missing tables, rebuilds existing tables by
 * copying their rows through memory, or copies rows into a new table with INSERT...SELECT before
 * dropping the old one. The 8→9 and 9→10 steps also try to write a row to system_logs, and a
 * failure there only produces a Timber warning. The 10→11 and 14→15 steps run inside an explicit
 * transaction that is rolled back if any step throws.
 */
package com.dorlanor.data.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * Исправленные миграции
 *
 * - Логирование выполнения миграций
 * - Проверка существования таблиц перед их созданием или пересозданием
 */

/**
 * Исправленная миграция 8 → 9
 *
 * Проверяет существование таблиц и создаёт только отсутствующие
 */
val MIGRATION_8_9_FIXED = object : Migration(8, 9) {
    // Splits four fixed table names into existing and missing by querying sqlite_master, records
    // the split, and creates only the missing tables. Tables that already exist are left unchanged
    // whatever their columns are. For example, if only operation_logs is absent, missingTables is
    // [operation_logs] and only that CREATE block runs.
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migration 8→9: Started")

        // Проверяем существование таблиц
        val tablesToCheck = listOf(
            "used_gifts",
            "used_gift_codes",
            "used_invite_codes",
            "operation_logs"
        )

        // existingTables feeds only the log message; missingTables alone decides what gets
        // created.
        val existingTables = mutableListOf<String>()
        val missingTables = mutableListOf<String>()

        tablesToCheck.forEach { tableName ->
            val cursor = database.query("""
                SELECT name FROM sqlite_master
                WHERE type='table' AND name='$tableName'
            """)

            // exists is true when the sqlite_master query returns at least one row; the
            // moveToFirst result is ignored and count alone decides. use closes the cursor even if
            // reading it throws.
            val exists = cursor.use {
                it.moveToFirst()
                it.count > 0
            }

            if (exists) {
                existingTables.add(tableName)
            } else {
                missingTables.add(tableName)
            }
        }

        // Логируем результаты
        try {
            // The current time in milliseconds is inlined as a literal, and the names are joined
            // with joinToString's default ", " separator. This gives a message such as
            // "Existing=[used_gifts, operation_logs], Missing=[used_gift_codes,
            // used_invite_codes]". If the insert fails, for example because system_logs is absent,
            // the exception is caught and the migration carries on.
            database.execSQL("""
                INSERT INTO system_logs (timestamp, level, category, message)
                VALUES (
                    ${System.currentTimeMillis()},
                    'INFO',
                    'MIGRATION',
                    'Migration 8→9: Existing=[${existingTables.joinToString()}], Missing=[${missingTables.joinToString()}]'
                )
            """)
        } catch (e: Exception) {
            Timber.w("Failed to log migration 8→9: ${e.message}")
        }

        // Создаём только отсутствующие таблицы
        if (missingTables.isNotEmpty()) {
            Timber.w("Migration 8→9: Creating missing tables: $missingTables")

            // Receives only names that the sqlite_master check found absent, which matters because
            // the CREATE statements below have no IF NOT EXISTS and would fail on an existing
            // table.
            createMissingSocialTables(database, missingTables)
        }

        Timber.i("Migration 8→9: Completed successfully")
    }

    /**
     * Создаёт отсутствующие таблицы
     */
    private fun createMissingSocialTables(db: SupportSQLiteDatabase, missingTables: List<String>) {
        // Each of the four blocks runs on its own, keyed by membership in missingTables, and
        // creates one table with its indexes. The blocks can run in any order because their
        // foreign keys point only to user_accounts, not to each other.
        if ("used_gifts" in missingTables) {
            db.execSQL("""
                CREATE TABLE used_gifts (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    giftId TEXT NOT NULL,
                    accountId TEXT NOT NULL,
                    importedAt INTEGER NOT NULL,
                    resources TEXT NOT NULL,
                    FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                )
            """)
            db.execSQL("CREATE INDEX index_used_gifts_accountId ON used_gifts(accountId)")
            // The unique pair (giftId, accountId) lets a given gift be recorded only once per
            // account; a second insert of the same pair fails with a constraint error.
            db.execSQL("CREATE UNIQUE INDEX index_used_gifts_giftId_accountId ON used_gifts(giftId, accountId)")
            Timber.i("Migration 8→9: Created used_gifts table")
        }

        if ("used_gift_codes" in missingTables) {
            // code is UNIQUE across the whole table, so a code can be recorded once in total
            // rather than once per account.
            db.execSQL("""
                CREATE TABLE used_gift_codes (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    code TEXT NOT NULL UNIQUE,
                    accountId TEXT NOT NULL,
                    redeemedAt INTEGER NOT NULL,
                    resources TEXT NOT NULL,
                    FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                )
            """)
            db.execSQL("CREATE INDEX index_used_gift_codes_code ON used_gift_codes(code)")
            db.execSQL("CREATE INDEX index_used_gift_codes_accountId ON used_gift_codes(accountId)")
            Timber.i("Migration 8→9: Created used_gift_codes table")
        }

        if ("used_invite_codes" in missingTables) {
            // Both the inviter and the invitee reference user_accounts with ON DELETE CASCADE, so
            // deleting either account removes the row.
            db.execSQL("""
                CREATE TABLE used_invite_codes (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    inviteCode TEXT NOT NULL UNIQUE,
                    inviterAccountId TEXT NOT NULL,
                    inviteeAccountId TEXT NOT NULL,
                    createdAt INTEGER NOT NULL,
                    usedAt INTEGER NOT NULL,
                    FOREIGN KEY(inviterAccountId) REFERENCES user_accounts(id) ON DELETE CASCADE,
                    FOREIGN KEY(inviteeAccountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                )
            """)
            db.execSQL("CREATE INDEX index_used_invite_codes_inviteCode ON used_invite_codes(inviteCode)")
            // The composite index lets queries that filter on inviterAccountId and range over
            // usedAt use one index.
            db.execSQL("CREATE INDEX index_used_invite_codes_inviterAccountId_usedAt ON used_invite_codes(inviterAccountId, usedAt)")
            db.execSQL("CREATE INDEX index_used_invite_codes_inviteeAccountId ON used_invite_codes(inviteeAccountId)")
            Timber.i("Migration 8→9: Created used_invite_codes table")
        }

        if ("operation_logs" in missingTables) {
            // fileId and errorMessage are the only nullable columns; every row needs an accountId
            // that exists in user_accounts.
            db.execSQL("""
                CREATE TABLE operation_logs (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    accountId TEXT NOT NULL,
                    operationType TEXT NOT NULL,
                    fileId TEXT,
                    result TEXT NOT NULL,
                    errorMessage TEXT,
                    timestamp INTEGER NOT NULL,
                    FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                )
            """)
            db.execSQL("CREATE INDEX index_operation_logs_accountId_timestamp ON operation_logs(accountId, timestamp)")
            db.execSQL("CREATE INDEX index_operation_logs_operationType_timestamp ON operation_logs(operationType, timestamp)")
            Timber.i("Migration 8→9: Created operation_logs table")
        }
    }
}

/**
 * Исправленная миграция 9 → 10
 *
 * Проверяет существование imported_cards и создаёт её при отсутствии
 */
val MIGRATION_9_10_FIXED = object : Migration(9, 10) {
    // Follows the same check-then-create pattern as 8→9 for the single table imported_cards. An
    // existing table is not altered.
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migration 9→10: Started")

        // Проверяем существование imported_cards
        val cursor = database.query("""
            SELECT name FROM sqlite_master
            WHERE type='table' AND name='imported_cards'
        """)

        // true when sqlite_master has a row for imported_cards; the cursor is closed by use.
        val tableExists = cursor.use {
            it.moveToFirst()
            it.count > 0
        }

        // Логируем статус
        val status = if (tableExists) "EXISTS" else "MISSING"
        try {
            // The message carries EXISTS or MISSING, and a failed insert into system_logs is only
            // logged as a warning.
            database.execSQL("""
                INSERT INTO system_logs (timestamp, level, category, message)
                VALUES (
                    ${System.currentTimeMillis()},
                    'INFO',
                    'MIGRATION',
                    'Migration 9→10: imported_cards table status: $status'
                )
            """)
        } catch (e: Exception) {
            Timber.w("Failed to log migration 9→10: ${e.message}")
        }

        if (!tableExists) {
            Timber.w("Migration 9→10: Creating missing imported_cards table")
            createMissingImportedCardsTable(database)
        }

        Timber.i("Migration 9→10: Completed successfully")
    }

    private fun createMissingImportedCardsTable(db: SupportSQLiteDatabase) {
        // Unlike the tables from 8→9, this table has no foreign key. created_at is stored as TEXT
        // while imported_at is INTEGER.
        db.execSQL("""
            CREATE TABLE imported_cards (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                account_id TEXT NOT NULL,
                card_account_id TEXT NOT NULL,
                territory_name TEXT NOT NULL,
                level INTEGER NOT NULL,
                population INTEGER NOT NULL,
                resources TEXT NOT NULL,
                created_at TEXT NOT NULL,
                imported_at INTEGER NOT NULL
            )
        """)

        // The unique pair (account_id, card_account_id) lets one card account be imported only
        // once per account.
        db.execSQL("""
            CREATE UNIQUE INDEX index_imported_cards_account_card
            ON imported_cards(account_id, card_account_id)
        """)

        Timber.i("Migration 9→10: Created imported_cards table")
    }
}

/**
 * Исправленная миграция 10 → 11
 *
 * Пересоздаёт таблицы used_gifts и imported_cards с сохранением данных
 */
val MIGRATION_10_11_FIXED = object : Migration(10, 11) {
    // Rebuilds used_gifts and then imported_cards inside one transaction. If the second rebuild
    // throws, the first is rolled back too, so the schema stays as it was before the migration.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            Timber.i("Migration 10→11: Started")

            // 1. Пересоздаём used_gifts
            migrateUsedGifts(database)

            // 2. Пересоздаём imported_cards
            migrateImportedCards(database)

            // Marks the transaction for commit only after both rebuilds have returned;
            // endTransaction in finally then commits, or rolls back if this line was never
            // reached.
            database.setTransactionSuccessful()
            Timber.i("Migration 10→11: Completed successfully")
        } catch (e: Exception) {
            Timber.e(e, "Migration 10→11: Failed")
            // Rethrows after logging so that the caller of migrate sees the failure instead of a
            // half-migrated version.
            throw e
        } finally {
            database.endTransaction()
        }
    }

    // If used_gifts is absent, creates it fresh with its indexes and returns. Otherwise it reads
    // every row into memory, drops the table, recreates it with id declared NOT NULL, and
    // reinserts the rows with their original ids.
    private fun migrateUsedGifts(db: SupportSQLiteDatabase) {
        // Проверяем существование таблицы
        val exists = db.query("""
            SELECT name FROM sqlite_master
            WHERE type='table' AND name='used_gifts'
        """).use { it.moveToFirst(); it.count > 0 }

        // An absent table has no rows to keep, so the table is created and the method ends here.
        if (!exists) {
            Timber.w("Migration 10→11: used_gifts table doesn't exist, creating new table")
            db.execSQL("""
                CREATE TABLE used_gifts (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    giftId TEXT NOT NULL,
                    accountId TEXT NOT NULL,
                    importedAt INTEGER NOT NULL,
                    resources TEXT NOT NULL,
                    FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                )
            """)
            db.execSQL("CREATE INDEX index_used_gifts_accountId ON used_gifts(accountId)")
            db.execSQL("CREATE UNIQUE INDEX index_used_gifts_giftId_accountId ON used_gifts(giftId, accountId)")
            return
        }

        // Backup данных
        val backup = mutableListOf<Array<Any?>>()
        // All rows are held in memory as arrays, so memory use grows with row count. Values are
        // read by position, so indexes 0 to 4 must match the SELECT column order and the bind
        // order used during restore.
        db.query("""
            SELECT id, giftId, accountId, importedAt, resources
            FROM used_gifts
        """).use { cursor ->
            while (cursor.moveToNext()) {
                backup.add(
                    arrayOf(
                        cursor.getLong(0),     // id
                        cursor.getString(1),   // giftId
                        cursor.getString(2),   // accountId
                        cursor.getLong(3),     // importedAt
                        cursor.getString(4)    // resources
                    )
                )
            }
        }
        Timber.i("Migration 10→11: Backed up ${backup.size} used_gifts records")

        // Пересоздаём таблицу
        db.execSQL("DROP TABLE IF EXISTS used_gifts")
        // The DROP above also removed the old indexes, which is why the same index names can be
        // created again right after this.
        db.execSQL("""
            CREATE TABLE used_gifts (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                giftId TEXT NOT NULL,
                accountId TEXT NOT NULL,
                importedAt INTEGER NOT NULL,
                resources TEXT NOT NULL,
                FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
            )
        """)
        db.execSQL("CREATE INDEX index_used_gifts_accountId ON used_gifts(accountId)")
        db.execSQL("CREATE UNIQUE INDEX index_used_gifts_giftId_accountId ON used_gifts(giftId, accountId)")

        // Восстанавливаем данные
        if (backup.isNotEmpty()) {
            // The statement is compiled once and reused for every row; clearBindings resets the
            // previous row's values before new ones are bound.
            val statement = db.compileStatement("""
                INSERT INTO used_gifts (id, giftId, accountId, importedAt, resources)
                VALUES (?, ?, ?, ?, ?)
            """)

            backup.forEach { record ->
                statement.clearBindings()
                // record[0] holds a boxed Long from getLong, so the cast succeeds. Binding it
                // keeps each row's id as it was before the rebuild.
                statement.bindLong(1, record[0] as Long)        // id
                statement.bindString(2, record[1] as String)    // giftId
                statement.bindString(3, record[2] as String)    // accountId
                statement.bindLong(4, record[3] as Long)        // importedAt
                statement.bindString(5, record[4] as String)    // resources
                statement.execute()
            }
            statement.close()

            Timber.i("Migration 10→11: Restored ${backup.size} used_gifts records")
        }
    }

    // Uses the same create-or-back-up-drop-recreate-restore sequence as migrateUsedGifts, for the
    // nine columns of imported_cards and its unique (account_id, card_account_id) index.
    private fun migrateImportedCards(db: SupportSQLiteDatabase) {
        // Аналогичная логика для imported_cards
        val exists = db.query("""
            SELECT name FROM sqlite_master
            WHERE type='table' AND name='imported_cards'
        """).use { it.moveToFirst(); it.count > 0 }

        if (!exists) {
            Timber.w("Migration 10→11: imported_cards table doesn't exist, creating new table")
            db.execSQL("""
                CREATE TABLE imported_cards (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    account_id TEXT NOT NULL,
                    card_account_id TEXT NOT NULL,
                    territory_name TEXT NOT NULL,
                    level INTEGER NOT NULL,
                    population INTEGER NOT NULL,
                    resources TEXT NOT NULL,
                    created_at TEXT NOT NULL,
                    imported_at INTEGER NOT NULL
                )
            """)
            db.execSQL("CREATE UNIQUE INDEX index_imported_cards_account_card ON imported_cards(account_id, card_account_id)")
            return
        }

        // Backup данных
        val backup = mutableListOf<Array<Any?>>()
        db.query("""
            SELECT id, account_id, card_account_id, territory_name, level,
                   population, resources, created_at, imported_at
            FROM imported_cards
        """).use { cursor ->
            while (cursor.moveToNext()) {
                // level and population are read with getInt, so the array holds boxed Int values
                // for indexes 4 and 5, while id and imported_at are Long.
                backup.add(
                    arrayOf(
                        cursor.getLong(0),     // id
                        cursor.getString(1),   // account_id
                        cursor.getString(2),   // card_account_id
                        cursor.getString(3),   // territory_name
                        cursor.getInt(4),      // level
                        cursor.getInt(5),      // population
                        cursor.getString(6),   // resources
                        cursor.getString(7),   // created_at
                        cursor.getLong(8)      // imported_at
                    )
                )
            }
        }
        Timber.i("Migration 10→11: Backed up ${backup.size} imported_cards records")

        // Пересоздаём таблицу
        db.execSQL("DROP TABLE IF EXISTS imported_cards")
        // Recreated after the DROP with the same column list and order, so the positional restore
        // below lines up with the backup.
        db.execSQL("""
            CREATE TABLE imported_cards (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                account_id TEXT NOT NULL,
                card_account_id TEXT NOT NULL,
                territory_name TEXT NOT NULL,
                level INTEGER NOT NULL,
                population INTEGER NOT NULL,
                resources TEXT NOT NULL,
                created_at TEXT NOT NULL,
                imported_at INTEGER NOT NULL
            )
        """)
        db.execSQL("CREATE UNIQUE INDEX index_imported_cards_account_card ON imported_cards(account_id, card_account_id)")

        // Восстанавливаем данные
        if (backup.isNotEmpty()) {
            val statement = db.compileStatement("""
                INSERT INTO imported_cards (
                    id, account_id, card_account_id, territory_name, level,
                    population, resources, created_at, imported_at
                )
                VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
            """)

            backup.forEach { record ->
                statement.clearBindings()
                statement.bindLong(1, record[0] as Long)        // id
                statement.bindString(2, record[1] as String)    // account_id
                statement.bindString(3, record[2] as String)    // card_account_id
                statement.bindString(4, record[3] as String)    // territory_name
                // record[4] is a boxed Int, so it must be cast to Int and then widened; a direct
                // cast to Long would throw ClassCastException.
                statement.bindLong(5, (record[4] as Int).toLong())  // level
                statement.bindLong(6, (record[5] as Int).toLong())  // population
                statement.bindString(7, record[6] as String)    // resources
                statement.bindString(8, record[7] as String)    // created_at
                statement.bindLong(9, record[8] as Long)        // imported_at
                statement.execute()
            }
            statement.close()

            Timber.i("Migration 10→11: Restored ${backup.size} imported_cards records")
        }
    }
}

/**
 * Исправленная миграция 14 → 15
 *
 * Проверяет целостность данных перед удалением старой таблицы
 */
val MIGRATION_14_15_FIXED = object : Migration(14, 15) {
    // Builds exploration_missions_new and copies rows into it, accepting either snake_case or
    // camelCase source column names. It checks that the row counts match, drops the old table and
    // renames the new one. It then turns foreign keys back on and runs foreign_key_check, all
    // within one transaction.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            Timber.i("Migration 14→15: Started")

            // Временно отключаем foreign keys
            database.execSQL("PRAGMA foreign_keys=OFF")

            // Проверяем существование источника
            val sourceExists = database.query("""
                SELECT name FROM sqlite_master
                WHERE type='table' AND name='exploration_missions'
            """).use { it.moveToFirst(); it.count > 0 }

            // A missing source table aborts the migration. The catch block logs the error, tries
            // to re-enable foreign keys and rethrows, and the transaction is rolled back.
            if (!sourceExists) {
                throw IllegalStateException("Migration 14→15: Source table exploration_missions not found")
            }

            // Подсчитываем записи до миграции
            val oldCount = database.query("SELECT COUNT(*) FROM exploration_missions").use {
                // COUNT(*) always yields exactly one row, so moveToFirst lands on it and column 0
                // holds the count.
                it.moveToFirst()
                it.getInt(0)
            }
            Timber.i("Migration 14→15: Old table has $oldCount records")

            // ШАГ 1: Создание таблицы
            database.execSQL("""
                CREATE TABLE exploration_missions_new (
                    id TEXT PRIMARY KEY NOT NULL,
                    account_id TEXT NOT NULL,
                    military_unit_id TEXT NOT NULL,
                    site_type TEXT NOT NULL,
                    tier TEXT NOT NULL DEFAULT 'TIER_2',
                    actual_duration_minutes INTEGER NOT NULL DEFAULT 30,
                    start_time INTEGER NOT NULL,
                    estimated_end_time INTEGER NOT NULL,
                    actual_end_time INTEGER,
                    status TEXT NOT NULL,
                    combat_occurred INTEGER NOT NULL DEFAULT 0,
                    combat_result_json TEXT,
                    FOREIGN KEY(military_unit_id) REFERENCES military_units(id) ON DELETE CASCADE
                )
            """)

            // ШАГ 2: Создание индексов
            database.execSQL("""
                CREATE UNIQUE INDEX index_exploration_missions_new_military_unit_id
                ON exploration_missions_new(military_unit_id)
            """)
            // The index names keep the _new suffix after step 5 because renaming a table does not
            // rename its indexes.
            database.execSQL("""
                CREATE INDEX index_exploration_missions_new_status
                ON exploration_missions_new(status)
            """)
            database.execSQL("""
                CREATE INDEX index_exploration_missions_new_account_id_status
                ON exploration_missions_new(account_id, status)
            """)

            // ШАГ 3: Миграция данных
            val columns = database.query("PRAGMA table_info(exploration_missions)").use { c ->
                val names = mutableSetOf<String>()
                while (c.moveToNext()) names.add(c.getString(1))
                names
            }
            // pick chooses an expression for each target column from the names the old table
            // actually has. If the old table has only accountId, the account_id source becomes
            // COALESCE(accountId, NULL). If it lacks tier, the literal 'TIER_2' is used. id,
            // status and combat_result_json are selected by name, so the INSERT fails and the
            // whole migration rolls back if any of them is absent.
            database.execSQL("""
                INSERT INTO exploration_missions_new (
                    id, account_id, military_unit_id, site_type, tier,
                    actual_duration_minutes, start_time, estimated_end_time,
                    actual_end_time, status, combat_occurred, combat_result_json
                )
                SELECT
                    id,
                    ${pick(columns, "account_id", "accountId")} as account_id,
                    ${pick(columns, "military_unit_id", "militaryUnitId")} as military_unit_id,
                    ${pick(columns, "site_type", "siteType")} as site_type,
                    ${pick(columns, "tier", default = "'TIER_2'")} as tier,
                    ${pick(columns, "actual_duration_minutes", default = "30")} as actual_duration_minutes,
                    ${pick(columns, "start_time", "startTime")} as start_time,
                    ${pick(columns, "estimated_end_time", "estimatedEndTime")} as estimated_end_time,
                    ${pick(columns, "actual_end_time", "actualEndTime")} as actual_end_time,
                    status,
                    ${pick(columns, "combat_occurred", "combatOccurred", default = "0")} as combat_occurred,
                    combat_result_json
                FROM exploration_missions
            """.trimIndent())

            // КРИТИЧНО: Проверяем что все данные скопированы
            val newCount = database.query("SELECT COUNT(*) FROM exploration_missions_new").use {
                it.moveToFirst()
                it.getInt(0)
            }

            // Compares row counts before the old table is dropped. A mismatch throws here, and the
            // rollback leaves the original exploration_missions in place.
            if (oldCount != newCount) {
                throw IllegalStateException(
                    "Migration 14→15: Data loss detected! Old: $oldCount, New: $newCount"
                )
            }

            Timber.i("Migration 14→15: Migrated $newCount records successfully")

            // ШАГ 4: Удаление старой таблицы (ТОЛЬКО после проверки!)
            database.execSQL("DROP TABLE exploration_missions")

            // ШАГ 5: Переименование новой таблицы
            database.execSQL("ALTER TABLE exploration_missions_new RENAME TO exploration_missions")

            // Восстанавливаем foreign keys
            database.execSQL("PRAGMA foreign_keys=ON")

            // Проверяем целостность внешних ключей
            val fkViolations = database.query("PRAGMA foreign_key_check").use { cursor ->
                val violations = mutableListOf<String>()
                // foreign_key_check returns one row per violating row, so the same table name can
                // appear several times in the list.
                while (cursor.moveToNext()) {
                    // Column 0 of each foreign_key_check row is the name of the table that holds
                    // the violating row.
                    val table = cursor.getString(0)
                    violations.add(table)
                }
                violations
            }

            // Violations are only logged; they do not stop the commit below.
            if (fkViolations.isNotEmpty()) {
                Timber.w("Migration 14→15: Foreign key violations: $fkViolations")
            }

            // Reached only after the count check and the foreign key check have run; every earlier
            // throw leaves the transaction unmarked, so endTransaction rolls it back.
            database.setTransactionSuccessful()
            Timber.i("Migration 14→15: Completed successfully")
        } catch (e: Exception) {
            Timber.e(e, "Migration 14→15: Failed")
            // Tries to re-enable foreign keys on the failure path. If that also fails, the error
            // is logged and swallowed so that the original exception e is the one rethrown.
            try {
                database.execSQL("PRAGMA foreign_keys=ON")
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to re-enable foreign keys")
            }
            throw e
        } finally {
            database.endTransaction()
        }
    }

    // Builds a COALESCE over the candidate columns that exist in the old table, ending with the default.
    private fun pick(columns: Set<String>, vararg candidates: String, default: String = "NULL"): String {
        // Keeps, in their given order, the candidates present in the old table, then appends the
        // default. For example, with ("combat_occurred", "combatOccurred") and default "0", and an
        // old table that has only combatOccurred, args becomes [combatOccurred, 0]. If both
        // spellings exist, COALESCE prefers the first non-null value in each row.
        val args = candidates.filter { it in columns } + default
        // A size of 1 means no candidate exists, so the bare default is returned; SQLite's
        // coalesce needs at least two arguments. default is inserted as raw SQL, so text defaults
        // must carry their own quotes, as 'TIER_2' does.
        return if (args.size == 1) default else "COALESCE(${args.joinToString()})"
    }
}
