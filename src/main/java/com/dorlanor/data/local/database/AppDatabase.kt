/*
 * Declares the Room database for the game's local store and the SQL steps that bring an older
 * database file up to version 19. The entity list and version tell Room which schema to expect,
 * and the abstract getters give access to each table's DAO. The companion object holds the
 * Migration steps, each of which runs raw SQL through SupportSQLiteDatabase when Room upgrades
 * across its start and end versions. Room then compares the resulting tables with the entities, so
 * table, column and index names written here must match what the entities produce. The 4→5 step is
 * the involved one: it rebuilds several tables from integer ids to random UUID text ids, keeping
 * each old integer id in the new table's rowid so that later helpers can translate foreign keys
 * through temporary mapping tables, which forces a fixed call order. Later steps mostly add
 * tables, columns or indices, and the last one rebuilds technologies with a two-column primary
 * key.
 */
package com.dorlanor.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dorlanor.data.local.dao.BuildingDao
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao
import com.dorlanor.data.local.dao.CardDao
import com.dorlanor.data.local.dao.CombatLogDao
import com.dorlanor.data.local.dao.ExplorationMissionDao
import com.dorlanor.data.local.dao.GemAccountDao
import com.dorlanor.data.local.dao.GemTransactionDao
import com.dorlanor.data.local.dao.LaborAssignmentDao
import com.dorlanor.data.local.dao.MilitaryUnitDao
import com.dorlanor.data.local.dao.OperationLogDao
import com.dorlanor.data.local.dao.ProductionBuildingDao
import com.dorlanor.data.local.dao.ResourceDao
import com.dorlanor.data.local.dao.ResourceLogDao
import com.dorlanor.data.local.dao.SecurityQuestionDao
import com.dorlanor.data.local.dao.SystemLogDao
import com.dorlanor.data.local.dao.TechnologyDao
import com.dorlanor.data.local.dao.TradeDao
import com.dorlanor.data.local.dao.TreasureChestDao
import com.dorlanor.data.local.dao.UsedGiftCodeDao
import com.dorlanor.data.local.dao.UsedGiftDao
import com.dorlanor.data.local.dao.UsedInviteCodeDao
import com.dorlanor.data.local.dao.UserAccountDao
import com.dorlanor.data.local.dao.UserGuidePreferenceDao
import com.dorlanor.data.local.entity.BuildingEntity
import com.dorlanor.data.local.entity.BuildingUpgradeRecordEntity
import com.dorlanor.data.local.entity.CardEntity
import com.dorlanor.data.local.entity.CombatLogEntity
import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.data.local.entity.GemAccountEntity
import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.data.local.entity.LaborAssignmentEntity
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.local.entity.OperationLogEntity
import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.data.local.entity.SecurityQuestion
import com.dorlanor.data.local.entity.SystemLog
import com.dorlanor.data.local.entity.TechnologyEntity
import com.dorlanor.data.local.entity.TradeRecordEntity
import com.dorlanor.data.local.entity.TreasureChestEntity
import com.dorlanor.data.local.entity.UsedGiftCodeEntity
import com.dorlanor.data.local.entity.UsedGiftEntity
import com.dorlanor.data.local.entity.UsedInviteCodeEntity
import com.dorlanor.data.local.entity.UserAccount
import com.dorlanor.data.local.entity.UserGuidePreference

/**
 * 应用数据库
 */
