package com.dorlanor.data.local.entity

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.MissionStatus

// Extension functions for mapping
fun ExplorationMissionEntity.toDomainModel(): ExplorationMission {
    // Stored strings that match no known site type or status throw IllegalArgumentException. Tier,
    // duration and live events are not carried over, and combatResult is always null.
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
        // combatResultJson is not deserialized
        combatResult = null
    )
}

fun ExplorationMission.toEntity(): ExplorationMissionEntity {
    // Tier, actualDurationMinutes and liveEventsJson are not passed, so they fall back to
    // "TIER_2", 30 and null. A round trip through the domain model therefore resets them.
    return ExplorationMissionEntity(
        id = id,
        accountId = accountId,
        militaryUnitId = militaryUnitId,
        siteType = when (siteType) {
            // This when has no else branch, so a new enum constant fails to compile here until it
            // gets a string.
            ExplorationSiteType.SCHOOL -> "SCHOOL"
            ExplorationSiteType.CANNED_FACTORY -> "CANNED_FACTORY"
            ExplorationSiteType.HOSPITAL -> "HOSPITAL"
        },
        startTime = startTime,
        estimatedEndTime = estimatedEndTime,
        actualEndTime = actualEndTime,
        status = when (status) {
            MissionStatus.IN_PROGRESS -> "IN_PROGRESS"
            MissionStatus.PENDING_CLAIM -> "PENDING_CLAIM"
            MissionStatus.COMPLETED -> "COMPLETED"
            MissionStatus.FAILED -> "FAILED"
        },
        combatOccurred = combatOccurred,
        // combatResult is not serialized
        combatResultJson = null
    )
}
