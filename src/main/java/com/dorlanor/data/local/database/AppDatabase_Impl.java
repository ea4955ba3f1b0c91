/*
 * Creates, checks and clears the SQLite schema behind AppDatabase, and hands out one DAO per
 * entity group. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks build all
 * twenty-three tables and their indexes on a new file, drop them on destructive fallback, switch
 * on foreign keys at every open, and compare each live table with the expected columns, keys and
 * indexes. The same table list appears in five places: createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. A schema edit has to change all
 * five together, or opening, observing or clearing goes out of step. The DAO accessors share this
 * instance as their lock, and each one builds its implementation at most once per database
 * instance.
 */
package com.dorlanor.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorlanor.data.local.dao.BuildingDao;
import com.dorlanor.data.local.dao.BuildingDao_Impl;
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao;
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao_Impl;
import com.dorlanor.data.local.dao.CardDao;
import com.dorlanor.data.local.dao.CardDao_Impl;
import com.dorlanor.data.local.dao.CombatLogDao;
import com.dorlanor.data.local.dao.CombatLogDao_Impl;
import com.dorlanor.data.local.dao.ExplorationMissionDao;
import com.dorlanor.data.local.dao.ExplorationMissionDao_Impl;
import com.dorlanor.data.local.dao.GemAccountDao;
import com.dorlanor.data.local.dao.GemAccountDao_Impl;
import com.dorlanor.data.local.dao.GemTransactionDao;
import com.dorlanor.data.local.dao.GemTransactionDao_Impl;
import com.dorlanor.data.local.dao.LaborAssignmentDao;
import com.dorlanor.data.local.dao.LaborAssignmentDao_Impl;
import com.dorlanor.data.local.dao.MilitaryUnitDao;
import com.dorlanor.data.local.dao.MilitaryUnitDao_Impl;
import com.dorlanor.data.local.dao.OperationLogDao;
import com.dorlanor.data.local.dao.OperationLogDao_Impl;
import com.dorlanor.data.local.dao.ProductionBuildingDao;
import com.dorlanor.data.local.dao.ProductionBuildingDao_Impl;
import com.dorlanor.data.local.dao.ResourceDao;
import com.dorlanor.data.local.dao.ResourceDao_Impl;
import com.dorlanor.data.local.dao.ResourceLogDao;
import com.dorlanor.data.local.dao.ResourceLogDao_Impl;
import com.dorlanor.data.local.dao.SecurityQuestionDao;
import com.dorlanor.data.local.dao.SecurityQuestionDao_Impl;
import com.dorlanor.data.local.dao.SystemLogDao;
import com.dorlanor.data.local.dao.SystemLogDao_Impl;
import com.dorlanor.data.local.dao.TechnologyDao;
import com.dorlanor.data.local.dao.TechnologyDao_Impl;
import com.dorlanor.data.local.dao.TradeDao;
import com.dorlanor.data.local.dao.TradeDao_Impl;
import com.dorlanor.data.local.dao.TreasureChestDao;
import com.dorlanor.data.local.dao.TreasureChestDao_Impl;
import com.dorlanor.data.local.dao.UsedGiftCodeDao;
import com.dorlanor.data.local.dao.UsedGiftCodeDao_Impl;
import com.dorlanor.data.local.dao.UsedGiftDao;
import com.dorlanor.data.local.dao.UsedGiftDao_Impl;
import com.dorlanor.data.local.dao.UsedInviteCodeDao;
import com.dorlanor.data.local.dao.UsedInviteCodeDao_Impl;
import com.dorlanor.data.local.dao.UserAccountDao;
import com.dorlanor.data.local.dao.UserAccountDao_Impl;
import com.dorlanor.data.local.dao.UserGuidePreferenceDao;
import com.dorlanor.data.local.dao.UserGuidePreferenceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation for schema version 19. It holds the table and index SQL, the schema
 * check run on open, the table clearing routine and one lazily created DAO per entity group.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Starts null and is set once, inside userAccountDao() while holding the lock on this instance.
  // It is volatile so that the unlocked first read in the accessor sees a fully constructed object
  // when another thread published it; without volatile that fast path could return a half-built
  // DAO.
  private volatile UserAccountDao _userAccountDao;

  // Cache for securityQuestionDao(); it follows the same lazy, once-only rule as _userAccountDao.
  private volatile SecurityQuestionDao _securityQuestionDao;

  // Cache for systemLogDao(); null until the first call, then never replaced.
  private volatile SystemLogDao _systemLogDao;

  // Cache for resourceDao(); set once under the shared lock and read afterwards without locking.
  private volatile ResourceDao _resourceDao;

  // Cache for resourceLogDao(); the same volatile lazy publication as the other DAO fields.
  private volatile ResourceLogDao _resourceLogDao;

  // Cache for productionBuildingDao(); null until first use.
  private volatile ProductionBuildingDao _productionBuildingDao;

  // Cache for militaryUnitDao(); set once under the lock on this instance.
  private volatile MilitaryUnitDao _militaryUnitDao;

  // Cache for explorationMissionDao(); read without locking once non-null.
  private volatile ExplorationMissionDao _explorationMissionDao;

  // Cache for combatLogDao(); the same lazy pattern as the other DAO fields.
  private volatile CombatLogDao _combatLogDao;

  // Cache for userGuidePreferenceDao(); null until the first call.
  private volatile UserGuidePreferenceDao _userGuidePreferenceDao;

  // Cache for buildingDao(); set once under the shared lock.
  private volatile BuildingDao _buildingDao;

  // Cache for laborAssignmentDao(); read without locking once set.
  private volatile LaborAssignmentDao _laborAssignmentDao;

  // Cache for buildingUpgradeRecordDao(); it follows the same once-only rule.
  private volatile BuildingUpgradeRecordDao _buildingUpgradeRecordDao;

  // Cache for technologyDao(); null until first use.
  private volatile TechnologyDao _technologyDao;

  // Cache for usedGiftDao(); set once under the lock on this instance.
  private volatile UsedGiftDao _usedGiftDao;

  // Cache for usedGiftCodeDao(); the same lazy volatile publication.
  private volatile UsedGiftCodeDao _usedGiftCodeDao;

  // Cache for usedInviteCodeDao(); null until the first call.
  private volatile UsedInviteCodeDao _usedInviteCodeDao;

  // Cache for operationLogDao(); set once and then reused.
  private volatile OperationLogDao _operationLogDao;

  // Cache for cardDao(); read without locking once non-null.
  private volatile CardDao _cardDao;

  // Cache for tradeDao(); set once under the shared lock.
  private volatile TradeDao _tradeDao;

  // Cache for gemAccountDao(); null until first use.
  private volatile GemAccountDao _gemAccountDao;

  // Cache for gemTransactionDao(); the same once-only pattern as the other DAO fields.
  private volatile GemTransactionDao _gemTransactionDao;

  // Cache for treasureChestDao(); set once under the lock on this instance.
  private volatile TreasureChestDao _treasureChestDao;

  // Called by RoomDatabase during initialisation with the builder's configuration. It returns the
  // helper through which every connection to the file is opened. The delegate callbacks defined
  // inside do not run here; they run later, when a connection is first opened through the returned
  // helper.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 19 is the schema version kept on disk. Raising it needs a migration path for every step from
    // each older version. Without one, opening an older database fails, unless destructive
    // fallback is enabled; then dropAllTables and createAllTables run and all stored data is lost.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      // Runs on a database file that has no schema yet. During destructive fallback it also runs
      // again right after dropAllTables. IF NOT EXISTS makes each statement harmless when a table
      // or index already exists, but it never alters an existing table whose columns differ. Such
      // a mismatch is left for onValidateSchema to reject.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Accounts are keyed by a TEXT id that the caller supplies, not by SQLite. last_login_at
        // and lock_until are the only nullable columns. An insert that leaves any other column
        // null fails with a NOT NULL constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_accounts` (`id` TEXT NOT NULL, `username_encrypted` TEXT NOT NULL, `password_hash` TEXT NOT NULL, `account_status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `last_login_at` INTEGER, `failed_login_attempts` INTEGER NOT NULL, `lock_until` INTEGER, PRIMARY KEY(`id`))");
        // Unique index, so two rows can never hold the same username_encrypted text, and a lookup
        // by that column returns at most one account. The check is on the stored text exactly as
        // written.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_accounts_username_encrypted` ON `user_accounts` (`username_encrypted`)");
        // Each question belongs to one account. While foreign keys are on, deleting the account
        // deletes its questions, and inserting a question whose user_account_id names no account
        // fails. display_order has no uniqueness rule, so two questions of one account may share a
        // position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `security_questions` (`id` TEXT NOT NULL, `user_account_id` TEXT NOT NULL, `question_text` TEXT NOT NULL, `answer_hash` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `display_order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`user_account_id`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column, so the cascade on an account delete and per-account
        // lookups can find matching rows without scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_security_questions_user_account_id` ON `security_questions` (`user_account_id`)");
        // user_account_id is nullable here and has no foreign key. Log rows therefore survive an
        // account delete and may keep naming accounts that no longer exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `system_logs` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `level` TEXT NOT NULL, `category` TEXT NOT NULL, `message` TEXT NOT NULL, `user_account_id` TEXT, PRIMARY KEY(`id`))");
        // Three separate single-column indexes follow: timestamp, level and category. A filter on
        // any one of them can use an index, but none of them is composite.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_system_logs_timestamp` ON `system_logs` (`timestamp`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_system_logs_level` ON `system_logs` (`level`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_system_logs_category` ON `system_logs` (`category`)");
        // The composite primary key (account_id, resource_type) allows exactly one row per
        // resource type per account, and writing the same pair twice is a key conflict. There is
        // no foreign key, so nothing in the schema removes these rows when an account is deleted.
        // Amounts and cap are INTEGER and the two rates are REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`account_id` TEXT NOT NULL, `resource_type` TEXT NOT NULL, `current_amount` INTEGER NOT NULL, `storage_cap` INTEGER NOT NULL, `production_rate` REAL NOT NULL, `consumption_rate` REAL NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `resource_type`))");
        // Secondary indexes on each key column alone, so queries that filter only by account or
        // only by resource type can use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_resources_account_id` ON `resources` (`account_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_resources_resource_type` ON `resources` (`resource_type`)");
        // A history row per change. amount_before, change_amount and amount_after are stored
        // independently, so the schema does not check that they agree; keeping them consistent is
        // up to whoever writes the row. reason is the only nullable column, and there is no
        // foreign key to accounts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `resource_logs` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `resource_type` TEXT NOT NULL, `change_type` TEXT NOT NULL, `change_amount` INTEGER NOT NULL, `amount_before` INTEGER NOT NULL, `amount_after` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `reason` TEXT, PRIMARY KEY(`id`))");
        // Single-column indexes on account, resource type and time, for filtering log history
        // along any one of those.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_resource_logs_account_id` ON `resource_logs` (`account_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_resource_logs_resource_type` ON `resource_logs` (`resource_type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_resource_logs_timestamp` ON `resource_logs` (`timestamp`)");
        // One row per (account_id, building_type), keyed the same way as resources, with no
        // foreign key. base_production and efficiency_bonus are REAL; level and assigned_laborers
        // are INTEGER with no range check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `production_buildings` (`account_id` TEXT NOT NULL, `building_type` TEXT NOT NULL, `level` INTEGER NOT NULL, `assigned_laborers` INTEGER NOT NULL, `base_production` REAL NOT NULL, `efficiency_bonus` REAL NOT NULL, PRIMARY KEY(`account_id`, `building_type`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_account_id` ON `production_buildings` (`account_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_building_type` ON `production_buildings` (`building_type`)");
        // Composite index over the same two columns as the primary key and in the same order.
        // onValidateSchema expects it by this exact column list.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_production_buildings_account_id_building_type` ON `production_buildings` (`account_id`, `building_type`)");
        // Column names here are camelCase, unlike the snake_case tables above, so raw SQL must
        // spell accountId, isEquipped and the rest exactly. Deleting an account cascades into this
        // table, and from here on to exploration_missions and then to combat_logs and
        // treasure_chests. injuryLevel is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `military_units` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `status` TEXT NOT NULL, `isEquipped` INTEGER NOT NULL, `combatPower` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `injuryLevel` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_accountId` ON `military_units` (`accountId`)");
        // The (accountId, status) index serves queries filtering on both; the separate status
        // index below covers status-only filters across accounts.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_accountId_status` ON `military_units` (`accountId`, `status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_military_units_status` ON `military_units` (`status`)");
        // Each mission points at one unit with ON DELETE CASCADE, so removing a unit removes its
        // mission and everything that cascades from that mission. account_id has no foreign key of
        // its own. actual_end_time, combat_result_json and live_events_json are nullable; every
        // other column must be set on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exploration_missions` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `military_unit_id` TEXT NOT NULL, `site_type` TEXT NOT NULL, `tier` TEXT NOT NULL, `actual_duration_minutes` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `estimated_end_time` INTEGER NOT NULL, `actual_end_time` INTEGER, `status` TEXT NOT NULL, `combat_occurred` INTEGER NOT NULL, `combat_result_json` TEXT, `live_events_json` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`military_unit_id`) REFERENCES `military_units`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on military_unit_id, so a unit can have at most one mission row at a time
        // whatever that row's status is. Inserting a second mission for the same unit fails, or
        // replaces the first under a REPLACE conflict strategy, unless the earlier row was
        // deleted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exploration_missions_military_unit_id` ON `exploration_missions` (`military_unit_id`)");
        // status alone and (account_id, status) are indexed separately, so both global and
        // per-account status filters can use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploration_missions_status` ON `exploration_missions` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_exploration_missions_account_id_status` ON `exploration_missions` (`account_id`, `status`)");
        // Each combat log belongs to one mission and is deleted with it. resourceRewardsJson is
        // NOT NULL, so even a fight without rewards must store some text value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `combat_logs` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `combatTime` INTEGER NOT NULL, `enemyCombatPower` INTEGER NOT NULL, `playerCombatPower` INTEGER NOT NULL, `result` TEXT NOT NULL, `casualtyStatus` TEXT NOT NULL, `resourceRewardsJson` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`missionId`) REFERENCES `exploration_missions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The missionId index makes the cascade from a mission delete and per-mission lookups
        // cheap; the combatTime index serves ordering or ranges by time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_combat_logs_missionId` ON `combat_logs` (`missionId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_combat_logs_combatTime` ON `combat_logs` (`combatTime`)");
        // The primary key is guide_id alone, so a given guide id can have only one row in the
        // whole table, not one per account. A second account writing the same guide_id collides
        // with the first row. There is no foreign key to user_accounts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_guide_preferences` (`guide_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `is_hidden` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`guide_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_guide_preferences_account_id` ON `user_guide_preferences` (`account_id`)");
        // Unique on (account_id, guide_id). Since guide_id is already unique through the primary
        // key, every such pair is unique as well; validation still expects this index by name and
        // columns.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_guide_preferences_account_id_guide_id` ON `user_guide_preferences` (`account_id`, `guide_id`)");
        // Keyed by buildingId text. level and buildStatus are required; the four build and upgrade
        // timestamps are nullable. Deleting the owning account cascades here and on to
        // labor_assignments and building_upgrade_records.
        db.execSQL("CREATE TABLE IF NOT EXISTS `buildings` (`buildingId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `buildingType` TEXT NOT NULL, `level` INTEGER NOT NULL, `buildStatus` TEXT NOT NULL, `buildStartTime` INTEGER, `buildCompleteTime` INTEGER, `upgradeStartTime` INTEGER, `upgradeCompleteTime` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`buildingId`), FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes for per-account-and-type lookups, status filters and per-account lookups; the
        // account-only index also supports the cascade on account delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_buildings_accountId_buildingType` ON `buildings` (`accountId`, `buildingType`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_buildings_buildStatus` ON `buildings` (`buildStatus`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_buildings_accountId` ON `buildings` (`accountId`)");
        // laborCount has no CHECK constraint, so the schema accepts any integer, including zero or
        // negative values. Rows go away when their building is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `labor_assignments` (`id` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `laborCount` INTEGER NOT NULL, `assignedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`buildingId`) REFERENCES `buildings`(`buildingId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique buildingId: a building has at most one assignment row. Changing its labor
        // therefore means updating or replacing that row, because inserting a second one fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_labor_assignments_buildingId` ON `labor_assignments` (`buildingId`)");
        // One row per upgrade with five required cost columns. fromLevel and toLevel are stored as
        // given, with no check relating them. Rows are deleted along with their building.
        db.execSQL("CREATE TABLE IF NOT EXISTS `building_upgrade_records` (`id` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `fromLevel` INTEGER NOT NULL, `toLevel` INTEGER NOT NULL, `costFood` INTEGER NOT NULL, `costMedical` INTEGER NOT NULL, `costEducation` INTEGER NOT NULL, `costFaith` INTEGER NOT NULL, `costMilitary` INTEGER NOT NULL, `upgradedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`buildingId`) REFERENCES `buildings`(`buildingId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // buildingId serves per-building history and the cascade; upgradedAt serves ordering or
        // ranges by time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_building_upgrade_records_buildingId` ON `building_upgrade_records` (`buildingId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_building_upgrade_records_upgradedAt` ON `building_upgrade_records` (`upgradedAt`)");
        // (techId, accountId) is the primary key, so each account stores its own row per techId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `technologies` (`techId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `researchField` TEXT NOT NULL, `researchStatus` TEXT NOT NULL, `researchStartTime` INTEGER, `researchCompleteTime` INTEGER, `unlockedAt` INTEGER, PRIMARY KEY(`techId`, `accountId`), FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Four indexes support per-account, per-field and per-status filters. The accountId index
        // also backs the account cascade; the primary key starts with techId, so it does not help
        // account lookups.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId_researchField` ON `technologies` (`accountId`, `researchField`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_researchStatus` ON `technologies` (`researchStatus`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId` ON `technologies` (`accountId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_technologies_accountId_researchStatus` ON `technologies` (`accountId`, `researchStatus`)");
        // AUTOINCREMENT makes SQLite assign ids that keep increasing and are never reused after a
        // delete, using its sequence table. Rows are deleted with their account.
        db.execSQL("CREATE TABLE IF NOT EXISTS `used_gifts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `giftId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `importedAt` INTEGER NOT NULL, `resources` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique (giftId, accountId): the same gift can be recorded once per account, while
        // different accounts may each record it once.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_used_gifts_giftId_accountId` ON `used_gifts` (`giftId`, `accountId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_used_gifts_accountId` ON `used_gifts` (`accountId`)");
        // Same shape as used_gifts, but keyed by redemption code and redeemedAt. resources is
        // required text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `used_gift_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `accountId` TEXT NOT NULL, `redeemedAt` INTEGER NOT NULL, `resources` TEXT NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on code alone: once any account has a row for a code, no other account can record
        // that same code. This differs from used_gifts, where uniqueness is per account.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_used_gift_codes_code` ON `used_gift_codes` (`code`)");
        // Per-account index for listing an account's redemptions and for the cascade on account
        // delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_used_gift_codes_accountId` ON `used_gift_codes` (`accountId`)");
        // Two foreign keys point at user_accounts. Deleting either the inviter or the invitee
        // deletes the row, and both ids must name existing accounts when the row is written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `used_invite_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inviteCode` TEXT NOT NULL, `inviterAccountId` TEXT NOT NULL, `inviteeAccountId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `usedAt` INTEGER NOT NULL, FOREIGN KEY(`inviterAccountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`inviteeAccountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // An inviteCode can appear only once in the whole table, regardless of who used it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_used_invite_codes_inviteCode` ON `used_invite_codes` (`inviteCode`)");
        // (inviterAccountId, usedAt) supports per-inviter lookups filtered or ordered by time; the
        // invitee index supports lookups and the cascade from the invitee side.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_used_invite_codes_inviterAccountId_usedAt` ON `used_invite_codes` (`inviterAccountId`, `usedAt`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_used_invite_codes_inviteeAccountId` ON `used_invite_codes` (`inviteeAccountId`)");
        // Unlike system_logs, these rows are tied to an account through a cascading foreign key
        // and disappear with it. fileId and errorMessage are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `operation_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` TEXT NOT NULL, `operationType` TEXT NOT NULL, `fileId` TEXT, `result` TEXT NOT NULL, `errorMessage` TEXT, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`accountId`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Two composite indexes, each ending in timestamp: per account over time and per operation
        // type over time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_logs_accountId_timestamp` ON `operation_logs` (`accountId`, `timestamp`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_operation_logs_operationType_timestamp` ON `operation_logs` (`operationType`, `timestamp`)");
        // No foreign key, so account_id is not checked against user_accounts and rows stay after
        // an account delete. created_at is TEXT while imported_at is INTEGER, so created_at sorts
        // and compares as text, not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imported_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` TEXT NOT NULL, `card_account_id` TEXT NOT NULL, `territory_name` TEXT NOT NULL, `level` INTEGER NOT NULL, `population` INTEGER NOT NULL, `resources` TEXT NOT NULL, `created_at` TEXT NOT NULL, `imported_at` INTEGER NOT NULL)");
        // Unique (account_id, card_account_id): an account holds one import per card account, and
        // importing the same card account again conflicts.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_imported_cards_account_id_card_account_id` ON `imported_cards` (`account_id`, `card_account_id`)");
        // Keyed by a text id. There is no foreign key, and the (tradeId, accountId) index below is
        // not unique. The schema therefore accepts several rows for the same trade and account;
        // only id has to differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trade_records` (`id` TEXT NOT NULL, `tradeId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `role` TEXT NOT NULL, `offer` TEXT NOT NULL, `request` TEXT NOT NULL, `processedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Lookup indexes by trade and account and by account alone; neither enforces uniqueness.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trade_records_tradeId_accountId` ON `trade_records` (`tradeId`, `accountId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trade_records_accountId` ON `trade_records` (`accountId`)");
        // The primary key account_id is also a cascading foreign key to user_accounts. This makes
        // the table a one-to-one extension of an account, deleted together with it. balance,
        // total_earned and total_spent have no CHECK tying them together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gem_accounts` (`account_id` TEXT NOT NULL, `balance` INTEGER NOT NULL, `total_earned` INTEGER NOT NULL, `total_spent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`account_id`), FOREIGN KEY(`account_id`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique index on the primary-key column. The key already guarantees uniqueness, but
        // onValidateSchema expects this index to exist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gem_accounts_account_id` ON `gem_accounts` (`account_id`)");
        // Each transaction row is deleted with its account. reference_id is the only nullable
        // column; type, amount and source are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gem_transactions` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `type` TEXT NOT NULL, `amount` INTEGER NOT NULL, `source` TEXT NOT NULL, `reference_id` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`account_id`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Composite indexes ending in timestamp, for per-account history and per-type history over
        // time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gem_transactions_account_id_timestamp` ON `gem_transactions` (`account_id`, `timestamp`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_gem_transactions_type_timestamp` ON `gem_transactions` (`type`, `timestamp`)");
        // Two cascading foreign keys: a chest is deleted when its account or its mission is
        // deleted, whichever happens first. Because missions cascade from military units, deleting
        // a unit also removes its mission's chests. opened_at is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `treasure_chests` (`id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `mission_id` TEXT NOT NULL, `rarity` TEXT NOT NULL, `status` TEXT NOT NULL, `rewards_json` TEXT NOT NULL, `discovered_at` INTEGER NOT NULL, `expires_at` INTEGER NOT NULL, `opened_at` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`account_id`) REFERENCES `user_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`mission_id`) REFERENCES `exploration_missions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // (account_id, status) serves per-account status filters; expires_at lets range filters on
        // expiry use an index; mission_id backs the cascade from missions.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_treasure_chests_account_id_status` ON `treasure_chests` (`account_id`, `status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_treasure_chests_expires_at` ON `treasure_chests` (`expires_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_treasure_chests_mission_id` ON `treasure_chests` (`mission_id`)");
        // Room's own bookkeeping table. It is not named in dropAllTables, clearAllTables or the
        // invalidation tracker, so it survives those operations.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under the fixed row id 42; INSERT OR REPLACE overwrites the
        // hash left by an earlier schema after destructive fallback. On later opens Room compares
        // this stored value with the hashes passed to this helper. If it matches neither, opening
        // stops with an error instead of running against a schema it was not built for.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f08cfb0f2a5df0df734255512578f7b1')");
      }

      // Runs only for destructive fallback, when no migration path leads to the current version
      // and the builder allows data loss. It drops every entity table; their indexes go with them,
      // so no DROP INDEX is needed. Afterwards createAllTables rebuilds an empty schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_accounts`");
        db.execSQL("DROP TABLE IF EXISTS `security_questions`");
        db.execSQL("DROP TABLE IF EXISTS `system_logs`");
        db.execSQL("DROP TABLE IF EXISTS `resources`");
        db.execSQL("DROP TABLE IF EXISTS `resource_logs`");
        db.execSQL("DROP TABLE IF EXISTS `production_buildings`");
        db.execSQL("DROP TABLE IF EXISTS `military_units`");
        db.execSQL("DROP TABLE IF EXISTS `exploration_missions`");
        db.execSQL("DROP TABLE IF EXISTS `combat_logs`");
        db.execSQL("DROP TABLE IF EXISTS `user_guide_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `buildings`");
        db.execSQL("DROP TABLE IF EXISTS `labor_assignments`");
        db.execSQL("DROP TABLE IF EXISTS `building_upgrade_records`");
        db.execSQL("DROP TABLE IF EXISTS `technologies`");
        db.execSQL("DROP TABLE IF EXISTS `used_gifts`");
        db.execSQL("DROP TABLE IF EXISTS `used_gift_codes`");
        db.execSQL("DROP TABLE IF EXISTS `used_invite_codes`");
        db.execSQL("DROP TABLE IF EXISTS `operation_logs`");
        db.execSQL("DROP TABLE IF EXISTS `imported_cards`");
        db.execSQL("DROP TABLE IF EXISTS `trade_records`");
        db.execSQL("DROP TABLE IF EXISTS `gem_accounts`");
        db.execSQL("DROP TABLE IF EXISTS `gem_transactions`");
        db.execSQL("DROP TABLE IF EXISTS `treasure_chests`");
        // Read once into a local so the loop works on a single list reference. Each registered
        // callback is told that stored data was discarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a file that has just been created, after createAllTables and after the
      // identity hash is written. The builder's callbacks therefore see complete, empty tables and
      // may insert starting rows.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every successful open, after any creation or migration.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection first, so this database instance has it before the tracker or any
        // callback issues statements.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that observed queries depend on before user callbacks run,
        // so writes made from those callbacks are already tracked.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before migration steps run. It removes any sync triggers Room keeps for full-text
      // tables, so migrations can change tables freely; no table here is declared as full-text.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after migration, since this schema declares no full-text tables or
      // views.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after migrations, and for a file opened without room_master_table, to compare each
      // live table with what the entities expect. Each block builds the expected TableInfo from
      // columns, foreign keys and indexes, reads the live one and returns a failure at the first
      // mismatch. Later tables are not checked after a failure. A false result makes the open
      // throw, so every change to createAllTables must be mirrored here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity equals the column count. In each Column, the boolean is NOT NULL and
        // the integer is the column's position in the primary key: 0 for ordinary columns, 1 and
        // up for key columns in key order.
        final HashMap<String, TableInfo.Column> _columnsUserAccounts = new HashMap<String, TableInfo.Column>(8);
        // Declared type, nullability and key position all take part in the comparison. For
        // example, making lock_until NOT NULL in createAllTables without changing its entry here
        // would fail validation on upgraded files.
        _columnsUserAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("username_encrypted", new TableInfo.Column("username_encrypted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("password_hash", new TableInfo.Column("password_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("account_status", new TableInfo.Column("account_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("last_login_at", new TableInfo.Column("last_login_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("failed_login_attempts", new TableInfo.Column("failed_login_attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccounts.put("lock_until", new TableInfo.Column("lock_until", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the live table must have no foreign keys at all for the comparison to
        // pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAccounts = new HashSet<TableInfo.Index>(1);
        // Index entries give the name, uniqueness flag, columns and sort orders. A live index
        // whose columns, order or uniqueness differ fails validation.
        _indicesUserAccounts.add(new TableInfo.Index("index_user_accounts_username_encrypted", true, Arrays.asList("username_encrypted"), Arrays.asList("ASC")));
        final TableInfo _infoUserAccounts = new TableInfo("user_accounts", _columnsUserAccounts, _foreignKeysUserAccounts, _indicesUserAccounts);
        // Reads the actual columns, foreign keys and indexes from SQLite. A table that does not
        // exist comes back with no columns, which never equals the expected description.
        final TableInfo _existingUserAccounts = TableInfo.read(db, "user_accounts");
        // On mismatch the message names the table and entity class and prints the expected and
        // found descriptions one after the other, so the difference can be read off directly.
        if (!_infoUserAccounts.equals(_existingUserAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "user_accounts(com.dorlanor.data.local.entity.UserAccount).\n"
                  + " Expected:\n" + _infoUserAccounts + "\n"
                  + " Found:\n" + _existingUserAccounts);
        }
        // security_questions expects one foreign key and one non-unique index; both must match the
        // CREATE statements exactly.
        final HashMap<String, TableInfo.Column> _columnsSecurityQuestions = new HashMap<String, TableInfo.Column>(6);
        _columnsSecurityQuestions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityQuestions.put("user_account_id", new TableInfo.Column("user_account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityQuestions.put("question_text", new TableInfo.Column("question_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityQuestions.put("answer_hash", new TableInfo.Column("answer_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityQuestions.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityQuestions.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecurityQuestions = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are: referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns. Changing CASCADE to another action in createAllTables without
        // changing it here fails validation.
        _foreignKeysSecurityQuestions.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("user_account_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSecurityQuestions = new HashSet<TableInfo.Index>(1);
        _indicesSecurityQuestions.add(new TableInfo.Index("index_security_questions_user_account_id", false, Arrays.asList("user_account_id"), Arrays.asList("ASC")));
        final TableInfo _infoSecurityQuestions = new TableInfo("security_questions", _columnsSecurityQuestions, _foreignKeysSecurityQuestions, _indicesSecurityQuestions);
        final TableInfo _existingSecurityQuestions = TableInfo.read(db, "security_questions");
        if (!_infoSecurityQuestions.equals(_existingSecurityQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "security_questions(com.dorlanor.data.local.entity.SecurityQuestion).\n"
                  + " Expected:\n" + _infoSecurityQuestions + "\n"
                  + " Found:\n" + _existingSecurityQuestions);
        }
        // system_logs expects no foreign keys and three non-unique single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsSystemLogs = new HashMap<String, TableInfo.Column>(6);
        _columnsSystemLogs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLogs.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLogs.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemLogs.put("user_account_id", new TableInfo.Column("user_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemLogs = new HashSet<TableInfo.Index>(3);
        _indicesSystemLogs.add(new TableInfo.Index("index_system_logs_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        _indicesSystemLogs.add(new TableInfo.Index("index_system_logs_level", false, Arrays.asList("level"), Arrays.asList("ASC")));
        _indicesSystemLogs.add(new TableInfo.Index("index_system_logs_category", false, Arrays.asList("category"), Arrays.asList("ASC")));
        final TableInfo _infoSystemLogs = new TableInfo("system_logs", _columnsSystemLogs, _foreignKeysSystemLogs, _indicesSystemLogs);
        final TableInfo _existingSystemLogs = TableInfo.read(db, "system_logs");
        if (!_infoSystemLogs.equals(_existingSystemLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "system_logs(com.dorlanor.data.local.entity.SystemLog).\n"
                  + " Expected:\n" + _infoSystemLogs + "\n"
                  + " Found:\n" + _existingSystemLogs);
        }
        // resources is the first table checked with a two-column primary key.
        final HashMap<String, TableInfo.Column> _columnsResources = new HashMap<String, TableInfo.Column>(7);
        // account_id is key position 1 and resource_type position 2, matching PRIMARY
        // KEY(account_id, resource_type). Reordering the key in the CREATE statement would fail
        // here.
        _columnsResources.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("current_amount", new TableInfo.Column("current_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("storage_cap", new TableInfo.Column("storage_cap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL columns must stay REAL in the live table; redeclaring a rate as INTEGER would fail
        // validation.
        _columnsResources.put("production_rate", new TableInfo.Column("production_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("consumption_rate", new TableInfo.Column("consumption_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResources.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResources = new HashSet<TableInfo.Index>(2);
        _indicesResources.add(new TableInfo.Index("index_resources_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
        _indicesResources.add(new TableInfo.Index("index_resources_resource_type", false, Arrays.asList("resource_type"), Arrays.asList("ASC")));
        final TableInfo _infoResources = new TableInfo("resources", _columnsResources, _foreignKeysResources, _indicesResources);
        final TableInfo _existingResources = TableInfo.read(db, "resources");
        if (!_infoResources.equals(_existingResources)) {
          return new RoomOpenHelper.ValidationResult(false, "resources(com.dorlanor.data.local.entity.ResourceEntity).\n"
                  + " Expected:\n" + _infoResources + "\n"
                  + " Found:\n" + _existingResources);
        }
        // resource_logs expects nine columns, with reason as the only nullable one, and three
        // indexes.
        final HashMap<String, TableInfo.Column> _columnsResourceLogs = new HashMap<String, TableInfo.Column>(9);
        _columnsResourceLogs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("change_type", new TableInfo.Column("change_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("change_amount", new TableInfo.Column("change_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("amount_before", new TableInfo.Column("amount_before", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("amount_after", new TableInfo.Column("amount_after", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLogs.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceLogs = new HashSet<TableInfo.Index>(3);
        _indicesResourceLogs.add(new TableInfo.Index("index_resource_logs_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
        _indicesResourceLogs.add(new TableInfo.Index("index_resource_logs_resource_type", false, Arrays.asList("resource_type"), Arrays.asList("ASC")));
        _indicesResourceLogs.add(new TableInfo.Index("index_resource_logs_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoResourceLogs = new TableInfo("resource_logs", _columnsResourceLogs, _foreignKeysResourceLogs, _indicesResourceLogs);
        final TableInfo _existingResourceLogs = TableInfo.read(db, "resource_logs");
        if (!_infoResourceLogs.equals(_existingResourceLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_logs(com.dorlanor.data.local.entity.ResourceLogEntity).\n"
                  + " Expected:\n" + _infoResourceLogs + "\n"
                  + " Found:\n" + _existingResourceLogs);
        }
        // production_buildings uses the same two-column key positions as resources.
        final HashMap<String, TableInfo.Column> _columnsProductionBuildings = new HashMap<String, TableInfo.Column>(6);
        _columnsProductionBuildings.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionBuildings.put("building_type", new TableInfo.Column("building_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionBuildings.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionBuildings.put("assigned_laborers", new TableInfo.Column("assigned_laborers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionBuildings.put("base_production", new TableInfo.Column("base_production", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionBuildings.put("efficiency_bonus", new TableInfo.Column("efficiency_bonus", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductionBuildings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductionBuildings = new HashSet<TableInfo.Index>(3);
        _indicesProductionBuildings.add(new TableInfo.Index("index_production_buildings_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
        _indicesProductionBuildings.add(new TableInfo.Index("index_production_buildings_building_type", false, Arrays.asList("building_type"), Arrays.asList("ASC")));
        // Composite index entries list their columns and sort orders in the same order as the
        // CREATE INDEX statement; the two lists must be the same length.
        _indicesProductionBuildings.add(new TableInfo.Index("index_production_buildings_account_id_building_type", false, Arrays.asList("account_id", "building_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoProductionBuildings = new TableInfo("production_buildings", _columnsProductionBuildings, _foreignKeysProductionBuildings, _indicesProductionBuildings);
        final TableInfo _existingProductionBuildings = TableInfo.read(db, "production_buildings");
        if (!_infoProductionBuildings.equals(_existingProductionBuildings)) {
          return new RoomOpenHelper.ValidationResult(false, "production_buildings(com.dorlanor.data.local.entity.ProductionBuildingEntity).\n"
                  + " Expected:\n" + _infoProductionBuildings + "\n"
                  + " Found:\n" + _existingProductionBuildings);
        }
        // military_units is checked by its camelCase column names; a snake_case rename in one
        // place only would fail here.
        final HashMap<String, TableInfo.Column> _columnsMilitaryUnits = new HashMap<String, TableInfo.Column>(7);
        _columnsMilitaryUnits.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("isEquipped", new TableInfo.Column("isEquipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("combatPower", new TableInfo.Column("combatPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMilitaryUnits.put("injuryLevel", new TableInfo.Column("injuryLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMilitaryUnits = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key from accountId to user_accounts.id with ON DELETE CASCADE must exist in
        // the live table.
        _foreignKeysMilitaryUnits.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMilitaryUnits = new HashSet<TableInfo.Index>(3);
        _indicesMilitaryUnits.add(new TableInfo.Index("index_military_units_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        _indicesMilitaryUnits.add(new TableInfo.Index("index_military_units_accountId_status", false, Arrays.asList("accountId", "status"), Arrays.asList("ASC", "ASC")));
        _indicesMilitaryUnits.add(new TableInfo.Index("index_military_units_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoMilitaryUnits = new TableInfo("military_units", _columnsMilitaryUnits, _foreignKeysMilitaryUnits, _indicesMilitaryUnits);
        final TableInfo _existingMilitaryUnits = TableInfo.read(db, "military_units");
        if (!_infoMilitaryUnits.equals(_existingMilitaryUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "military_units(com.dorlanor.data.local.entity.MilitaryUnitEntity).\n"
                  + " Expected:\n" + _infoMilitaryUnits + "\n"
                  + " Found:\n" + _existingMilitaryUnits);
        }
        // exploration_missions has thirteen columns, the most of any table here, and three of them
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsExplorationMissions = new HashMap<String, TableInfo.Column>(13);
        _columnsExplorationMissions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("military_unit_id", new TableInfo.Column("military_unit_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("site_type", new TableInfo.Column("site_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("actual_duration_minutes", new TableInfo.Column("actual_duration_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("estimated_end_time", new TableInfo.Column("estimated_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("actual_end_time", new TableInfo.Column("actual_end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("combat_occurred", new TableInfo.Column("combat_occurred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("combat_result_json", new TableInfo.Column("combat_result_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExplorationMissions.put("live_events_json", new TableInfo.Column("live_events_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExplorationMissions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExplorationMissions.add(new TableInfo.ForeignKey("military_units", "CASCADE", "NO ACTION", Arrays.asList("military_unit_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExplorationMissions = new HashSet<TableInfo.Index>(3);
        // The true flag requires the military_unit_id index to be unique in the live file. A file
        // where it was created without UNIQUE fails validation.
        _indicesExplorationMissions.add(new TableInfo.Index("index_exploration_missions_military_unit_id", true, Arrays.asList("military_unit_id"), Arrays.asList("ASC")));
        _indicesExplorationMissions.add(new TableInfo.Index("index_exploration_missions_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesExplorationMissions.add(new TableInfo.Index("index_exploration_missions_account_id_status", false, Arrays.asList("account_id", "status"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoExplorationMissions = new TableInfo("exploration_missions", _columnsExplorationMissions, _foreignKeysExplorationMissions, _indicesExplorationMissions);
        final TableInfo _existingExplorationMissions = TableInfo.read(db, "exploration_missions");
        if (!_infoExplorationMissions.equals(_existingExplorationMissions)) {
          return new RoomOpenHelper.ValidationResult(false, "exploration_missions(com.dorlanor.data.local.entity.ExplorationMissionEntity).\n"
                  + " Expected:\n" + _infoExplorationMissions + "\n"
                  + " Found:\n" + _existingExplorationMissions);
        }
        // combat_logs expects its cascade to exploration_missions and two non-unique indexes.
        final HashMap<String, TableInfo.Column> _columnsCombatLogs = new HashMap<String, TableInfo.Column>(8);
        _columnsCombatLogs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("combatTime", new TableInfo.Column("combatTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("enemyCombatPower", new TableInfo.Column("enemyCombatPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("playerCombatPower", new TableInfo.Column("playerCombatPower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("casualtyStatus", new TableInfo.Column("casualtyStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombatLogs.put("resourceRewardsJson", new TableInfo.Column("resourceRewardsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCombatLogs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCombatLogs.add(new TableInfo.ForeignKey("exploration_missions", "CASCADE", "NO ACTION", Arrays.asList("missionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCombatLogs = new HashSet<TableInfo.Index>(2);
        _indicesCombatLogs.add(new TableInfo.Index("index_combat_logs_missionId", false, Arrays.asList("missionId"), Arrays.asList("ASC")));
        _indicesCombatLogs.add(new TableInfo.Index("index_combat_logs_combatTime", false, Arrays.asList("combatTime"), Arrays.asList("ASC")));
        final TableInfo _infoCombatLogs = new TableInfo("combat_logs", _columnsCombatLogs, _foreignKeysCombatLogs, _indicesCombatLogs);
        final TableInfo _existingCombatLogs = TableInfo.read(db, "combat_logs");
        if (!_infoCombatLogs.equals(_existingCombatLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "combat_logs(com.dorlanor.data.local.entity.CombatLogEntity).\n"
                  + " Expected:\n" + _infoCombatLogs + "\n"
                  + " Found:\n" + _existingCombatLogs);
        }
        // user_guide_preferences has no foreign keys, and guide_id alone is the primary key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsUserGuidePreferences = new HashMap<String, TableInfo.Column>(4);
        _columnsUserGuidePreferences.put("guide_id", new TableInfo.Column("guide_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGuidePreferences.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGuidePreferences.put("is_hidden", new TableInfo.Column("is_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserGuidePreferences.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGuidePreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGuidePreferences = new HashSet<TableInfo.Index>(2);
        _indicesUserGuidePreferences.add(new TableInfo.Index("index_user_guide_preferences_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
        // The composite (account_id, guide_id) index must be unique in the live table.
        _indicesUserGuidePreferences.add(new TableInfo.Index("index_user_guide_preferences_account_id_guide_id", true, Arrays.asList("account_id", "guide_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoUserGuidePreferences = new TableInfo("user_guide_preferences", _columnsUserGuidePreferences, _foreignKeysUserGuidePreferences, _indicesUserGuidePreferences);
        final TableInfo _existingUserGuidePreferences = TableInfo.read(db, "user_guide_preferences");
        if (!_infoUserGuidePreferences.equals(_existingUserGuidePreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "user_guide_preferences(com.dorlanor.data.local.entity.UserGuidePreference).\n"
                  + " Expected:\n" + _infoUserGuidePreferences + "\n"
                  + " Found:\n" + _existingUserGuidePreferences);
        }
        // buildings expects ten columns, with the four time columns nullable.
        final HashMap<String, TableInfo.Column> _columnsBuildings = new HashMap<String, TableInfo.Column>(10);
        _columnsBuildings.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("buildingType", new TableInfo.Column("buildingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("buildStatus", new TableInfo.Column("buildStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("buildStartTime", new TableInfo.Column("buildStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("buildCompleteTime", new TableInfo.Column("buildCompleteTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("upgradeStartTime", new TableInfo.Column("upgradeStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("upgradeCompleteTime", new TableInfo.Column("upgradeCompleteTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildings.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBuildings.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBuildings = new HashSet<TableInfo.Index>(3);
        _indicesBuildings.add(new TableInfo.Index("index_buildings_accountId_buildingType", false, Arrays.asList("accountId", "buildingType"), Arrays.asList("ASC", "ASC")));
        _indicesBuildings.add(new TableInfo.Index("index_buildings_buildStatus", false, Arrays.asList("buildStatus"), Arrays.asList("ASC")));
        _indicesBuildings.add(new TableInfo.Index("index_buildings_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoBuildings = new TableInfo("buildings", _columnsBuildings, _foreignKeysBuildings, _indicesBuildings);
        final TableInfo _existingBuildings = TableInfo.read(db, "buildings");
        if (!_infoBuildings.equals(_existingBuildings)) {
          return new RoomOpenHelper.ValidationResult(false, "buildings(com.dorlanor.data.local.entity.BuildingEntity).\n"
                  + " Expected:\n" + _infoBuildings + "\n"
                  + " Found:\n" + _existingBuildings);
        }
        // labor_assignments expects its buildingId index to be unique and its cascade to reference
        // buildings.buildingId.
        final HashMap<String, TableInfo.Column> _columnsLaborAssignments = new HashMap<String, TableInfo.Column>(5);
        _columnsLaborAssignments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaborAssignments.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaborAssignments.put("laborCount", new TableInfo.Column("laborCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaborAssignments.put("assignedAt", new TableInfo.Column("assignedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaborAssignments.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaborAssignments = new HashSet<TableInfo.ForeignKey>(1);
        // The referenced column is buildingId on buildings, not id, matching the FOREIGN KEY
        // clause in the CREATE statement.
        _foreignKeysLaborAssignments.add(new TableInfo.ForeignKey("buildings", "CASCADE", "NO ACTION", Arrays.asList("buildingId"), Arrays.asList("buildingId")));
        final HashSet<TableInfo.Index> _indicesLaborAssignments = new HashSet<TableInfo.Index>(1);
        _indicesLaborAssignments.add(new TableInfo.Index("index_labor_assignments_buildingId", true, Arrays.asList("buildingId"), Arrays.asList("ASC")));
        final TableInfo _infoLaborAssignments = new TableInfo("labor_assignments", _columnsLaborAssignments, _foreignKeysLaborAssignments, _indicesLaborAssignments);
        final TableInfo _existingLaborAssignments = TableInfo.read(db, "labor_assignments");
        if (!_infoLaborAssignments.equals(_existingLaborAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "labor_assignments(com.dorlanor.data.local.entity.LaborAssignmentEntity).\n"
                  + " Expected:\n" + _infoLaborAssignments + "\n"
                  + " Found:\n" + _existingLaborAssignments);
        }
        // building_upgrade_records expects five cost columns, all INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBuildingUpgradeRecords = new HashMap<String, TableInfo.Column>(10);
        _columnsBuildingUpgradeRecords.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("fromLevel", new TableInfo.Column("fromLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("toLevel", new TableInfo.Column("toLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("costFood", new TableInfo.Column("costFood", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("costMedical", new TableInfo.Column("costMedical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("costEducation", new TableInfo.Column("costEducation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("costFaith", new TableInfo.Column("costFaith", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("costMilitary", new TableInfo.Column("costMilitary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingUpgradeRecords.put("upgradedAt", new TableInfo.Column("upgradedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingUpgradeRecords = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBuildingUpgradeRecords.add(new TableInfo.ForeignKey("buildings", "CASCADE", "NO ACTION", Arrays.asList("buildingId"), Arrays.asList("buildingId")));
        final HashSet<TableInfo.Index> _indicesBuildingUpgradeRecords = new HashSet<TableInfo.Index>(2);
        _indicesBuildingUpgradeRecords.add(new TableInfo.Index("index_building_upgrade_records_buildingId", false, Arrays.asList("buildingId"), Arrays.asList("ASC")));
        _indicesBuildingUpgradeRecords.add(new TableInfo.Index("index_building_upgrade_records_upgradedAt", false, Arrays.asList("upgradedAt"), Arrays.asList("ASC")));
        final TableInfo _infoBuildingUpgradeRecords = new TableInfo("building_upgrade_records", _columnsBuildingUpgradeRecords, _foreignKeysBuildingUpgradeRecords, _indicesBuildingUpgradeRecords);
        final TableInfo _existingBuildingUpgradeRecords = TableInfo.read(db, "building_upgrade_records");
        if (!_infoBuildingUpgradeRecords.equals(_existingBuildingUpgradeRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "building_upgrade_records(com.dorlanor.data.local.entity.BuildingUpgradeRecordEntity).\n"
                  + " Expected:\n" + _infoBuildingUpgradeRecords + "\n"
                  + " Found:\n" + _existingBuildingUpgradeRecords);
        }
        // technologies uses a two-column key: techId at position 1 and accountId at position 2.
        final HashMap<String, TableInfo.Column> _columnsTechnologies = new HashMap<String, TableInfo.Column>(7);
        _columnsTechnologies.put("techId", new TableInfo.Column("techId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("researchField", new TableInfo.Column("researchField", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("researchStatus", new TableInfo.Column("researchStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("researchStartTime", new TableInfo.Column("researchStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("researchCompleteTime", new TableInfo.Column("researchCompleteTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTechnologies.put("unlockedAt", new TableInfo.Column("unlockedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechnologies = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTechnologies.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTechnologies = new HashSet<TableInfo.Index>(4);
        _indicesTechnologies.add(new TableInfo.Index("index_technologies_accountId_researchField", false, Arrays.asList("accountId", "researchField"), Arrays.asList("ASC", "ASC")));
        _indicesTechnologies.add(new TableInfo.Index("index_technologies_researchStatus", false, Arrays.asList("researchStatus"), Arrays.asList("ASC")));
        _indicesTechnologies.add(new TableInfo.Index("index_technologies_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        _indicesTechnologies.add(new TableInfo.Index("index_technologies_accountId_researchStatus", false, Arrays.asList("accountId", "researchStatus"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTechnologies = new TableInfo("technologies", _columnsTechnologies, _foreignKeysTechnologies, _indicesTechnologies);
        final TableInfo _existingTechnologies = TableInfo.read(db, "technologies");
        if (!_infoTechnologies.equals(_existingTechnologies)) {
          return new RoomOpenHelper.ValidationResult(false, "technologies(com.dorlanor.data.local.entity.TechnologyEntity).\n"
                  + " Expected:\n" + _infoTechnologies + "\n"
                  + " Found:\n" + _existingTechnologies);
        }
        // used_gifts is the first table checked whose key column id is INTEGER. Autoincrement
        // itself is not listed among the expected attributes.
        final HashMap<String, TableInfo.Column> _columnsUsedGifts = new HashMap<String, TableInfo.Column>(5);
        _columnsUsedGifts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGifts.put("giftId", new TableInfo.Column("giftId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGifts.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGifts.put("importedAt", new TableInfo.Column("importedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGifts.put("resources", new TableInfo.Column("resources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsedGifts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUsedGifts.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsedGifts = new HashSet<TableInfo.Index>(2);
        // Uniqueness of (giftId, accountId) must hold in the live file.
        _indicesUsedGifts.add(new TableInfo.Index("index_used_gifts_giftId_accountId", true, Arrays.asList("giftId", "accountId"), Arrays.asList("ASC", "ASC")));
        _indicesUsedGifts.add(new TableInfo.Index("index_used_gifts_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoUsedGifts = new TableInfo("used_gifts", _columnsUsedGifts, _foreignKeysUsedGifts, _indicesUsedGifts);
        final TableInfo _existingUsedGifts = TableInfo.read(db, "used_gifts");
        if (!_infoUsedGifts.equals(_existingUsedGifts)) {
          return new RoomOpenHelper.ValidationResult(false, "used_gifts(com.dorlanor.data.local.entity.UsedGiftEntity).\n"
                  + " Expected:\n" + _infoUsedGifts + "\n"
                  + " Found:\n" + _existingUsedGifts);
        }
        // used_gift_codes expects the code index to be unique on its own.
        final HashMap<String, TableInfo.Column> _columnsUsedGiftCodes = new HashMap<String, TableInfo.Column>(5);
        _columnsUsedGiftCodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGiftCodes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGiftCodes.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGiftCodes.put("redeemedAt", new TableInfo.Column("redeemedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedGiftCodes.put("resources", new TableInfo.Column("resources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsedGiftCodes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUsedGiftCodes.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsedGiftCodes = new HashSet<TableInfo.Index>(2);
        _indicesUsedGiftCodes.add(new TableInfo.Index("index_used_gift_codes_code", true, Arrays.asList("code"), Arrays.asList("ASC")));
        _indicesUsedGiftCodes.add(new TableInfo.Index("index_used_gift_codes_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoUsedGiftCodes = new TableInfo("used_gift_codes", _columnsUsedGiftCodes, _foreignKeysUsedGiftCodes, _indicesUsedGiftCodes);
        final TableInfo _existingUsedGiftCodes = TableInfo.read(db, "used_gift_codes");
        if (!_infoUsedGiftCodes.equals(_existingUsedGiftCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "used_gift_codes(com.dorlanor.data.local.entity.UsedGiftCodeEntity).\n"
                  + " Expected:\n" + _infoUsedGiftCodes + "\n"
                  + " Found:\n" + _existingUsedGiftCodes);
        }
        // used_invite_codes expects two foreign keys to the same parent table, one for each
        // account column.
        final HashMap<String, TableInfo.Column> _columnsUsedInviteCodes = new HashMap<String, TableInfo.Column>(6);
        _columnsUsedInviteCodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedInviteCodes.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedInviteCodes.put("inviterAccountId", new TableInfo.Column("inviterAccountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedInviteCodes.put("inviteeAccountId", new TableInfo.Column("inviteeAccountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedInviteCodes.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsedInviteCodes.put("usedAt", new TableInfo.Column("usedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsedInviteCodes = new HashSet<TableInfo.ForeignKey>(2);
        // The two foreign keys differ only in their local column; both must be present for the
        // expected set to match.
        _foreignKeysUsedInviteCodes.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("inviterAccountId"), Arrays.asList("id")));
        _foreignKeysUsedInviteCodes.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("inviteeAccountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsedInviteCodes = new HashSet<TableInfo.Index>(3);
        _indicesUsedInviteCodes.add(new TableInfo.Index("index_used_invite_codes_inviteCode", true, Arrays.asList("inviteCode"), Arrays.asList("ASC")));
        _indicesUsedInviteCodes.add(new TableInfo.Index("index_used_invite_codes_inviterAccountId_usedAt", false, Arrays.asList("inviterAccountId", "usedAt"), Arrays.asList("ASC", "ASC")));
        _indicesUsedInviteCodes.add(new TableInfo.Index("index_used_invite_codes_inviteeAccountId", false, Arrays.asList("inviteeAccountId"), Arrays.asList("ASC")));
        final TableInfo _infoUsedInviteCodes = new TableInfo("used_invite_codes", _columnsUsedInviteCodes, _foreignKeysUsedInviteCodes, _indicesUsedInviteCodes);
        final TableInfo _existingUsedInviteCodes = TableInfo.read(db, "used_invite_codes");
        if (!_infoUsedInviteCodes.equals(_existingUsedInviteCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "used_invite_codes(com.dorlanor.data.local.entity.UsedInviteCodeEntity).\n"
                  + " Expected:\n" + _infoUsedInviteCodes + "\n"
                  + " Found:\n" + _existingUsedInviteCodes);
        }
        // operation_logs expects an integer key and two composite indexes.
        final HashMap<String, TableInfo.Column> _columnsOperationLogs = new HashMap<String, TableInfo.Column>(7);
        _columnsOperationLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperationLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperationLogs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOperationLogs.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOperationLogs = new HashSet<TableInfo.Index>(2);
        _indicesOperationLogs.add(new TableInfo.Index("index_operation_logs_accountId_timestamp", false, Arrays.asList("accountId", "timestamp"), Arrays.asList("ASC", "ASC")));
        _indicesOperationLogs.add(new TableInfo.Index("index_operation_logs_operationType_timestamp", false, Arrays.asList("operationType", "timestamp"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoOperationLogs = new TableInfo("operation_logs", _columnsOperationLogs, _foreignKeysOperationLogs, _indicesOperationLogs);
        final TableInfo _existingOperationLogs = TableInfo.read(db, "operation_logs");
        if (!_infoOperationLogs.equals(_existingOperationLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "operation_logs(com.dorlanor.data.local.entity.OperationLogEntity).\n"
                  + " Expected:\n" + _infoOperationLogs + "\n"
                  + " Found:\n" + _existingOperationLogs);
        }
        // imported_cards expects no foreign keys, and created_at checked as TEXT.
        final HashMap<String, TableInfo.Column> _columnsImportedCards = new HashMap<String, TableInfo.Column>(9);
        _columnsImportedCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("card_account_id", new TableInfo.Column("card_account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("territory_name", new TableInfo.Column("territory_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("population", new TableInfo.Column("population", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("resources", new TableInfo.Column("resources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedCards.put("imported_at", new TableInfo.Column("imported_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImportedCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImportedCards = new HashSet<TableInfo.Index>(1);
        // Only one index is expected: the unique pair of account and card account.
        _indicesImportedCards.add(new TableInfo.Index("index_imported_cards_account_id_card_account_id", true, Arrays.asList("account_id", "card_account_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImportedCards = new TableInfo("imported_cards", _columnsImportedCards, _foreignKeysImportedCards, _indicesImportedCards);
        final TableInfo _existingImportedCards = TableInfo.read(db, "imported_cards");
        if (!_infoImportedCards.equals(_existingImportedCards)) {
          return new RoomOpenHelper.ValidationResult(false, "imported_cards(com.dorlanor.data.local.entity.CardEntity).\n"
                  + " Expected:\n" + _infoImportedCards + "\n"
                  + " Found:\n" + _existingImportedCards);
        }
        // trade_records expects no foreign keys and two non-unique indexes.
        final HashMap<String, TableInfo.Column> _columnsTradeRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsTradeRecords.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("tradeId", new TableInfo.Column("tradeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("offer", new TableInfo.Column("offer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("request", new TableInfo.Column("request", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTradeRecords.put("processedAt", new TableInfo.Column("processedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTradeRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTradeRecords = new HashSet<TableInfo.Index>(2);
        _indicesTradeRecords.add(new TableInfo.Index("index_trade_records_tradeId_accountId", false, Arrays.asList("tradeId", "accountId"), Arrays.asList("ASC", "ASC")));
        _indicesTradeRecords.add(new TableInfo.Index("index_trade_records_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoTradeRecords = new TableInfo("trade_records", _columnsTradeRecords, _foreignKeysTradeRecords, _indicesTradeRecords);
        final TableInfo _existingTradeRecords = TableInfo.read(db, "trade_records");
        if (!_infoTradeRecords.equals(_existingTradeRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "trade_records(com.dorlanor.data.local.entity.TradeRecordEntity).\n"
                  + " Expected:\n" + _infoTradeRecords + "\n"
                  + " Found:\n" + _existingTradeRecords);
        }
        // gem_accounts expects account_id as both primary key and foreign key, plus a unique index
        // on it.
        final HashMap<String, TableInfo.Column> _columnsGemAccounts = new HashMap<String, TableInfo.Column>(6);
        _columnsGemAccounts.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemAccounts.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemAccounts.put("total_earned", new TableInfo.Column("total_earned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemAccounts.put("total_spent", new TableInfo.Column("total_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemAccounts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemAccounts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGemAccounts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGemAccounts.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGemAccounts = new HashSet<TableInfo.Index>(1);
        _indicesGemAccounts.add(new TableInfo.Index("index_gem_accounts_account_id", true, Arrays.asList("account_id"), Arrays.asList("ASC")));
        final TableInfo _infoGemAccounts = new TableInfo("gem_accounts", _columnsGemAccounts, _foreignKeysGemAccounts, _indicesGemAccounts);
        final TableInfo _existingGemAccounts = TableInfo.read(db, "gem_accounts");
        if (!_infoGemAccounts.equals(_existingGemAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "gem_accounts(com.dorlanor.data.local.entity.GemAccountEntity).\n"
                  + " Expected:\n" + _infoGemAccounts + "\n"
                  + " Found:\n" + _existingGemAccounts);
        }
        // gem_transactions expects a cascade to user_accounts and two composite time indexes.
        final HashMap<String, TableInfo.Column> _columnsGemTransactions = new HashMap<String, TableInfo.Column>(7);
        _columnsGemTransactions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("reference_id", new TableInfo.Column("reference_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGemTransactions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGemTransactions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGemTransactions.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGemTransactions = new HashSet<TableInfo.Index>(2);
        _indicesGemTransactions.add(new TableInfo.Index("index_gem_transactions_account_id_timestamp", false, Arrays.asList("account_id", "timestamp"), Arrays.asList("ASC", "ASC")));
        _indicesGemTransactions.add(new TableInfo.Index("index_gem_transactions_type_timestamp", false, Arrays.asList("type", "timestamp"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGemTransactions = new TableInfo("gem_transactions", _columnsGemTransactions, _foreignKeysGemTransactions, _indicesGemTransactions);
        final TableInfo _existingGemTransactions = TableInfo.read(db, "gem_transactions");
        if (!_infoGemTransactions.equals(_existingGemTransactions)) {
          return new RoomOpenHelper.ValidationResult(false, "gem_transactions(com.dorlanor.data.local.entity.GemTransactionEntity).\n"
                  + " Expected:\n" + _infoGemTransactions + "\n"
                  + " Found:\n" + _existingGemTransactions);
        }
        // treasure_chests is the last table checked; it expects two foreign keys and three
        // indexes.
        final HashMap<String, TableInfo.Column> _columnsTreasureChests = new HashMap<String, TableInfo.Column>(9);
        _columnsTreasureChests.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("mission_id", new TableInfo.Column("mission_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("rarity", new TableInfo.Column("rarity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("rewards_json", new TableInfo.Column("rewards_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("discovered_at", new TableInfo.Column("discovered_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("expires_at", new TableInfo.Column("expires_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreasureChests.put("opened_at", new TableInfo.Column("opened_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys are expected: one to accounts and one to missions, both cascading on
        // delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTreasureChests = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTreasureChests.add(new TableInfo.ForeignKey("user_accounts", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("id")));
        _foreignKeysTreasureChests.add(new TableInfo.ForeignKey("exploration_missions", "CASCADE", "NO ACTION", Arrays.asList("mission_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTreasureChests = new HashSet<TableInfo.Index>(3);
        _indicesTreasureChests.add(new TableInfo.Index("index_treasure_chests_account_id_status", false, Arrays.asList("account_id", "status"), Arrays.asList("ASC", "ASC")));
        _indicesTreasureChests.add(new TableInfo.Index("index_treasure_chests_expires_at", false, Arrays.asList("expires_at"), Arrays.asList("ASC")));
        _indicesTreasureChests.add(new TableInfo.Index("index_treasure_chests_mission_id", false, Arrays.asList("mission_id"), Arrays.asList("ASC")));
        final TableInfo _infoTreasureChests = new TableInfo("treasure_chests", _columnsTreasureChests, _foreignKeysTreasureChests, _indicesTreasureChests);
        final TableInfo _existingTreasureChests = TableInfo.read(db, "treasure_chests");
        if (!_infoTreasureChests.equals(_existingTreasureChests)) {
          return new RoomOpenHelper.ValidationResult(false, "treasure_chests(com.dorlanor.data.local.entity.TreasureChestEntity).\n"
                  + " Expected:\n" + _infoTreasureChests + "\n"
                  + " Found:\n" + _existingTreasureChests);
        }
        // Reached only when all twenty-three tables matched; the open then goes on normally.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f08cfb0f2a5df0df734255512578f7b1", "728567b09ce61f57977a0c544da866c2");
    // The file name and callback come from the builder configuration. A null name gives an
    // in-memory database under standard helper behaviour.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is the one configured on the builder, and it decides how connections are
    // actually opened. The helper it returns is what createOpenHelper hands back.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the tables whose writes notify observed queries. A table not listed here cannot trigger
  // refreshes of queries that read it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is a full-text table with a shadow content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list follows the same table order as createAllTables; room_master_table is left out
    // because nothing observes it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_accounts","security_questions","system_logs","resources","resource_logs","production_buildings","military_units","exploration_missions","combat_logs","user_guide_preferences","buildings","labor_assignments","building_upgrade_records","technologies","used_gifts","used_gift_codes","used_invite_codes","operation_logs","imported_cards","trade_records","gem_accounts","gem_transactions","treasure_chests");
  }

  // Deletes every row from every entity table in one transaction and keeps the schema, indexes and
  // identity hash.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database may create or migrate the file if this is the first access, so
    // the open callbacks above can run here.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins through the database wrapper rather than the raw connection, so observers are
      // refreshed once the outermost transaction ends.
      super.beginTransaction();
      // Defers foreign-key checks until commit, so deleting parent tables before their children
      // does not fail halfway. Cascades still run as each parent is deleted, so later DELETE
      // statements may find fewer rows. By commit every table is empty and no reference is left
      // dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `user_accounts`");
      _db.execSQL("DELETE FROM `security_questions`");
      _db.execSQL("DELETE FROM `system_logs`");
      _db.execSQL("DELETE FROM `resources`");
      _db.execSQL("DELETE FROM `resource_logs`");
      _db.execSQL("DELETE FROM `production_buildings`");
      _db.execSQL("DELETE FROM `military_units`");
      _db.execSQL("DELETE FROM `exploration_missions`");
      _db.execSQL("DELETE FROM `combat_logs`");
      _db.execSQL("DELETE FROM `user_guide_preferences`");
      _db.execSQL("DELETE FROM `buildings`");
      _db.execSQL("DELETE FROM `labor_assignments`");
      _db.execSQL("DELETE FROM `building_upgrade_records`");
      _db.execSQL("DELETE FROM `technologies`");
      _db.execSQL("DELETE FROM `used_gifts`");
      _db.execSQL("DELETE FROM `used_gift_codes`");
      _db.execSQL("DELETE FROM `used_invite_codes`");
      _db.execSQL("DELETE FROM `operation_logs`");
      _db.execSQL("DELETE FROM `imported_cards`");
      _db.execSQL("DELETE FROM `trade_records`");
      _db.execSQL("DELETE FROM `gem_accounts`");
      _db.execSQL("DELETE FROM `gem_transactions`");
      _db.execSQL("DELETE FROM `treasure_chests`");
      // Marked successful only after all twenty-three deletes. If any of them throws,
      // endTransaction rolls back and no table is cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or failed, ending the transaction with a commit or a
      // rollback.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deleted pages reach the main file before
      // VACUUM. The returned cursor is closed straight away because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller still holds an outer transaction,
      // the file is left at its current size instead of being rebuilt.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. RoomDatabase
  // checks this map against the converters given to the builder during initialisation.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserAccountDao.class, UserAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecurityQuestionDao.class, SecurityQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemLogDao.class, SystemLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceLogDao.class, ResourceLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductionBuildingDao.class, ProductionBuildingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MilitaryUnitDao.class, MilitaryUnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExplorationMissionDao.class, ExplorationMissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CombatLogDao.class, CombatLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserGuidePreferenceDao.class, UserGuidePreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuildingDao.class, BuildingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LaborAssignmentDao.class, LaborAssignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuildingUpgradeRecordDao.class, BuildingUpgradeRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TechnologyDao.class, TechnologyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsedGiftDao.class, UsedGiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsedGiftCodeDao.class, UsedGiftCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsedInviteCodeDao.class, UsedInviteCodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperationLogDao.class, OperationLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDao.class, CardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TradeDao.class, TradeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GemAccountDao.class, GemAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GemTransactionDao.class, GemTransactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TreasureChestDao.class, TreasureChestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration here uses a spec class, so the set is empty and the builder needs no spec
    // instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room combines this list with migrations added on the builder when it looks for a path
    // between two versions.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Only the step from version 3 to 4 is automatic. Every other step up to version 19 needs a
    // migration passed to the builder.
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    // A fresh list is returned on every call, so callers cannot change state kept in this class.
    return _autoMigrations;
  }

  // Double-checked locking: once the volatile field is set, it is returned without locking. The
  // first callers synchronize on this database instance and check again, so only one
  // UserAccountDao_Impl is built per instance.
  @Override
  public UserAccountDao userAccountDao() {
    if (_userAccountDao != null) {
      return _userAccountDao;
    } else {
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO between
        // the unlocked read and entering the block.
        if(_userAccountDao == null) {
          // Built with this database, so the DAO works through this instance.
          _userAccountDao = new UserAccountDao_Impl(this);
        }
        return _userAccountDao;
      }
    }
  }

  // Same double-checked pattern as userAccountDao(). All accessors lock the same instance, so
  // first calls to different DAOs briefly wait on each other.
  @Override
  public SecurityQuestionDao securityQuestionDao() {
    if (_securityQuestionDao != null) {
      return _securityQuestionDao;
    } else {
      synchronized(this) {
        if(_securityQuestionDao == null) {
          _securityQuestionDao = new SecurityQuestionDao_Impl(this);
        }
        return _securityQuestionDao;
      }
    }
  }

  // Lazily builds SystemLogDao_Impl once and reuses it afterwards.
  @Override
  public SystemLogDao systemLogDao() {
    if (_systemLogDao != null) {
      return _systemLogDao;
    } else {
      synchronized(this) {
        if(_systemLogDao == null) {
          _systemLogDao = new SystemLogDao_Impl(this);
        }
        return _systemLogDao;
      }
    }
  }

  // Same lazy, once-only creation, here for ResourceDao_Impl.
  @Override
  public ResourceDao resourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  // The unlocked read handles the common case; the locked block runs only while the field is still
  // null.
  @Override
  public ResourceLogDao resourceLogDao() {
    if (_resourceLogDao != null) {
      return _resourceLogDao;
    } else {
      synchronized(this) {
        if(_resourceLogDao == null) {
          _resourceLogDao = new ResourceLogDao_Impl(this);
        }
        return _resourceLogDao;
      }
    }
  }

  // Lazily builds ProductionBuildingDao_Impl under the shared lock.
  @Override
  public ProductionBuildingDao productionBuildingDao() {
    if (_productionBuildingDao != null) {
      return _productionBuildingDao;
    } else {
      synchronized(this) {
        if(_productionBuildingDao == null) {
          _productionBuildingDao = new ProductionBuildingDao_Impl(this);
        }
        return _productionBuildingDao;
      }
    }
  }

  // Same pattern; the recheck inside the lock prevents a second MilitaryUnitDao_Impl.
  @Override
  public MilitaryUnitDao militaryUnitDao() {
    if (_militaryUnitDao != null) {
      return _militaryUnitDao;
    } else {
      synchronized(this) {
        if(_militaryUnitDao == null) {
          _militaryUnitDao = new MilitaryUnitDao_Impl(this);
        }
        return _militaryUnitDao;
      }
    }
  }

  // Lazily builds ExplorationMissionDao_Impl once per database instance.
  @Override
  public ExplorationMissionDao explorationMissionDao() {
    if (_explorationMissionDao != null) {
      return _explorationMissionDao;
    } else {
      synchronized(this) {
        if(_explorationMissionDao == null) {
          _explorationMissionDao = new ExplorationMissionDao_Impl(this);
        }
        return _explorationMissionDao;
      }
    }
  }

  // Same double-checked creation for CombatLogDao_Impl.
  @Override
  public CombatLogDao combatLogDao() {
    if (_combatLogDao != null) {
      return _combatLogDao;
    } else {
      synchronized(this) {
        if(_combatLogDao == null) {
          _combatLogDao = new CombatLogDao_Impl(this);
        }
        return _combatLogDao;
      }
    }
  }

  // Lazily builds UserGuidePreferenceDao_Impl under the lock on this instance.
  @Override
  public UserGuidePreferenceDao userGuidePreferenceDao() {
    if (_userGuidePreferenceDao != null) {
      return _userGuidePreferenceDao;
    } else {
      synchronized(this) {
        if(_userGuidePreferenceDao == null) {
          _userGuidePreferenceDao = new UserGuidePreferenceDao_Impl(this);
        }
        return _userGuidePreferenceDao;
      }
    }
  }

  // Same pattern for BuildingDao_Impl; every later call returns the cached object.
  @Override
  public BuildingDao buildingDao() {
    if (_buildingDao != null) {
      return _buildingDao;
    } else {
      synchronized(this) {
        if(_buildingDao == null) {
          _buildingDao = new BuildingDao_Impl(this);
        }
        return _buildingDao;
      }
    }
  }

  // Lazily builds LaborAssignmentDao_Impl once.
  @Override
  public LaborAssignmentDao laborAssignmentDao() {
    if (_laborAssignmentDao != null) {
      return _laborAssignmentDao;
    } else {
      synchronized(this) {
        if(_laborAssignmentDao == null) {
          _laborAssignmentDao = new LaborAssignmentDao_Impl(this);
        }
        return _laborAssignmentDao;
      }
    }
  }

  // Same double-checked creation for BuildingUpgradeRecordDao_Impl.
  @Override
  public BuildingUpgradeRecordDao buildingUpgradeRecordDao() {
    if (_buildingUpgradeRecordDao != null) {
      return _buildingUpgradeRecordDao;
    } else {
      synchronized(this) {
        if(_buildingUpgradeRecordDao == null) {
          _buildingUpgradeRecordDao = new BuildingUpgradeRecordDao_Impl(this);
        }
        return _buildingUpgradeRecordDao;
      }
    }
  }

  // Lazily builds TechnologyDao_Impl once per database instance.
  @Override
  public TechnologyDao technologyDao() {
    if (_technologyDao != null) {
      return _technologyDao;
    } else {
      synchronized(this) {
        if(_technologyDao == null) {
          _technologyDao = new TechnologyDao_Impl(this);
        }
        return _technologyDao;
      }
    }
  }

  // Same pattern for UsedGiftDao_Impl.
  @Override
  public UsedGiftDao usedGiftDao() {
    if (_usedGiftDao != null) {
      return _usedGiftDao;
    } else {
      synchronized(this) {
        if(_usedGiftDao == null) {
          _usedGiftDao = new UsedGiftDao_Impl(this);
        }
        return _usedGiftDao;
      }
    }
  }

  // Lazily builds UsedGiftCodeDao_Impl under the shared lock.
  @Override
  public UsedGiftCodeDao usedGiftCodeDao() {
    if (_usedGiftCodeDao != null) {
      return _usedGiftCodeDao;
    } else {
      synchronized(this) {
        if(_usedGiftCodeDao == null) {
          _usedGiftCodeDao = new UsedGiftCodeDao_Impl(this);
        }
        return _usedGiftCodeDao;
      }
    }
  }

  // Same double-checked creation for UsedInviteCodeDao_Impl.
  @Override
  public UsedInviteCodeDao usedInviteCodeDao() {
    if (_usedInviteCodeDao != null) {
      return _usedInviteCodeDao;
    } else {
      synchronized(this) {
        if(_usedInviteCodeDao == null) {
          _usedInviteCodeDao = new UsedInviteCodeDao_Impl(this);
        }
        return _usedInviteCodeDao;
      }
    }
  }

  // Lazily builds OperationLogDao_Impl once and reuses it afterwards.
  @Override
  public OperationLogDao operationLogDao() {
    if (_operationLogDao != null) {
      return _operationLogDao;
    } else {
      synchronized(this) {
        if(_operationLogDao == null) {
          _operationLogDao = new OperationLogDao_Impl(this);
        }
        return _operationLogDao;
      }
    }
  }

  // Same pattern for CardDao_Impl.
  @Override
  public CardDao cardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  // Lazily builds TradeDao_Impl once per database instance.
  @Override
  public TradeDao tradeDao() {
    if (_tradeDao != null) {
      return _tradeDao;
    } else {
      synchronized(this) {
        if(_tradeDao == null) {
          _tradeDao = new TradeDao_Impl(this);
        }
        return _tradeDao;
      }
    }
  }

  // Same double-checked creation for GemAccountDao_Impl.
  @Override
  public GemAccountDao gemAccountDao() {
    if (_gemAccountDao != null) {
      return _gemAccountDao;
    } else {
      synchronized(this) {
        if(_gemAccountDao == null) {
          _gemAccountDao = new GemAccountDao_Impl(this);
        }
        return _gemAccountDao;
      }
    }
  }

  // Lazily builds GemTransactionDao_Impl under the lock on this instance.
  @Override
  public GemTransactionDao gemTransactionDao() {
    if (_gemTransactionDao != null) {
      return _gemTransactionDao;
    } else {
      synchronized(this) {
        if(_gemTransactionDao == null) {
          _gemTransactionDao = new GemTransactionDao_Impl(this);
        }
        return _gemTransactionDao;
      }
    }
  }

  // Same pattern for TreasureChestDao_Impl, the last of the twenty-three accessors.
  @Override
  public TreasureChestDao treasureChestDao() {
    if (_treasureChestDao != null) {
      return _treasureChestDao;
    } else {
      synchronized(this) {
        if(_treasureChestDao == null) {
          _treasureChestDao = new TreasureChestDao_Impl(this);
        }
        return _treasureChestDao;
      }
    }
  }
}