@Database(
    entities = [
        UserAccount::class,
        SecurityQuestion::class,
        SystemLog::class,
        ResourceEntity::class,
        ResourceLogEntity::class,
        ProductionBuildingEntity::class,
        MilitaryUnitEntity::class,
        ExplorationMissionEntity::class,
        CombatLogEntity::class,
        UserGuidePreference::class,
        BuildingEntity::class,
        LaborAssignmentEntity::class,
        BuildingUpgradeRecordEntity::class,
        TechnologyEntity::class,
        UsedGiftEntity::class,
        UsedGiftCodeEntity::class,
        UsedInviteCodeEntity::class,
        OperationLogEntity::class,
        CardEntity::class,
        TradeRecordEntity::class,
        GemAccountEntity::class,
        GemTransactionEntity::class,
        TreasureChestEntity::class
    ],
    version = 19,
    exportSchema = false
)
/**
 * Room generates the concrete subclass and the body of every abstract getter. The version has to
 * be raised, together with a Migration that ends at the new number, whenever an entity's table
 * shape changes, because Room compares the stored schema with the entities when the database is
 * opened. exportSchema = false means no schema JSON is written at build time.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each getter returns the DAO for one group of tables, so callers reach tables only through an
     * opened AppDatabase instance.
     */
    abstract fun resourceDao(): ResourceDao
    abstract fun resourceLogDao(): ResourceLogDao
    abstract fun userAccountDao(): UserAccountDao
    abstract fun securityQuestionDao(): SecurityQuestionDao
    abstract fun usedGiftCodeDao(): UsedGiftCodeDao
    abstract fun usedInviteCodeDao(): UsedInviteCodeDao
    abstract fun usedGiftDao(): UsedGiftDao
    abstract fun systemLogDao(): SystemLogDao
    abstract fun operationLogDao(): OperationLogDao
    abstract fun militaryUnitDao(): MilitaryUnitDao
    abstract fun explorationMissionDao(): ExplorationMissionDao
    abstract fun combatLogDao(): CombatLogDao
    abstract fun userGuidePreferenceDao(): UserGuidePreferenceDao
    abstract fun buildingDao(): BuildingDao
    abstract fun laborAssignmentDao(): LaborAssignmentDao
    abstract fun buildingUpgradeRecordDao(): BuildingUpgradeRecordDao
    abstract fun technologyDao(): TechnologyDao
    abstract fun cardDao(): CardDao
    abstract fun gemAccountDao(): GemAccountDao
    abstract fun gemTransactionDao(): GemTransactionDao
    abstract fun tradeDao(): TradeDao
    abstract fun treasureChestDao(): TreasureChestDao
    abstract fun productionBuildingDao(): ProductionBuildingDao
    
    /**
     * Holds the file name and the Migration values. Each Migration is named by its from and to
     * versions and keeps no state of its own, so the same object can be handed to any builder.
     */
    companion object {
        /**
         * The builder that uses this constant opens the file with this name. Renaming it makes
         * that builder open a different file, and existing data stays in the old one.
         */
        const val DATABASE_NAME = "doomsday_fortress.db"

        // Migration from 4 to 5: 从 INTEGER 自增ID迁移到 UUID TEXT 主键
        // 注意：resources 表保持不变
        val MIGRATION_4_5 = object : Migration(4, 5) {
            // The helpers run in this order because each one reads ids that an earlier one left
            // behind. migrateUserAccounts stores every old account id as the new row's rowid, and
            // the account-linked tables read that rowid back. migrateMilitaryUnits does the same
            // for units, exploration missions need both, and combat logs need the missions'
            // rowids. If a helper moved earlier, its mapping would pair old ids with old integer
            // ids instead of UUIDs.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 迁移 user_accounts 表
                migrateUserAccounts(database)

                // 2. 迁移 security_questions 表
                migrateSecurityQuestions(database)

                // 3. 迁移 system_logs 表
                migrateSystemLogs(database)

                // 4. 迁移 resource_logs 表
                migrateResourceLogs(database)

                // 5. 迁移 military_units 表
                migrateMilitaryUnits(database)

                // 6. 迁移 exploration_missions 表
                migrateExplorationMissions(database)

                // 7. 迁移 combat_logs 表
                migrateCombatLogs(database)
            }

            // Rebuilds user_accounts with a text primary key and copies every row one for one. The
            // INSERT writes the old integer id into rowid, which a table with a TEXT PRIMARY KEY
            // still has as a hidden column, and writes a new random UUID into id. Every later
            // helper relies on that rowid to translate old account references into the new UUIDs.
            private fun migrateUserAccounts(db: SupportSQLiteDatabase) {
                // 创建新表结构
                db.execSQL("""
                    CREATE TABLE user_accounts_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        username_encrypted TEXT NOT NULL,
                        password_hash TEXT NOT NULL,
                        account_status TEXT NOT NULL,
                        created_at INTEGER NOT NULL,
                        last_login_at INTEGER,
                        failed_login_attempts INTEGER NOT NULL,
                        lock_until INTEGER
                    )
                """)

                // If the old table holds two accounts with the same encrypted username, the INSERT
                // below fails on this unique index. That INSERT builds each id from random bytes
                // in version-4 UUID layout: 8 hex digits, 4 hex, '4' plus 3 hex, one of 8, 9, a or
                // b plus 3 hex, then 12 hex. substr(...,2) trims a 4-digit group to 3, and
                // abs(random()) % 4 + 1 picks position 1 to 4 in '89ab', so random() = -7 gives 3
                // + 1 = 4, which is b.
                db.execSQL("""
                    CREATE UNIQUE INDEX index_user_accounts_new_username_encrypted
                    ON user_accounts_new(username_encrypted)
                """)

                // 迁移数据（生成新 UUID）
                db.execSQL("""
                    INSERT INTO user_accounts_new (
                        rowid, id, username_encrypted, password_hash, account_status,
                        created_at, last_login_at, failed_login_attempts, lock_until
                    )
                    SELECT
                        id,
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        username_encrypted, password_hash, account_status,
                        created_at, last_login_at, failed_login_attempts, lock_until
                    FROM user_accounts
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE user_accounts")
                // The rename keeps the rowid values in place, and the mapping tables built by the
                // following helpers read them from there.
                db.execSQL("ALTER TABLE user_accounts_new RENAME TO user_accounts")
            }

            // Rebuilds security_questions, turning user_account_id from an old integer into the
            // account's new UUID. The temporary user_id_mapping pairs rowid, which is the old id
            // set by migrateUserAccounts, with the new id. The INNER JOIN then drops every
            // question whose account id matches no account; a question pointing at account 7, when
            // no account had id 7, is not copied. Questions get fresh UUIDs, and their old integer
            // ids are not kept.
            private fun migrateSecurityQuestions(db: SupportSQLiteDatabase) {
                // 创建临时 userId 映射表来处理外键关联
                db.execSQL("""
                    CREATE TEMP TABLE user_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // 由于user_accounts已经迁移，我们需要创建映射关系
                // 这里假设迁移时保持插入顺序，使用rowid
                db.execSQL("""
                    INSERT INTO user_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM user_accounts
                """)

                // 创建新表
                db.execSQL("""
                    CREATE TABLE security_questions_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        user_account_id TEXT NOT NULL,
                        question_text TEXT NOT NULL,
                        answer_hash TEXT NOT NULL,
                        created_at INTEGER NOT NULL,
                        display_order INTEGER NOT NULL,
                        FOREIGN KEY(user_account_id) REFERENCES user_accounts(id) ON DELETE CASCADE
                    )
                """)

                // Indexes the foreign key column, which SQLite would otherwise scan when a parent
                // account is deleted. Like the table, the index keeps its _new name, because
                // SQLite does not rename indices when their table is renamed.
                db.execSQL("""
                    CREATE INDEX index_security_questions_new_user_account_id
                    ON security_questions_new(user_account_id)
                """)

                // 迁移数据，映射旧 userAccountId 到新 UUID
                db.execSQL("""
                    INSERT INTO security_questions_new (
                        id, user_account_id, question_text, answer_hash,
                        created_at, display_order
                    )
                    SELECT
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        m.new_id, sq.question_text, sq.answer_hash,
                        sq.created_at, sq.display_order
                    FROM security_questions sq
                    INNER JOIN user_id_mapping m ON sq.user_account_id = m.old_id
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE security_questions")
                // The mapping has to be dropped here because each later helper creates
                // user_id_mapping again with a plain CREATE TEMP TABLE, and that fails if the name
                // still exists.
                db.execSQL("DROP TABLE user_id_mapping")
                // After the rename, the foreign key points at user_accounts(id), whose values are
                // the UUIDs just mapped in.
                db.execSQL("ALTER TABLE security_questions_new RENAME TO security_questions")
            }

            // Rebuilds system_logs with UUID ids. Unlike the other helpers it uses a LEFT JOIN, so
            // every log row survives: a row whose user_account_id is null, or names a missing
            // account, gets a null account id instead of being dropped. No foreign key is
            // declared, so deleting an account does not remove its logs.
            private fun migrateSystemLogs(db: SupportSQLiteDatabase) {
                // 创建临时 userId 映射表
                db.execSQL("""
                    CREATE TEMP TABLE user_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // The mapping is built again from scratch because migrateSecurityQuestions dropped
                // its copy. rowid in user_accounts still equals the old account id.
                db.execSQL("""
                    INSERT INTO user_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM user_accounts
                """)

                // 创建新表
                db.execSQL("""
                    CREATE TABLE system_logs_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        timestamp INTEGER NOT NULL,
                        level TEXT NOT NULL,
                        category TEXT NOT NULL,
                        message TEXT NOT NULL,
                        user_account_id TEXT
                    )
                """)

                // Three single-column indices, on timestamp, level and category. Each keeps its
                // _new name after the table rename.
                db.execSQL("CREATE INDEX index_system_logs_new_timestamp ON system_logs_new(timestamp)")
                db.execSQL("CREATE INDEX index_system_logs_new_level ON system_logs_new(level)")
                db.execSQL("CREATE INDEX index_system_logs_new_category ON system_logs_new(category)")

                // 迁移数据，userId为null的保持null
                db.execSQL("""
                    INSERT INTO system_logs_new (
                        id, timestamp, level, category, message, user_account_id
                    )
                    SELECT
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        timestamp, level, category, message,
                        m.new_id
                    FROM system_logs sl
                    LEFT JOIN user_id_mapping m ON sl.user_account_id = m.old_id
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE system_logs")
                // Dropped so that migrateMilitaryUnits can create user_id_mapping again.
                db.execSQL("DROP TABLE user_id_mapping")
                // The final name is free at this point because the old system_logs table was
                // dropped two statements earlier.
                db.execSQL("ALTER TABLE system_logs_new RENAME TO system_logs")
            }

            // Rebuilds resource_logs with UUID ids only. account_id is copied as stored, without
            // joining through a mapping, so no row is dropped here. Under the column's TEXT
            // affinity an old integer 5 is kept as the text '5'. No foreign key ties these rows to
            // user_accounts.
            private fun migrateResourceLogs(db: SupportSQLiteDatabase) {
                // 创建新表
                db.execSQL("""
                    CREATE TABLE resource_logs_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        account_id TEXT NOT NULL,
                        resource_type TEXT NOT NULL,
                        change_type TEXT NOT NULL,
                        change_amount INTEGER NOT NULL,
                        amount_before INTEGER NOT NULL,
                        amount_after INTEGER NOT NULL,
                        timestamp INTEGER NOT NULL,
                        reason TEXT
                    )
                """)

                // Indices on account_id, resource_type and timestamp. Their names keep the _new
                // suffix after the rename.
                db.execSQL("CREATE INDEX index_resource_logs_new_account_id ON resource_logs_new(account_id)")
                db.execSQL("CREATE INDEX index_resource_logs_new_resource_type ON resource_logs_new(resource_type)")
                db.execSQL("CREATE INDEX index_resource_logs_new_timestamp ON resource_logs_new(timestamp)")

                // 迁移数据，生成新UUID
                db.execSQL("""
                    INSERT INTO resource_logs_new (
                        id, account_id, resource_type, change_type,
                        change_amount, amount_before, amount_after, timestamp, reason
                    )
                    SELECT
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        account_id, resource_type, change_type,
                        change_amount, amount_before, amount_after, timestamp, reason
                    FROM resource_logs
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE resource_logs")
                // Old row ids are not written to rowid here, since no later helper looks resource
                // logs up by old id.
                db.execSQL("ALTER TABLE resource_logs_new RENAME TO resource_logs")
            }

            // Rebuilds military_units, whose columns use camelCase names both before and after.
            // The INSERT writes the old unit id into rowid, as migrateUserAccounts does for
            // accounts, because migrateExplorationMissions reads it back to map missions to units.
            // The INNER JOIN drops units whose accountId matches no account. Missions of a dropped
            // unit are then dropped later, because their unit id finds no match.
            private fun migrateMilitaryUnits(db: SupportSQLiteDatabase) {
                // 创建临时 userId 映射表来处理外键关联
                db.execSQL("""
                    CREATE TEMP TABLE user_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // The account mapping is rebuilt once more; it is the third separate copy of
                // user_id_mapping in this migration.
                db.execSQL("""
                    INSERT INTO user_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM user_accounts
                """)

                // 创建新表 (注意使用camelCase列名: accountId, isEquipped, combatPower, createdAt, injuryLevel)
                db.execSQL("""
                    CREATE TABLE military_units_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        accountId TEXT NOT NULL,
                        status TEXT NOT NULL,
                        isEquipped INTEGER NOT NULL,
                        combatPower INTEGER NOT NULL,
                        createdAt INTEGER NOT NULL,
                        injuryLevel TEXT,
                        FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                    )
                """)

                // Indices on accountId alone, on status alone and on the pair accountId, status.
                // All keep their _new names.
                db.execSQL("CREATE INDEX index_military_units_new_accountId ON military_units_new(accountId)")
                db.execSQL("CREATE INDEX index_military_units_new_status ON military_units_new(status)")
                db.execSQL("CREATE INDEX index_military_units_new_accountId_status ON military_units_new(accountId, status)")

                // 迁移数据
                db.execSQL("""
                    INSERT INTO military_units_new (
                        rowid, id, accountId, status, isEquipped, combatPower,
                        createdAt, injuryLevel
                    )
                    SELECT
                        mu.id,
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        m.new_id, status, isEquipped, combatPower,
                        createdAt, injuryLevel
                    FROM military_units mu
                    INNER JOIN user_id_mapping m ON mu.accountId = m.old_id
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE military_units")
                // Dropping the temp table frees the name for migrateExplorationMissions, which
                // creates it again.
                db.execSQL("DROP TABLE user_id_mapping")
                // From here on, military_units rows carry UUID ids while rowid still holds the old
                // unit id.
                db.execSQL("ALTER TABLE military_units_new RENAME TO military_units")
            }

            // Rebuilds exploration_missions. The old columns are camelCase (accountId,
            // militaryUnitId, siteType and so on), and the new table uses snake_case. Two mappings
            // translate the account and the unit, and a mission is kept only when both inner joins
            // match. The old mission id goes into rowid so that migrateCombatLogs can translate
            // combat log references.
            private fun migrateExplorationMissions(db: SupportSQLiteDatabase) {
                // 创建临时 userId 和 militaryUnitId 映射表
                db.execSQL("""
                    CREATE TEMP TABLE user_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // A second mapping table is needed because missions point at units as well as at
                // accounts.
                db.execSQL("""
                    CREATE TEMP TABLE military_unit_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // user_accounts was rebuilt first, so rowid here is the old account id and id is
                // the new UUID.
                db.execSQL("""
                    INSERT INTO user_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM user_accounts
                """)

                // military_units was rebuilt by the previous helper, so its rowid is the old unit
                // id and its id is the unit's UUID.
                db.execSQL("""
                    INSERT INTO military_unit_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM military_units
                """)

                // 创建新表
                db.execSQL("""
                    CREATE TABLE exploration_missions_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        account_id TEXT NOT NULL,
                        military_unit_id TEXT NOT NULL,
                        site_type TEXT NOT NULL,
                        start_time INTEGER NOT NULL,
                        estimated_end_time INTEGER NOT NULL,
                        actual_end_time INTEGER,
                        status TEXT NOT NULL,
                        combat_occurred INTEGER NOT NULL,
                        combat_result_json TEXT,
                        FOREIGN KEY(military_unit_id) REFERENCES military_units(id) ON DELETE CASCADE
                    )
                """)

                // Unique, so each unit can have at most one mission row. If the old table has two
                // missions for the same unit, the INSERT below fails on this index and the
                // migration stops with an error.
                db.execSQL("CREATE UNIQUE INDEX index_exploration_missions_new_military_unit_id ON exploration_missions_new(military_unit_id)")
                // Separate indices on status and on account_id plus status. Both keep their _new
                // names.
                db.execSQL("CREATE INDEX index_exploration_missions_new_status ON exploration_missions_new(status)")
                db.execSQL("CREATE INDEX index_exploration_missions_new_account_id_status ON exploration_missions_new(account_id, status)")

                // 迁移数据
                db.execSQL("""
                    INSERT INTO exploration_missions_new (
                        rowid, id, account_id, military_unit_id, site_type,
                        start_time, estimated_end_time, actual_end_time,
                        status, combat_occurred, combat_result_json
                    )
                    SELECT
                        em.id,
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        um.new_id, muim.new_id, siteType,
                        startTime, estimatedEndTime, actualEndTime,
                        status, combatOccurred, combatResultJson
                    FROM exploration_missions em
                    INNER JOIN user_id_mapping um ON em.accountId = um.old_id
                    INNER JOIN military_unit_id_mapping muim ON em.militaryUnitId = muim.old_id
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE exploration_missions")
                // Both temporary mappings are dropped, which leaves no user_id_mapping behind for
                // migrateCombatLogs.
                db.execSQL("DROP TABLE user_id_mapping")
                db.execSQL("DROP TABLE military_unit_id_mapping")
                // The rename frees nothing that combat logs need; they translate mission ids
                // through rowid, which the rename preserves.
                db.execSQL("ALTER TABLE exploration_missions_new RENAME TO exploration_missions")
            }

            // Rebuilds combat_logs, keeping their camelCase column names and replacing missionId
            // with the mission's new UUID. The INNER JOIN drops logs whose mission was not carried
            // over, for example logs of a mission whose unit had no account. Log ids are fresh
            // UUIDs, and old ids are not kept because nothing later needs them.
            private fun migrateCombatLogs(db: SupportSQLiteDatabase) {
                // 创建临时 missionId 映射表
                db.execSQL("""
                    CREATE TEMP TABLE mission_id_mapping (
                        old_id INTEGER PRIMARY KEY,
                        new_id TEXT NOT NULL
                    )
                """)

                // exploration_missions was rebuilt just before this, so rowid here is the old
                // mission id and id is the new UUID.
                db.execSQL("""
                    INSERT INTO mission_id_mapping (old_id, new_id)
                    SELECT rowid, id FROM exploration_missions
                """)

                // 创建新表 (注意使用camelCase列名: missionId, combatTime, enemyCombatPower, playerCombatPower, result, casualtyStatus, resourceRewardsJson)
                db.execSQL("""
                    CREATE TABLE combat_logs_new (
                        id TEXT PRIMARY KEY NOT NULL,
                        missionId TEXT NOT NULL,
                        combatTime INTEGER NOT NULL,
                        enemyCombatPower INTEGER NOT NULL,
                        playerCombatPower INTEGER NOT NULL,
                        result TEXT NOT NULL,
                        casualtyStatus TEXT NOT NULL,
                        resourceRewardsJson TEXT NOT NULL,
                        FOREIGN KEY(missionId) REFERENCES exploration_missions(id) ON DELETE CASCADE
                    )
                """)

                // Indices on missionId and combatTime. Both keep their _new names after the
                // rename.
                db.execSQL("CREATE INDEX index_combat_logs_new_missionId ON combat_logs_new(missionId)")
                db.execSQL("CREATE INDEX index_combat_logs_new_combatTime ON combat_logs_new(combatTime)")

                // 迁移数据
                db.execSQL("""
                    INSERT INTO combat_logs_new (
                        id, missionId, combatTime, enemyCombatPower,
                        playerCombatPower, result, casualtyStatus, resourceRewardsJson
                    )
                    SELECT
                        lower(hex(randomblob(4))) || '-' ||
                        lower(hex(randomblob(2))) || '-4' ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        substr('89ab', abs(random()) % 4 + 1, 1) ||
                        substr(lower(hex(randomblob(2))), 2) || '-' ||
                        lower(hex(randomblob(6))),
                        m.new_id, combatTime, enemyCombatPower,
                        playerCombatPower, result, casualtyStatus, resourceRewardsJson
                    FROM combat_logs cl
                    INNER JOIN mission_id_mapping m ON cl.missionId = m.old_id
                """)

                // 删除旧表并重命名新表
                db.execSQL("DROP TABLE combat_logs")
                // This is the last temporary mapping of the 4→5 step; no temp tables remain after
                // it.
                db.execSQL("DROP TABLE mission_id_mapping")
                // After this rename, every table rebuilt in this step has its final name, and its
                // foreign keys point at UUID columns.
                db.execSQL("ALTER TABLE combat_logs_new RENAME TO combat_logs")
            }
        }

        // Migration from 5 to 6: Add user_guide_preferences table
        val MIGRATION_5_6 = object : Migration(5, 6) {
            // Adds a table that holds one row per guide id, with is_hidden defaulting to 0 (shown)
            // and a cascade delete from user_accounts. No existing data is touched.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建 user_guide_preferences 表
                database.execSQL("""
                    CREATE TABLE user_guide_preferences (
                        guide_id TEXT PRIMARY KEY NOT NULL,
                        account_id TEXT NOT NULL,
                        is_hidden INTEGER NOT NULL DEFAULT 0,
                        updated_at INTEGER NOT NULL,
                        FOREIGN KEY(account_id) REFERENCES user_accounts(id) ON DELETE CASCADE
                    )
                """)

                // 创建索引
                database.execSQL("""
                    CREATE INDEX index_user_guide_preferences_account_id
                    ON user_guide_preferences(account_id)
                """)

                // The unique pair index rejects a second row for the same account and guide. The
                // single-column index before it serves lookups by account.
                database.execSQL("""
                    CREATE UNIQUE INDEX index_user_guide_preferences_account_id_guide_id
                    ON user_guide_preferences(account_id, guide_id)
                """)
            }
        }

        // Migration from 6 to 7: Building & Labor Assignment System
        val MIGRATION_6_7 = object : Migration(6, 7) {
            // Adds buildings, labor_assignments and building_upgrade_records. A new building
            // defaults to level 1 and status 'COMPLETED'. Deleting an account cascades to its
            // buildings, and deleting a building cascades to its labor rows and upgrade records,
            // while foreign key enforcement is on. The unique index on
            // labor_assignments.buildingId allows at most one labor row per building. Each upgrade
            // record stores the level change and five resource costs.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 创建建筑表
                database.execSQL("""
                    CREATE TABLE buildings (
                        buildingId TEXT PRIMARY KEY NOT NULL,
                        accountId TEXT NOT NULL,
                        buildingType TEXT NOT NULL,
                        level INTEGER NOT NULL DEFAULT 1,
                        buildStatus TEXT NOT NULL DEFAULT 'COMPLETED',
                        buildStartTime INTEGER,
                        buildCompleteTime INTEGER,
                        createdAt INTEGER NOT NULL,
                        FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                    )
                """)

                // 为buildings表创建索引
                database.execSQL("""
                    CREATE INDEX index_buildings_account_type
                    ON buildings(accountId, buildingType)
                """)
                // Index for filtering buildings by build status across all accounts.
                database.execSQL("""
                    CREATE INDEX index_buildings_status
                    ON buildings(buildStatus)
                """)
                // Index on accountId alone, next to the accountId plus buildingType index above.
                database.execSQL("""
                    CREATE INDEX index_buildings_account
                    ON buildings(accountId)
                """)

                // 2. 创建劳动力分配表
                database.execSQL("""
                    CREATE TABLE labor_assignments (
                        id TEXT PRIMARY KEY NOT NULL,
                        buildingId TEXT NOT NULL,
                        laborCount INTEGER NOT NULL,
                        assignedAt INTEGER NOT NULL,
                        updatedAt INTEGER NOT NULL,
                        FOREIGN KEY(buildingId) REFERENCES buildings(buildingId) ON DELETE CASCADE
                    )
                """)

                // 为labor_assignments表创建索引
                database.execSQL("""
                    CREATE UNIQUE INDEX index_labor_assignments_building
                    ON labor_assignments(buildingId)
                """)

                // 3. 创建建筑升级记录表
                database.execSQL("""
                    CREATE TABLE building_upgrade_records (
                        id TEXT PRIMARY KEY NOT NULL,
                        buildingId TEXT NOT NULL,
                        fromLevel INTEGER NOT NULL,
                        toLevel INTEGER NOT NULL,
                        costFood INTEGER NOT NULL,
                        costMedical INTEGER NOT NULL,
                        costEducation INTEGER NOT NULL,
                        costFaith INTEGER NOT NULL,
                        costMilitary INTEGER NOT NULL,
                        upgradedAt INTEGER NOT NULL,
                        FOREIGN KEY(buildingId) REFERENCES buildings(buildingId) ON DELETE CASCADE
                    )
                """)

                // 为building_upgrade_records表创建索引
                database.execSQL("""
                    CREATE INDEX index_building_upgrade_records_building
                    ON building_upgrade_records(buildingId)
                """)
                // Index for ordering or ranging upgrade records by upgradedAt.
                database.execSQL("""
                    CREATE INDEX index_building_upgrade_records_time
                    ON building_upgrade_records(upgradedAt)
                """)
            }
        }

        // Migration from 7 to 8: Technology & Research System
        val MIGRATION_7_8 = object : Migration(7, 8) {
            // Adds technologies with techId as the only primary key and researchStatus defaulting
            // to 'LOCKED'. Rows are cascade-deleted with their account. MIGRATION_18_19 later
            // replaces this key and these index names.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建科技表
                database.execSQL("""
                    CREATE TABLE technologies (
                        techId TEXT PRIMARY KEY NOT NULL,
                        accountId TEXT NOT NULL,
                        researchField TEXT NOT NULL,
                        researchStatus TEXT NOT NULL DEFAULT 'LOCKED',
                        researchStartTime INTEGER,
                        researchCompleteTime INTEGER,
                        unlockedAt INTEGER,
                        FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
                    )
                """)

                // 为technologies表创建索引
                database.execSQL("""
                    CREATE INDEX index_technologies_account_field
                    ON technologies(accountId, researchField)
                """)
                // Index for filtering by research status across all accounts.
                database.execSQL("""
                    CREATE INDEX index_technologies_status
                    ON technologies(researchStatus)
                """)
                // Index on accountId alone. MIGRATION_18_19 drops it along with the table and
                // creates it again under the name index_technologies_accountId.
                database.execSQL("""
                    CREATE INDEX index_technologies_account
                    ON technologies(accountId)
                """)
                // Index for an account's technologies in a given status.
                database.execSQL("""
                    CREATE INDEX index_technologies_account_status
                    ON technologies(accountId, researchStatus)
                """)
            }
        }

        // Migrations 8 -> 9, 9 -> 10 and 10 -> 11 are defined in MigrationsFixed.kt
        val MIGRATION_8_9 = MIGRATION_8_9_FIXED

        /**
         * Like MIGRATION_8_9, this only exposes a top-level value under the companion's naming
         * pattern, so callers can refer to every step as AppDatabase.MIGRATION_x_y.
         */
        val MIGRATION_9_10 = MIGRATION_9_10_FIXED

        /**
         * Same alias pattern as the two lines above.
         */
        val MIGRATION_10_11 = MIGRATION_10_11_FIXED

        // Migration from 11 to 12: Add trade_records table
        val MIGRATION_11_12 = object : Migration(11, 12) {
            // Adds trade_records with no foreign key, so rows outlive a deleted account. IF NOT
            // EXISTS makes the step a no-op for a table that already exists. trimIndent only
            // strips the leading whitespace from the SQL text.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建交易记录表
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS trade_records (
                        id TEXT PRIMARY KEY NOT NULL,
                        tradeId TEXT NOT NULL,
                        accountId TEXT NOT NULL,
                        role TEXT NOT NULL,
                        offer TEXT NOT NULL,
                        request TEXT NOT NULL,
                        processedAt INTEGER NOT NULL
                    )
                """.trimIndent())

                // 创建索引
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS index_trade_records_tradeId_accountId
                    ON trade_records(tradeId, accountId)
                """.trimIndent())

                // The composite index above is not unique, so the same tradeId and accountId pair
                // can be stored more than once. This index serves lookups by account alone.
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS index_trade_records_accountId
                    ON trade_records(accountId)
                """.trimIndent())
            }
        }

        // Migration from 12 to 13: Add building upgrade time fields
        val MIGRATION_12_13 = object : Migration(12, 13) {
            // SQLite's ALTER TABLE ADD COLUMN adds one column per statement, so the two fields
            // take two statements. Existing buildings get NULL in both new columns.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 添加 upgradeStartTime 和 upgradeCompleteTime 字段到 buildings 表
                database.execSQL("""
                    ALTER TABLE buildings
                    ADD COLUMN upgradeStartTime INTEGER
                """.trimIndent())

                // Like upgradeStartTime, this column is nullable and has no default, so it reads
                // as NULL until the app writes it.
                database.execSQL("""
                    ALTER TABLE buildings
                    ADD COLUMN upgradeCompleteTime INTEGER
                """.trimIndent())
            }
        }

        // Migration from 13 to 14: 添加宝石账户、宝石交易与宝箱相关表
        val MIGRATION_13_14 = object : Migration(13, 14) {
            // Adds gem_accounts, gem_transactions and treasure_chests, and two columns on
            // exploration_missions. gem_accounts is keyed by account_id, so an account has at most
            // one balance row, starting at 0. Transactions and chests are cascade-deleted with
            // their account, and chests also with their mission.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 创建 gem_accounts 表
                database.execSQL("""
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

                // 2. 创建 gem_transactions 表
                database.execSQL("""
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

                // 为 gem_transactions 创建索引
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS idx_gem_transactions_account
                    ON gem_transactions(account_id, timestamp DESC)
                """)

                // A DESC index by type and time. MIGRATION_16_17 later drops it and creates an
                // ascending one under Room's naming.
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS idx_gem_transactions_type
                    ON gem_transactions(type, timestamp DESC)
                """)

                // 3. 创建 treasure_chests 表
                database.execSQL("""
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

                // 为 treasure_chests 创建索引
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS idx_treasure_chests_account
                    ON treasure_chests(account_id, status)
                """)

                // Index for finding chests by expiry time. MIGRATION_17_18 later replaces it under
                // a new name.
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS idx_treasure_chests_expires
                    ON treasure_chests(expires_at)
                """)

                // Index on the mission foreign key, so deleting a mission does not force a scan of
                // treasure_chests.
                database.execSQL("""
                    CREATE INDEX IF NOT EXISTS idx_treasure_chests_mission
                    ON treasure_chests(mission_id)
                """)

                // 4. 扩展 exploration_missions 表（新增字段）
                database.execSQL("""
                    ALTER TABLE exploration_missions
                    ADD COLUMN tier TEXT NOT NULL DEFAULT 'TIER_2'
                """)

                // SQLite only accepts ADD COLUMN ... NOT NULL with a non-null default. Every
                // existing mission therefore gets tier 'TIER_2' and actual_duration_minutes 30.
                database.execSQL("""
                    ALTER TABLE exploration_missions
                    ADD COLUMN actual_duration_minutes INTEGER NOT NULL DEFAULT 30
                """)
            }
        }

        // Migration 14 -> 15 is defined in MigrationsFixed.kt
        val MIGRATION_14_15 = MIGRATION_14_15_FIXED

        // Migration from 15 to 16: Add unique index to gem_accounts
        val MIGRATION_15_16 = object : Migration(15, 16) {
            // account_id is already the primary key, so existing rows can never violate this
            // unique index and its creation cannot fail on duplicates. What it adds is an index
            // carrying the name index_gem_accounts_account_id.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add unique index on account_id
                database.execSQL("""
                    CREATE UNIQUE INDEX IF NOT EXISTS index_gem_accounts_account_id
                    ON gem_accounts(account_id)
                """)
            }
        }

        // Migration from 16 to 17: Rename indices in gem_transactions
        val MIGRATION_16_17 = object : Migration(16, 17) {
            // Replaces the two DESC indices from MIGRATION_13_14 with ascending ones named
            // index_<table>_<columns>.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop old indices
                database.execSQL("DROP INDEX IF EXISTS idx_gem_transactions_account")
                // IF EXISTS lets both drops succeed even when the old index is absent.
                database.execSQL("DROP INDEX IF EXISTS idx_gem_transactions_type")
                
                // Create new indices
                database.execSQL("""
                    CREATE INDEX index_gem_transactions_account_id_timestamp
                    ON gem_transactions(account_id, timestamp ASC)
                """)
                
                // Unlike the drops, these creates have no IF NOT EXISTS, so they raise an error if
                // an index with the same name already exists.
                database.execSQL("""
                    CREATE INDEX index_gem_transactions_type_timestamp
                    ON gem_transactions(type, timestamp ASC)
                """)
            }
        }

        // Migration from 17 to 18: Rename indices in treasure_chests
        val MIGRATION_17_18 = object : Migration(17, 18) {
            // Renames the three treasure_chests indices from the idx_ prefix to the
            // index_<table>_<columns> pattern, keeping the same columns.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop old indices
                database.execSQL("DROP INDEX IF EXISTS idx_treasure_chests_account")
                // The drops tolerate missing indices, but the creates below do not tolerate
                // existing ones.
                database.execSQL("DROP INDEX IF EXISTS idx_treasure_chests_expires")
                // Dropping an index leaves the table's rows untouched.
                database.execSQL("DROP INDEX IF EXISTS idx_treasure_chests_mission")
                
                // Create new indices
                database.execSQL("""
                    CREATE INDEX index_treasure_chests_account_id_status
                    ON treasure_chests(account_id, status)
                """)
                
                // Same columns as the dropped idx_treasure_chests_expires, under the new name.
                database.execSQL("""
                    CREATE INDEX index_treasure_chests_expires_at
                    ON treasure_chests(expires_at)
                """)
                
                // Indexes the mission foreign key under the new name.
                database.execSQL("""
                    CREATE INDEX index_treasure_chests_mission_id
                    ON treasure_chests(mission_id)
                """)
            }
        }

        // Migration from 18 to 19: technologies primary key becomes (techId, accountId)
        val MIGRATION_18_19 = object : Migration(18, 19) {
            // SQLite cannot change a primary key in place, so the table is rebuilt with the
            // createAllTables SQL and every row is copied over.
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table's primary key is the pair techId, accountId, with the same cascade
                // from user_accounts. In MIGRATION_7_8, techId alone was the key, so every old row
                // has a distinct techId and therefore a distinct pair; the copy below cannot hit a
                // key conflict.
                database.execSQL("CREATE TABLE IF NOT EXISTS `technologies_new` (`techId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `researchField` TEXT NOT NULL, `researchStatus` TEXT NOT NULL, `researchStartTime` INTEGER, `researchCompleteTime` INTEGER, `unlockedAt` INTEGER, PRIMARY KEY(`techId`, `accountId`), FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The column lists are given explicitly on both sides, so the copy does not depend
                // on column order in either table.
                database.execSQL("""
                    INSERT INTO technologies_new (techId, accountId, researchField, researchStatus, researchStartTime, researchCompleteTime, unlockedAt)
                    SELECT techId, accountId, researchField, researchStatus, researchStartTime, researchCompleteTime, unlockedAt FROM technologies
                """)
                // Dropping the old table also removes its indices from MIGRATION_7_8.
                database.execSQL("DROP TABLE technologies")
                // The rename has to come after the drop, because the name technologies is taken
                // until then.
                database.execSQL("ALTER TABLE technologies_new RENAME TO technologies")

                // Dropping the old table dropped its indices; they are re-created under the names
                // createAllTables gives them.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId_researchField` ON `technologies` (`accountId`, `researchField`)")
                // Index for filtering by research status, under the name Room expects.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_researchStatus` ON `technologies` (`researchStatus`)")
                // Index on accountId alone, under the name Room expects.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId` ON `technologies` (`accountId`)")
                // Index on accountId plus researchStatus, under the name Room expects.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId_researchStatus` ON `technologies` (`accountId`, `researchStatus`)")
            }
        }
    }
}
