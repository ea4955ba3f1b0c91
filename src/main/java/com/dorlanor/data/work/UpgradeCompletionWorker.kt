/*
 * Runs as a WorkManager background job that completes one building's upgrade. It reads the
 * building id from the input data and calls the upgrade-completion use case. It then turns the use
 * case's Result, or any thrown exception, into success, retry or failure for WorkManager.
 */
package com.dorlanor.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dorlanor.domain.usecase.building.CompleteUpgradeUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * 建筑升级完成Worker
 * 使用WorkManager在升级完成时自动触发状态变更
 */
@HiltWorker
class UpgradeCompletionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val completeUpgradeUseCase: CompleteUpgradeUseCase
) : CoroutineWorker(context, params) {

    companion object {
        const val KEY_BUILDING_ID = "building_id"
        const val WORK_NAME_PREFIX = "upgrade_completion_"
        private const val MAX_RETRIES = 3

        /**
         * Joins the prefix and the id, so building "b1" gives "upgrade_completion_b1".
         */
        fun buildWorkName(buildingId: String): String = "$WORK_NAME_PREFIX$buildingId"
    }

    override suspend fun doWork(): Result {
        return try {
            val buildingId = inputData.getString(KEY_BUILDING_ID)
            // A missing id ends the job as failure, since a retry could not supply it.
            if (buildingId == null) {
                Timber.e("缺少buildingId参数")
                return Result.failure()
            }

            Timber.d("开始完成建筑升级：buildingId=$buildingId")
            val result = completeUpgradeUseCase(buildingId)

            if (result.isSuccess) {
                val updatedBuilding = result.getOrThrow()
                Timber.i("建筑升级完成成功：buildingId=$buildingId, newLevel=${updatedBuilding.level}")
                Result.success()
            } else {
                Timber.e(result.exceptionOrNull(), "建筑升级完成失败：buildingId=$buildingId")
                // 建筑未在升级中时稍后重试，其他错误直接失败
                val errorMessage = result.exceptionOrNull()?.message ?: ""
                // The error is sorted by matching text in its message, and this retry path does
                // not check runAttemptCount.
                if (errorMessage.contains("建筑未在升级中")) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "UpgradeCompletionWorker执行异常")
            // 未超过最大重试次数时重试
            if (runAttemptCount < MAX_RETRIES) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
