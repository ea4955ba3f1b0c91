/*
 * Room migration from version 1 to 2 that creates four tables, for used gifts, redeemed gift
 * codes, used invite codes and operation logs, each followed by its indexes. Every table
 * references user_accounts(id) with ON DELETE CASCADE, so account rows own these records. The
 * statements run in order inside migrate, and plain CREATE TABLE and CREATE INDEX fail if the
 * object already exists, so the migration expects a version 1 schema without them.
 */
package com.dorlanor.data.local.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库版本 1 到版本 2 的迁移
 * 添加了以下表：
 * - used_gifts: 已使用的礼包记录
 * - used_gift_codes: 已使用的礼包码记录
 * - used_invite_codes: 已使用的邀请码记录
 * - operation_logs: 操作日志记录
 */
val Migration1To2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 创建 used_gifts 表
        database.execSQL("""
            CREATE TABLE used_gifts (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                giftId TEXT NOT NULL,
                accountId TEXT NOT NULL,
                importedAt INTEGER NOT NULL,
                resources TEXT NOT NULL,
                FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
            )
        """.trimIndent())
        
        // 创建 used_gifts 表的索引
        database.execSQL("CREATE INDEX index_used_gifts_accountId ON used_gifts(accountId)")
        // The unique pair lets a gift be recorded once per account: a second row with giftId G and
        // account A fails, while G with account B is accepted.
        database.execSQL("CREATE UNIQUE INDEX index_used_gifts_giftId_accountId ON used_gifts(giftId, accountId)")
        
        // 创建 used_gift_codes 表
        database.execSQL("""
            CREATE TABLE used_gift_codes (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                code TEXT NOT NULL UNIQUE,
                accountId TEXT NOT NULL,
                redeemedAt INTEGER NOT NULL,
                resources TEXT NOT NULL,
                FOREIGN KEY(accountId) REFERENCES user_accounts(id) ON DELETE CASCADE
            )
        """.trimIndent())
        
        // 创建 used_gift_codes 表的索引
        database.execSQL("CREATE INDEX index_used_gift_codes_code ON used_gift_codes(code)")
        // Uniqueness of code comes from its UNIQUE column constraint, not from these indexes, so
        // one gift code can be recorded for only one account in total.
        database.execSQL("CREATE INDEX index_used_gift_codes_accountId ON used_gift_codes(accountId)")
        
        // 创建 used_invite_codes 表
        database.execSQL("""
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
        """.trimIndent())
        
        // 创建 used_invite_codes 表的索引
        database.execSQL("CREATE INDEX index_used_invite_codes_inviteCode ON used_invite_codes(inviteCode)")
        // Column order matters: (inviterAccountId, usedAt) serves filtering by inviter with a
        // range or sort on usedAt, such as one inviter's uses after a given time, but not queries
        // on usedAt alone.
        database.execSQL("CREATE INDEX index_used_invite_codes_inviterAccountId_usedAt ON used_invite_codes(inviterAccountId, usedAt)")
        // Both account columns reference user_accounts, so deleting either the inviter or the
        // invitee deletes the invite row, and UNIQUE on inviteCode allows one row per code.
        database.execSQL("CREATE INDEX index_used_invite_codes_inviteeAccountId ON used_invite_codes(inviteeAccountId)")
        
        // 创建 operation_logs 表
        database.execSQL("""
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
        """.trimIndent())
        
        // 创建 operation_logs 表的索引
        database.execSQL("CREATE INDEX index_operation_logs_accountId_timestamp ON operation_logs(accountId, timestamp)")
        // fileId and errorMessage are the only nullable columns here; the two composite indexes
        // return logs for one account or one operation type in timestamp order.
        database.execSQL("CREATE INDEX index_operation_logs_operationType_timestamp ON operation_logs(operationType, timestamp)")
    }
}
