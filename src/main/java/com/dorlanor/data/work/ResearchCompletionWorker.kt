/*
 * Finishes a technology's research as a background job. It reads an account id and a tech id from
 * the work input and hands them to the research completion use case. It then turns the use case's
 * Result into a WorkManager result. A "research not yet finished" failure and any thrown exception
 * cause a retry, and other failures end the job.
 */
package com.dorlanor.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorlanor.domain.usecase.technology.CompleteResearchUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * 研究完成Worker
 * 在研究完成时间到达时自动完成研究
 */
@HiltWorker
class ResearchCompletionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val completeResearchUseCase: CompleteResearchUseCase
) : CoroutineWorker(context, params) {

    companion object {
        private const val MAX_RETRIES = 3
        
        // Input Data keys
        const val KEY_ACCOUNT_ID = "account_id"
        /**
         * This key is paired with KEY_ACCOUNT_ID, and doWork needs both values. The work name uses
         * only the tech id; for example, "t3" gives "research_completion_t3".
         */
        const val KEY_TECH_ID = "tech_id"
        
        // Work name prefix
        const val WORK_NAME_PREFIX = "research_completion_"
        
        /**
         * 构建工作名称
         */
        fun buildWorkName(techId: String): String = "$WORK_NAME_PREFIX$techId"
    }

    override suspend fun doWork(): Result {
        return try {
            // 获取输入参数
            val accountId = inputData.getString(KEY_ACCOUNT_ID)
                ?: run {
                    Timber.e("缺少accountId参数")
                    // Because run is inline, this return leaves doWork directly. A missing key
                    // ends the job as failure and is never retried.
                    return Result.failure()
                }
            
            val techId = inputData.getString(KEY_TECH_ID)
                ?: run {
                    Timber.e("缺少techId参数")
                    return Result.failure()
                }
            
            Timber.d("开始完成研究：accountId=$accountId, techId=$techId")
            
            // 执行研究完成逻辑
            completeResearchUseCase(accountId, techId)
                .fold(
                    onSuccess = { technology ->
                        Timber.i("研究完成成功：techId=${technology.id}")
                        Result.success()
                    },
                    onFailure = { error ->
                        Timber.e(error, "研究完成失败：techId=$techId")
                        // 如果是时间未到的错误，返回retry
                        if (error.message?.contains("研究尚未完成") == true) {
                            // The retry depends on the use case's error message containing this
                            // exact text, so changing that wording turns the case into a permanent
                            // failure. runAttemptCount is not checked on this path.
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                )
        } catch (e: Exception) {
            Timber.e(e, "ResearchCompletionWorker执行异常")
            // runAttemptCount is 0 on the first run. With MAX_RETRIES set to 3, exceptions on runs
            // 0 to 2 are retried, and an exception on the fourth run fails the job.
            if (runAttemptCount < MAX_RETRIES) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
