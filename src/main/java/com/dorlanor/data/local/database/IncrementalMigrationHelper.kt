package com.dorlanor.data.local.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * 增量数据库迁移助手
 * 确保所有必需的表、列、索引都存在
 */
object IncrementalMigrationHelper {
    
    /**
     * 执行增量迁移，确保目标版本所需的所有架构变更都已应用
     * @param db 数据库实例
     * @param targetVersion 目标版本号
     */
    fun migrateIncrementally(db: SupportSQLiteDatabase, targetVersion: Int = 18) {
        // Steps are chosen by the target alone, not by the current version: a target of 16 runs
        // steps 14, 15 and 16 and skips 17 and 18. Any step already applied just finds its objects
        // present and logs.
        try {
            Timber.d("开始增量迁移到版本 $targetVersion")
            
            // 从版本14开始，逐步检查并应用架构变更
            if (targetVersion >= 14) {
                migrateToVersion14(db)
            }
            if (targetVersion >= 15) {
                migrateToVersion15(db)
            }
            if (targetVersion >= 16) {
                migrateToVersion16(db)
            }
            if (targetVersion >= 17) {
                migrateToVersion17(db)
            }
            if (targetVersion >= 18) {
                migrateToVersion18(db)
            }
            
            Timber.d("增量迁移完成")
        } catch (e: Exception) {
            Timber.e(e, "增量迁移失败")
            // Rethrowing lets the caller see the failure; the callback relies on this to leave
            // user_version unchanged.
            throw e
        }
    }
    
