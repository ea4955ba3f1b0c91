package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.TechnologyDao
import com.dorlanor.data.local.entity.TechnologyEntity
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyStaticData
import com.dorlanor.domain.repository.TechnologyRepository
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Singleton implementation of [TechnologyRepository].
 *
 * Bridges the Room-based [TechnologyDao] with the domain [Technology] entity
 * by combining stored rows with their [TechnologyStaticData].
 */
@Singleton
class TechnologyRepositoryImpl @Inject constructor(
    private val technologyDao: TechnologyDao,
    private val technologyDataService: TechnologyDataService
) : TechnologyRepository {

    // ──────────────────────────────────────────────
    // 初始化
    // ──────────────────────────────────────────────

    override suspend fun hasInitialized(accountId: String): Boolean {
        return technologyDao.hasInitialized(accountId)
    }

    /**
     * All entities are converted before the DAO call, so a conversion error means nothing is
     * inserted. Any exception is returned as Result.failure instead of being thrown to the caller.
     */
    override suspend fun insertAll(technologies: List<Technology>): Result<Unit> {
        return try {
            val entities = technologies.map { TechnologyEntity.fromDomain(it) }
            technologyDao.insertAll(entities)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ──────────────────────────────────────────────
    // 按需查询
    // ──────────────────────────────────────────────

    override suspend fun getById(accountId: String, techId: String, staticData: TechnologyStaticData): Technology? {
        // Returns null when the account has no row for techId. The staticData argument is attached
        // as given, so the caller must supply the entry that matches techId.
        val entity = technologyDao.getById(accountId, techId) ?: return null
        return entity.toDomain(staticData)
    }

    override suspend fun getAllByAccount(accountId: String, staticDataMap: Map<String, TechnologyStaticData>): List<Technology> {
        val entities = technologyDao.getAllByAccount(accountId)
        // Rows whose techId has no entry in staticDataMap are dropped silently. For example, five
        // stored rows with only four matching map entries yield four technologies.
        return entities.mapNotNull { entity ->
            val staticData = staticDataMap[entity.techId]
            staticData?.let { entity.toDomain(it) }
        }
    }

    override fun observeAllByAccount(accountId: String, staticDataMap: Map<String, TechnologyStaticData>): Flow<List<Technology>> {
        // The same staticDataMap instance is used for every emission, and missing entries are
        // filtered out exactly as in getAllByAccount.
        return technologyDao.observeAllByAccount(accountId).map { entities ->
            entities.mapNotNull { entity ->
                val staticData = staticDataMap[entity.techId]
                staticData?.let { entity.toDomain(it) }
            }
        }
    }

    /**
     * Which statuses match is decided by the DAO query. This method only filters the results
     * against staticDataMap.
     */
    override suspend fun getByStatus(accountId: String, status: ResearchStatus, staticDataMap: Map<String, TechnologyStaticData>): List<Technology> {
        val entities = technologyDao.getByStatus(accountId, status)
        return entities.mapNotNull { entity ->
            val staticData = staticDataMap[entity.techId]
            staticData?.let { entity.toDomain(it) }
        }
    }

    /**
     * Rows are filtered against staticDataMap in the same way as in getByStatus.
     */
    override suspend fun getByField(accountId: String, field: ResearchField, staticDataMap: Map<String, TechnologyStaticData>): List<Technology> {
        val entities = technologyDao.getByField(accountId, field)
        return entities.mapNotNull { entity ->
            val staticData = staticDataMap[entity.techId]
            staticData?.let { entity.toDomain(it) }
        }
    }

    override suspend fun getTechnologiesByField(accountId: String, field: ResearchField): List<Technology> {
        // Fills in the service's full technology map, so callers do not have to build one
        // themselves.
        return getByField(accountId, field, technologyDataService.getTechnologyMap())
    }

    // ──────────────────────────────────────────────
    // 研究操作
    // ──────────────────────────────────────────────

    override suspend fun startResearch(
        accountId: String,
        techId: String,
        researchStartTime: Instant,
        researchCompleteTime: Instant,
        staticData: TechnologyStaticData
    ): Result<Technology> {
        return try {
            // Both instants are stored as epoch milliseconds. The return value is the number of
            // updated rows, and the DAO's query decides which current statuses allow the change.
            val affectedRows = technologyDao.startResearch(
                accountId,
                techId,
                researchStartTime.toEpochMilli(),
                researchCompleteTime.toEpochMilli()
            )
            // Zero rows means there is no matching row or its status was not accepted. In that
            // case the method returns a failure without re-reading the row.
            if (affectedRows == 0) {
                return Result.failure(Exception("科技不存在或状态不允许开始研究"))
            }

            // The row is re-read after the update so the returned Technology carries the stored
            // times and status. The null branch covers a row that disappears between the two
            // calls.
            val entity = technologyDao.getById(accountId, techId)
                ?: return Result.failure(Exception("科技不存在"))
            Result.success(entity.toDomain(staticData))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun completeResearch(accountId: String, techId: String, staticData: TechnologyStaticData): Result<Technology> {
        return try {
            // This follows the same affected-row and re-read pattern as startResearch. The DAO's
            // query decides which statuses can be completed.
            val affectedRows = technologyDao.completeResearch(accountId, techId)
            if (affectedRows == 0) {
                return Result.failure(Exception("科技不存在或状态不允许完成研究"))
            }

            val entity = technologyDao.getById(accountId, techId)
                ?: return Result.failure(Exception("科技不存在"))
            Result.success(entity.toDomain(staticData))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getResearchingCount(accountId: String): Int {
        return technologyDao.getResearchingCount(accountId)
    }

    override fun observeResearchingCount(accountId: String): Flow<Int> {
        // Re-reads the count each time the account's technology rows change, so later table
        // changes are pushed to collectors.
        return technologyDao.observeAllByAccount(accountId).map { technologyDao.getResearchingCount(accountId) }
    }

    // ──────────────────────────────────────────────
    // 完成状态
    // ──────────────────────────────────────────────

    override suspend fun getCompletedIds(accountId: String): List<String> {
        return technologyDao.getCompletedIds(accountId)
    }

    override fun observeCompletedIds(accountId: String): Flow<List<String>> {
        // Re-reads on every table change, like observeResearchingCount.
        return technologyDao.observeAllByAccount(accountId).map { technologyDao.getCompletedIds(accountId) }
    }

    override suspend fun unlockDependentTechnologies(
        accountId: String,
        prerequisiteId: String,
        unlockedAt: Instant
    ): Int {
        // The account's rows are read once, and completedIds is computed before any update. As a
        // result, a technology unlocked in this pass never counts as completed for another row in
        // the same pass.
        val allEntities = technologyDao.getAllByAccount(accountId)
        val completedIds = allEntities.filter { it.researchStatus == ResearchStatus.COMPLETED }.map { it.techId }

        // A locked technology that needs prerequisiteId becomes researchable once all its
        // prerequisites are completed.
        var unlocked = 0
        // For example, suppose A is COMPLETED, B is LOCKED and needs [A], and C is LOCKED and
        // needs [A, D] while D is AVAILABLE. Calling with prerequisiteId A unlocks only B.
        for (entity in allEntities) {
            if (entity.researchStatus != ResearchStatus.LOCKED) continue
            // A row whose techId the data service does not know is skipped and stays LOCKED.
            val prerequisites = technologyDataService.getTechnologyById(entity.techId)?.prerequisites ?: continue
            if (prerequisiteId !in prerequisites || !completedIds.containsAll(prerequisites)) continue
            // The update's returned row count is added to the total, so the method returns the
            // number of rows the DAO actually changed.
            unlocked += technologyDao.update(
                entity.copy(researchStatus = ResearchStatus.AVAILABLE, unlockedAt = unlockedAt.toEpochMilli())
            )
        }
        return unlocked
    }

    // ──────────────────────────────────────────────
    // 清理
    // ──────────────────────────────────────────────

    override suspend fun deleteByAccount(accountId: String): Int {
        // Returns the DAO's count of deleted rows for the account.
        return technologyDao.deleteByAccount(accountId)
    }
}
