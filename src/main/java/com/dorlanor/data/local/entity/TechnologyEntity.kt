/*
 * Maps a Technology between its domain form and a Room row that keeps only per-account progress:
 * the field, the status and three epoch-millisecond timestamps. Prerequisites, research time, cost
 * and bonus are not stored, so turning a row back into a Technology needs the matching static
 * data.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyStaticData
import java.time.Instant

/**
 * The primary key is (techId, accountId): each account holds its own row for every techId.
 */
@Entity(tableName = "technologies", primaryKeys = ["techId", "accountId"])
data class TechnologyEntity(
    val techId: String,
    val accountId: String,
    val researchField: ResearchField,
    val researchStatus: ResearchStatus,
    val researchStartTime: Long? = null,
    val researchCompleteTime: Long? = null,
    val unlockedAt: Long? = null
) {
    companion object {
        fun fromDomain(technology: Technology): TechnologyEntity {
            return TechnologyEntity(
                techId = technology.id,
                accountId = technology.accountId,
                researchField = technology.field,
                researchStatus = technology.status,
                researchStartTime = technology.researchStartTime?.toEpochMilli(),
                researchCompleteTime = technology.researchCompleteTime?.toEpochMilli(),
                unlockedAt = technology.unlockedAt?.toEpochMilli()
            )
        }

        /**
         * Converts each item in order, so an empty list gives an empty list.
         */
        fun fromDomainList(technologies: List<Technology>): List<TechnologyEntity> {
            return technologies.map { fromDomain(it) }
        }
    }

    /**
     * Rebuilds the domain object from this row plus the static data the caller passes in. The
     * caller must pass the data for this techId, because nothing here checks that they match.
     * Timestamps come back at millisecond precision, so any finer part of the original Instant is
     * lost.
     */
    fun toDomain(staticData: TechnologyStaticData): Technology {
        return Technology(
            id = techId,
            accountId = accountId,
            field = researchField,
            status = researchStatus,
            researchStartTime = researchStartTime?.let { Instant.ofEpochMilli(it) },
            researchCompleteTime = researchCompleteTime?.let { Instant.ofEpochMilli(it) },
            unlockedAt = unlockedAt?.let { Instant.ofEpochMilli(it) },
            prerequisites = staticData.prerequisites,
            researchTime = staticData.researchTime,
            cost = staticData.cost,
            bonus = staticData.bonus
        )
    }
}
