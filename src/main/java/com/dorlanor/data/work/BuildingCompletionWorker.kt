/*
 * Completes a building's construction as a background job. It reads an account id and a building
 * id from the work input and passes them to the completion use case. It then maps the returned
 * Result onto a WorkManager result. A "not yet finished" failure and any thrown exception lead to
 * a retry, and every other failure ends the job.
 */
package com.dorlanor.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorlanor.domain.usecase.building.MarkBuildingCompletedUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * 建筑完成Worker
 * 在建造完成时间到达时自动完成建筑建造
 */
@HiltWorker
class BuildingCompletionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val markBuildingCompletedUseCase: MarkBuildingCompletedUseCase
) : CoroutineWorker(context, params) {

    /**
     * The work name depends only on the building id, so one building always maps to one name; for
     * example, "b7" gives "building_completion_b7".
     */
    companion object {
        private const val MAX_RETRIES = 3
        
        // Input Data keys
        const val KEY_ACCOUNT_ID = "account_id"
        const val KEY_BUILDING_ID = "building_id"
        
        // Work name prefix
        const val WORK_NAME_PREFIX = "building_completion_"
        
        /**
         * 构建工作名称
         */
        fun buildWorkName(buildingId: String): String = "$WORK_NAME_PREFIX$buildingId"
    }

    override suspend fun doWork(): Result {
        return try {
            // 获取输入参数
            val accountId = inputData.getString(KEY_ACCOUNT_ID)
                ?: run {
                    Timber.e("缺少accountId参数")
                    // The run block is inline, so this return exits doWork itself. A missing key
                    // fails the job at once and is never retried.
                    return Result.failure()
                }
            
            val buildingId = inputData.getString(KEY_BUILDING_ID)
                ?: run {
                    Timber.e("缺少buildingId参数")
                    return Result.failure()
                }
            
            Timber.d("开始完成建筑建造：accountId=$accountId, buildingId=$buildingId")
            
            // 执行建造完成逻辑
            markBuildingCompletedUseCase(accountId, buildingId)
                .fold(
                    onSuccess = { building ->
                        Timber.i("建筑建造完成成功：buildingId=${building.id}, type=${building.type}")
                        Result.success()
                    },
                    onFailure = { error ->
                        Timber.e(error, "建筑建造完成失败：buildingId=$buildingId")
                        // 如果是时间未到的错误，返回retry
                        if (error.message?.contains("建筑尚未完成建造") == true) {
                            // This branch is a substring test on the use case's message text, so
                            // rewording that message would turn these cases into permanent
                            // failures. This branch does not check runAttemptCount, so only
                            // WorkManager's backoff policy governs how often it repeats.
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                )
        } catch (e: Exception) {
            Timber.e(e, "BuildingCompletionWorker执行异常")
            // runAttemptCount starts at 0. With MAX_RETRIES set to 3, runs 0, 1 and 2 are retried,
            // and the run with count 3 (the fourth run) fails.
            if (runAttemptCount < MAX_RETRIES) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
