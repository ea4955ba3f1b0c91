/*
 * Deletes pending treasure chests whose expiresAt time has already passed, each time WorkManager
 * runs it. It reads all pending chests through the DAO, keeps those past expiry and deletes them
 * one by one by id. Any exception turns the whole run into a failure result.
 */
package com.dorlanor.util.scheduling

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.dorlanor.data.local.dao.TreasureChestDao

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import timber.log.Timber

/**
 * 宝箱过期清理 Worker
 * 
 * 自动清理已过期的宝箱
 * 使用 WorkManager 定期执行，确保过期宝箱被及时删除
 */
@HiltWorker
class TreasureChestExpirationWorker @AssistedInject constructor(
    @Assisted applicationContext: Context,
    @Assisted params: WorkerParameters,
    private val treasureChestDao: TreasureChestDao
) : CoroutineWorker(applicationContext, params) {

    companion object {
        /**
         * The scheduler uses this string as both the unique work name and the tag.
         */
        const val WORK_NAME = "treasure_chest_expiration_worker"
        // 24小时过期阈值（毫秒）
        const val EXPIRATION_THRESHOLD_MS = 24 * 60 * 60 * 1000L
    }

    override suspend fun doWork(): Result {
        return try {
            // A single timestamp is taken so every chest is compared against the same instant; the
            // test is strict, so a chest whose expiresAt equals this value is kept until a later
            // run.
            val currentTime = System.currentTimeMillis()

            // 查询所有待领取的宝箱
            val pendingChests = treasureChestDao.getPendingChestsSync()

            if (pendingChests.isEmpty()) {
                Timber.d("宝箱过期检查：没有待领取的宝箱")
                return Result.success()
            }

            // 找出已过期的宝箱
            val expiredChests = pendingChests.filter { chest ->
                currentTime > chest.expiresAt
            }

            if (expiredChests.isEmpty()) {
                Timber.d("宝箱过期检查：没有过期的宝箱（共${pendingChests.size}个待领取）")
                return Result.success()
            }

            // 删除过期宝箱
            expiredChests.forEach { chest ->
                treasureChestDao.delete(chest.id)
                // Each deletion is a separate DAO call. If one throws, the chests deleted before
                // it stay deleted and the run ends in failure.
                Timber.i("已删除过期宝箱：id=${chest.id}, 过期时间=${chest.expiresAt}")
            }

            Timber.i("宝箱过期清理完成：删除了${expiredChests.size}个过期宝箱")
            Result.success()

        } catch (e: Exception) {
            Timber.e(e, "宝箱过期清理失败")
            // With failure, WorkManager does not retry this run.
            Result.failure()
        }
    }
}