    /**
     * 版本14的架构变更
     * - 创建 gem_accounts 表
     * - 创建 gem_transactions 表
     * - 创建 treasure_chests 表
     * - 为 exploration_missions 添加 tier 和 actual_duration_minutes 列
     */
    private fun migrateToVersion14(db: SupportSQLiteDatabase) {
        // Only the names of gem_accounts, gem_transactions and treasure_chests are checked. A
        // table that already exists under one of these names is left as it is, even if its columns
        // differ from the CREATE statement here.
        Timber.d("执行迁移到版本 14")
        
        // 检查并创建 gem_accounts 表
        ensureTableExists(db, "gem_accounts", """
            CREATE TABLE IF NOT EXISTS gem_accounts (
                account_id TEXT PRIMARY KEY NOT NULL,
                balance INTEGER NOT NULL DEFAULT 0,
                total_earned INTEGER NOT NULL DEFAULT 0,
                total_spent INTEGER NOT NULL DEFAULT 0,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL,
                FOREIGN KEY(account_id) REFERENCES user_accounts(id) ON DELETE CASCADE
            )
        """)
        // account_id is already the primary key, and this adds an explicitly named unique index on
        // it; step 16 checks for the same index again.
        ensureIndexExists(db, "index_gem_accounts_account_id", 
            "CREATE UNIQUE INDEX IF NOT EXISTS index_gem_accounts_account_id ON gem_accounts(account_id)")
        
        // 检查并创建 gem_transactions 表
        ensureTableExists(db, "gem_transactions", """
            CREATE TABLE IF NOT EXISTS gem_transactions (
                id TEXT PRIMARY KEY NOT NULL,
                account_id TEXT NOT NULL,
                type TEXT NOT NULL,
                amount INTEGER NOT NULL,
                source TEXT NOT NULL,
                reference_id TEXT,
                timestamp INTEGER NOT NULL,
                FOREIGN KEY(account_id) REFERENCES user_accounts(id) ON DELETE CASCADE
            )
        """)
        ensureIndexExists(db, "index_gem_transactions_account_id_timestamp",
            "CREATE INDEX IF NOT EXISTS index_gem_transactions_account_id_timestamp ON gem_transactions(account_id, timestamp ASC)")
        ensureIndexExists(db, "index_gem_transactions_type_timestamp",
            "CREATE INDEX IF NOT EXISTS index_gem_transactions_type_timestamp ON gem_transactions(type, timestamp ASC)")
        
        // 检查并创建 treasure_chests 表
        ensureTableExists(db, "treasure_chests", """
            CREATE TABLE IF NOT EXISTS treasure_chests (
                id TEXT PRIMARY KEY NOT NULL,
                account_id TEXT NOT NULL,
                mission_id TEXT NOT NULL,
                rarity TEXT NOT NULL,
                status TEXT NOT NULL,
                rewards_json TEXT NOT NULL,
                discovered_at INTEGER NOT NULL,
                expires_at INTEGER NOT NULL,
                opened_at INTEGER,
                FOREIGN KEY(account_id) REFERENCES user_accounts(id) ON DELETE CASCADE,
                FOREIGN KEY(mission_id) REFERENCES exploration_missions(id) ON DELETE CASCADE
            )
        """)
        ensureIndexExists(db, "index_treasure_chests_account_id_status",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_account_id_status ON treasure_chests(account_id, status)")
        ensureIndexExists(db, "index_treasure_chests_expires_at",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_expires_at ON treasure_chests(expires_at)")
        ensureIndexExists(db, "index_treasure_chests_mission_id",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_mission_id ON treasure_chests(mission_id)")
        
        // 检查并添加 exploration_missions 的新列
        ensureColumnExists(db, "exploration_missions", "tier", "TEXT NOT NULL DEFAULT 'TIER_2'")
        // SQLite lets ADD COLUMN add a NOT NULL column only when it has a non-null default, so
        // existing rows get 'TIER_2' for tier and 30 for actual_duration_minutes.
        ensureColumnExists(db, "exploration_missions", "actual_duration_minutes", "INTEGER NOT NULL DEFAULT 30")
    }
    
    /**
     * 版本15的架构变更（如果有）
     */
    private fun migrateToVersion15(db: SupportSQLiteDatabase) {
        // Step 15 changes no schema; it only logs, so the sequence of steps stays complete.
        Timber.d("执行迁移到版本 15")
    }
    
    /**
     * 版本16的架构变更（如果有）
     */
    private fun migrateToVersion16(db: SupportSQLiteDatabase) {
        Timber.d("执行迁移到版本 16")
        // 确保 gem_accounts 表的唯一索引存在
        ensureIndexExists(db, "index_gem_accounts_account_id", 
            "CREATE UNIQUE INDEX IF NOT EXISTS index_gem_accounts_account_id ON gem_accounts(account_id)")
    }
    
    /**
     * 版本17的架构变更（如果有）
     */
    private fun migrateToVersion17(db: SupportSQLiteDatabase) {
        // Drops the two idx_-named gem_transactions indexes and then makes sure the two
        // index_-named ones exist. These were already made in step 14 when it had to create them,
        // so here they usually only log as present.
        Timber.d("执行迁移到版本 17")
        // 清理可能重复创建的 gem_transactions 索引
        dropIndexIfExists(db, "idx_gem_transactions_account")
        dropIndexIfExists(db, "idx_gem_transactions_type")
        
        ensureIndexExists(db, "index_gem_transactions_account_id_timestamp",
            "CREATE INDEX IF NOT EXISTS index_gem_transactions_account_id_timestamp ON gem_transactions(account_id, timestamp ASC)")
        ensureIndexExists(db, "index_gem_transactions_type_timestamp",
            "CREATE INDEX IF NOT EXISTS index_gem_transactions_type_timestamp ON gem_transactions(type, timestamp ASC)")
    }
    
    /**
     * 版本18的架构变更（如果有）
     */
    private fun migrateToVersion18(db: SupportSQLiteDatabase) {
        // Same pattern as step 17 for treasure_chests: three idx_-named indexes are dropped and
        // the three index_-named ones from step 14 are checked again.
        Timber.d("执行迁移到版本 18")
        // 清理可能重复创建的 treasure_chests 索引
        dropIndexIfExists(db, "idx_treasure_chests_account")
        dropIndexIfExists(db, "idx_treasure_chests_expires")
        dropIndexIfExists(db, "idx_treasure_chests_mission")
        
        ensureIndexExists(db, "index_treasure_chests_account_id_status",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_account_id_status ON treasure_chests(account_id, status)")
        ensureIndexExists(db, "index_treasure_chests_expires_at",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_expires_at ON treasure_chests(expires_at)")
        ensureIndexExists(db, "index_treasure_chests_mission_id",
            "CREATE INDEX IF NOT EXISTS index_treasure_chests_mission_id ON treasure_chests(mission_id)")
    }
    
    /**
     * 确保表存在，不存在则创建
     */
    private fun ensureTableExists(db: SupportSQLiteDatabase, tableName: String, createSql: String) {
        // Because the CREATE also carries IF NOT EXISTS, this check mainly decides which log line
        // is written. The result depends on the table name only.
        if (!tableExists(db, tableName)) {
            Timber.d("创建缺失的表: $tableName")
            db.execSQL(createSql)
        } else {
            Timber.d("表已存在: $tableName")
        }
    }
    
    /**
     * 确保列存在，不存在则添加
     */
    private fun ensureColumnExists(db: SupportSQLiteDatabase, tableName: String, columnName: String, columnDefinition: String) {
        // A false from columnExists, which includes a swallowed query error, leads to the ALTER.
        // tableName and columnDefinition are put straight into the SQL; the calls here pass only
        // fixed literals.
        if (!columnExists(db, tableName, columnName)) {
            Timber.d("为表 $tableName 添加缺失的列: $columnName")
            db.execSQL("ALTER TABLE $tableName ADD COLUMN $columnName $columnDefinition")
        } else {
            Timber.d("表 $tableName 已包含列: $columnName")
        }
    }
    
    /**
     * 确保索引存在，不存在则创建
     */
    private fun ensureIndexExists(db: SupportSQLiteDatabase, indexName: String, createSql: String) {
        // Existence is judged by index name alone, so an index that already has this name but
        // covers other columns stays untouched.
        if (!indexExists(db, indexName)) {
            Timber.d("创建缺失的索引: $indexName")
            db.execSQL(createSql)
        } else {
            Timber.d("索引已存在: $indexName")
        }
    }
    
    /**
     * 删除索引（如果存在）
     * 用于清理可能重复创建的索引
     */
    private fun dropIndexIfExists(db: SupportSQLiteDatabase, indexName: String) {
        // Both the existence check and the DROP are inside the try, so a failure is logged as a
        // warning and the rest of the step still runs.
        try {
            if (indexExists(db, indexName)) {
                Timber.d("删除索引: $indexName")
                db.execSQL("DROP INDEX $indexName")
            }
        } catch (e: Exception) {
            Timber.w(e, "删除索引 $indexName 失败（可能不存在）")
        }
    }
    
    /**
     * 检查表是否存在
     */
    private fun tableExists(db: SupportSQLiteDatabase, tableName: String): Boolean {
        // The name is passed as a bound argument, and use closes the cursor even when counting
        // throws.
        val cursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf(tableName))
        return cursor.use { it.count > 0 }
    }
    
    /**
     * 检查列是否存在
     */
    private fun columnExists(db: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
        try {
            db.query("PRAGMA table_info($tableName)").use { cursor ->
                while (cursor.moveToNext()) {
                    val nameIndex = cursor.getColumnIndexOrThrow("name")
                    val name = cursor.getString(nameIndex)
                    if (name == columnName) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "检查列 $tableName.$columnName 失败")
        }
        return false
    }
    
    /**
     * 检查索引是否存在
     */
    private fun indexExists(db: SupportSQLiteDatabase, indexName: String): Boolean {
        val cursor = db.query("SELECT name FROM sqlite_master WHERE type='index' AND name=?", arrayOf(indexName))
        return cursor.use { it.count > 0 }
    }
    
    /**
     * 获取当前数据库版本
     */
    fun getDatabaseVersion(db: SupportSQLiteDatabase): Int {
        // One row with one integer is expected; if no row comes back, the version counts as 0.
        val cursor = db.query("PRAGMA user_version")
        return cursor.use {
            if (it.moveToFirst()) {
                it.getInt(0)
            } else {
                0
            }
        }
    }
    
    /**
     * 设置数据库版本
     */
    fun setDatabaseVersion(db: SupportSQLiteDatabase, version: Int) {
        db.execSQL("PRAGMA user_version = $version")
        Timber.d("设置数据库版本为: $version")
    }
    
    /**
     * 检查数据库架构（目前仅记录日志）
     * @param context 应用上下文
     * @param dbName 数据库名称
     */
    fun checkAndRepairSchema(context: Context, dbName: String) {
        // Only writes a debug log: it opens no database and checks or repairs nothing, so the
        // catch can only see a failure from the logging call.
        try {
            Timber.d("检查数据库架构: $dbName")
        } catch (e: Exception) {
            Timber.e(e, "检查数据库架构失败")
        }
    }
}
