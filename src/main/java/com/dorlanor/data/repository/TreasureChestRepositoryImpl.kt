package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.TreasureChestDao
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.toDomainModel
import com.dorlanor.domain.repository.TreasureChestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 宝箱仓库实现
 *
 * 实现 TreasureChestRepository 接口
 */
@Singleton
class TreasureChestRepositoryImpl @Inject constructor(
    private val treasureChestDao: TreasureChestDao
) : TreasureChestRepository {
    
    /**
     * 观察待领取的宝箱列表
     */
    override fun observePendingChests(accountId: String): Flow<List<TreasureChest>> {
        // The mapping runs lazily on every list the DAO flow emits, and nothing here catches
        // errors, so a query failure reaches the collector rather than being turned into an empty
        // list.
        return treasureChestDao.getPendingChests(accountId).let { flow ->
            flow.map { entities -> entities.map { it.toDomainModel() } }
        }
    }
    
    /**
     * 根据 ID 获取宝箱
     */
    override suspend fun getChestById(chestId: String): TreasureChest? {
        return try {
            // A missing chest and a failed read both come back as null, so callers cannot tell
            // them apart.
            treasureChestDao.getChestById(chestId)?.toDomainModel()
        } catch (e: Exception) {
            Timber.e(e, "获取宝箱失败：chestId=$chestId")
            null
        }
    }
    
    /**
     * 获取待领取的宝箱列表
     */
    override suspend fun getPendingChests(accountId: String): List<TreasureChest> {
        return try {
            // first() takes only the current snapshot of the same query that observePendingChests
            // watches, then stops collecting. On failure the empty list looks the same as having
            // no pending chests.
            treasureChestDao.getPendingChests(accountId).first().map { it.toDomainModel() }
        } catch (e: Exception) {
            Timber.e(e, "获取待领取宝箱失败：accountId=$accountId")
            emptyList()
        }
    }
    
    /**
     * 保存宝箱
     */
    override suspend fun saveChest(chest: TreasureChest): Result<Unit> {
        return try {
            treasureChestDao.insert(chest.toEntity())
            Timber.d("保存宝箱成功：chestId=${chest.id}")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "保存宝箱失败")
            Result.failure(e)
        }
    }
    
    /**
     * 标记宝箱为已开启
     */
    override suspend fun markAsOpened(chestId: String): Result<Unit> {
        return try {
            treasureChestDao.markAsOpened(chestId)
            Timber.d("标记宝箱已开启：chestId=$chestId")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记宝箱已开启失败")
            Result.failure(e)
        }
    }
    
    /**
     * 标记宝箱为已过期
     */
    override suspend fun markAsExpired(chestId: String): Result<Unit> {
        return try {
            // This is a read then an update, and the status is written as the name string that
            // toEntity stores. If no chest has this id, nothing is written but success is still
            // returned.
            treasureChestDao.getChestById(chestId)?.let { entity ->
                treasureChestDao.update(entity.copy(status = "EXPIRED"))
                Timber.d("标记宝箱已过期：chestId=$chestId")
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "标记宝箱已过期失败")
            Result.failure(e)
        }
    }
    
    /**
     * 删除宝箱
     */
    override suspend fun deleteChest(chestId: String): Result<Unit> {
        return try {
            treasureChestDao.delete(chestId)
            Timber.d("删除宝箱成功：chestId=$chestId")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "删除宝箱失败")
            Result.failure(e)
        }
    }
}
