package com.dorlanor.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic migration from schema version 3 to 4. Version 4 adds the exploration system: the
 * military_units, exploration_missions and combat_logs tables, with the INTEGER ids and camelCase
 * columns that MIGRATION_4_5 later reads and rebuilds with TEXT ids.
 */
@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // New tables only; no existing table changes, so no data is copied. Each table is created
    // after the table its foreign key points at.
    db.execSQL("CREATE TABLE IF NOT EXISTS `military_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `status` TEXT NOT NULL, `isEquipped` INTEGER NOT NULL, `combatPower` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `injuryLevel` TEXT, FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_accountId` ON `military_units` (`accountId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_accountId_status` ON `military_units` (`accountId`, `status`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_status` ON `military_units` (`status`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `exploration_missions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `militaryUnitId` INTEGER NOT NULL, `siteType` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `estimatedEndTime` INTEGER NOT NULL, `actualEndTime` INTEGER, `status` TEXT NOT NULL, `combatOccurred` INTEGER NOT NULL, `combatResultJson` TEXT, FOREIGN KEY(`militaryUnitId`) REFERENCES `military_units`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exploration_missions_militaryUnitId` ON `exploration_missions` (`militaryUnitId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploration_missions_status` ON `exploration_missions` (`status`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploration_missions_accountId_status` ON `exploration_missions` (`accountId`, `status`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `combat_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `missionId` INTEGER NOT NULL, `combatTime` INTEGER NOT NULL, `enemyCombatPower` INTEGER NOT NULL, `playerCombatPower` INTEGER NOT NULL, `result` TEXT NOT NULL, `casualtyStatus` TEXT NOT NULL, `resourceRewardsJson` TEXT NOT NULL, FOREIGN KEY(`missionId`) REFERENCES `exploration_missions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_combat_logs_missionId` ON `combat_logs` (`missionId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_combat_logs_combatTime` ON `combat_logs` (`combatTime`)");
  }
}
