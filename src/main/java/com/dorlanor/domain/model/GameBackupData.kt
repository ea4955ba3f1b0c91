/*
 * Holds one kotlinx-serializable snapshot of game state: a nullable account, one list of backup
 * items per saved record type, three version numbers, a creation time and a signature string.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 游戏数据备份数据类
 */
@Serializable
data class GameBackupData(
    val version: Int,
    val timestamp: Long,
    val appVersion: String,
    val databaseVersion: Int,
    val account: AccountBackupData?,
    val resources: List<ResourceExportItem>,
    val buildings: List<BuildingExportItem>,
    val resourceLogs: List<ResourceLogBackupItem>,
    val militaryUnits: List<MilitaryUnitBackupItem>,
    val explorationMissions: List<ExplorationMissionBackupItem>,
    val combatLogs: List<CombatLogBackupItem>,
    val technologies: List<TechnologyBackupItem>,
    val guidePreferences: List<GuidePreferenceBackupItem>,
    val importedCards: List<ImportedCardBackupItem>,
    val usedGifts: List<UsedGiftBackupItem>,
    val usedGiftCodes: List<UsedGiftCodeBackupItem>,
    val usedInviteCodes: List<UsedInviteCodeBackupItem>,
    val tradeRecords: List<TradeRecordBackupItem>,
    val signature: String
) {
    companion object {
        /**
         * Compile-time constant; nothing in this class checks a decoded version against it.
         */
        const val CURRENT_VERSION = 2
        
        /**
         * Wall-clock milliseconds since the Unix epoch, so it can jump backwards if the device
         * clock changes.
         */
        fun createTimestamp(): Long = System.currentTimeMillis()
    }
}
