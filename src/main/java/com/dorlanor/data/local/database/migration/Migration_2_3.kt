/*
 * Room migration from schema version 2 to 3 that only adds indexes to production_buildings: one on
 * account_id, one on building_type and a composite on both, leaving table contents unchanged.
 */
package com.dorlanor.data.local.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 数据库迁移 2 -> 3
 * 
 * 功能：为production_buildings表添加索引
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    // IF NOT EXISTS makes each statement skip an index name that is already present, so the
    // migration does not fail if some of these indexes exist before it runs.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为production_buildings表添加account_id索引
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_account_id` ON `production_buildings` (`account_id`)")
        
        // 为production_buildings表添加building_type索引
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_building_type` ON `production_buildings` (`building_type`)")
        
        // 为production_buildings表添加复合索引
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_account_id_building_type` ON `production_buildings` (`account_id`, `building_type`)")
    }
}
