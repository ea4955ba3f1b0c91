/*
 * Keeps an opened Room database at schema version 18 by checking SQLite's user_version on every
 * open. If the version is below 18, it runs IncrementalMigrationHelper's steps and then writes 18
 * back. onCreate only logs the version it reads. Any exception in either callback is logged and
 * not rethrown, so opening the database goes on.
 */
package com.dorlanor.data.local.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

/**
 * 数据库创建/打开回调，自动执行增量迁移
 */
class IncrementalMigrationCallback : RoomDatabase.Callback() {
    
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        try {
            // 检查当前版本
            val currentVersion = IncrementalMigrationHelper.getDatabaseVersion(db)
            Timber.d("数据库打开，当前版本: $currentVersion")
            
            // 如果版本号落后，执行增量迁移
            val targetVersion = 18
            if (currentVersion < targetVersion) {
                Timber.w("检测到数据库版本落后 ($currentVersion < $targetVersion)，执行增量迁移")
                IncrementalMigrationHelper.migrateIncrementally(db, targetVersion)
                // The version is stamped only after migrateIncrementally returns; if that throws,
                // the catch below skips this line, user_version stays lower and the next open
                // tries again.
                IncrementalMigrationHelper.setDatabaseVersion(db, targetVersion)
                Timber.i("增量迁移完成，数据库已更新到版本 $targetVersion")
            } else {
                Timber.d("数据库版本已是最新 ($currentVersion)")
            }
        } catch (e: Exception) {
            Timber.e(e, "增量迁移回调执行失败")
        }
    }
    
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        try {
            val currentVersion = IncrementalMigrationHelper.getDatabaseVersion(db)
            Timber.d("数据库首次创建，版本: $currentVersion")
        } catch (e: Exception) {
            Timber.e(e, "数据库创建回调执行失败")
        }
    }
}
