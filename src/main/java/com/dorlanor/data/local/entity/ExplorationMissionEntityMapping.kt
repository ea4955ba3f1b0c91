/*
 * Converts exploration missions between the stored row form and the domain model. It turns text
 * columns into enums and back, and encodes the combat result as JSON through
 * ExplorationEventSerializer. Both directions must use the same spellings, so a new site type or
 * status needs a branch in each function. Live events are carried in neither direction.
 */
package com.dorlanor.data.local.entity

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.util.serialization.ExplorationEventSerializer

// Extension functions for mapping
fun ExplorationMissionEntity.toDomainModel(): ExplorationMission {
    // Stored strings that match no known site type or status throw IllegalArgumentException. Live
    // events are read separately (ExplorationRepository.getLiveEvents).
    return ExplorationMission(
        id = id,
        accountId = accountId,
        militaryUnitId = militaryUnitId,
        siteType = when (siteType) {
            "SCHOOL" -> ExplorationSiteType.SCHOOL
            "CANNED_FACTORY" -> ExplorationSiteType.CANNED_FACTORY
            "HOSPITAL" -> ExplorationSiteType.HOSPITAL
            else -> throw IllegalArgumentException("Unknown exploration site type: $siteType")
        },
        tier = ExplorationTier.fromString(tier),
        actualDurationMinutes = actualDurationMinutes,
        startTime = startTime,
        estimatedEndTime = estimatedEndTime,
        actualEndTime = actualEndTime,
        status = when (status) {
            "IN_PROGRESS" -> MissionStatus.IN_PROGRESS
            "PENDING_CLAIM" -> MissionStatus.PENDING_CLAIM
            "COMPLETED" -> MissionStatus.COMPLETED
            "FAILED" -> MissionStatus.FAILED
            else -> throw IllegalArgumentException("Unknown mission status: $status")
        },
        combatOccurred = combatOccurred,
        combatResult = combatResultJson?.let { ExplorationEventSerializer.decodeCombatResult(it) }
    )
}

fun ExplorationMission.toEntity(): ExplorationMissionEntity {
    // liveEventsJson is not part of the domain model, so it falls back to null; live events are
    // written separately (ExplorationRepository.updateLiveEvents).
    return ExplorationMissionEntity(
        id = id,
        accountId = accountId,
        militaryUnitId = militaryUnitId,
        siteType = when (siteType) {
            ExplorationSiteType.SCHOOL -> "SCHOOL"
            ExplorationSiteType.CANNED_FACTORY -> "CANNED_FACTORY"
            ExplorationSiteType.HOSPITAL -> "HOSPITAL"
        },
        tier = tier.name,
        actualDurationMinutes = actualDurationMinutes,
        startTime = startTime,
        estimatedEndTime = estimatedEndTime,
        actualEndTime = actualEndTime,
        status = when (status) {
            // A misspelled string here would still be saved, but loading that row would throw
            // IllegalArgumentException.
            MissionStatus.IN_PROGRESS -> "IN_PROGRESS"
            MissionStatus.PENDING_CLAIM -> "PENDING_CLAIM"
            MissionStatus.COMPLETED -> "COMPLETED"
            MissionStatus.FAILED -> "FAILED"
        },
        combatOccurred = combatOccurred,
        combatResultJson = combatResult?.let { ExplorationEventSerializer.encodeCombatResult(it) }
    )
}
