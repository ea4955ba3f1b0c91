package com.dorlanor.domain.usecase

/**
 * Breakdown of what went into the backup data.
 */
data class BackupDetails(
    val resourcesCount: Int,         // Number of resources
    val buildingsCount: Int,         // Number of buildings
    val resourceLogsCount: Int,      // Number of resource logs
    val militaryUnitsCount: Int,     // Number of military units
    val explorationMissionsCount: Int, // Number of exploration missions
    val combatLogsCount: Int,        // Number of combat logs
    val technologiesCount: Int,      // Number of technologies
    val guidePreferencesCount: Int,  // Number of guide preferences
    val importedCardsCount: Int,     // Number of imported cards
    val usedGiftsCount: Int          // Number of used gifts
)
