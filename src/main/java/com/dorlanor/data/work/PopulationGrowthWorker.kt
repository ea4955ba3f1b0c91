/*
 * Runs one round of automatic labor growth for an account. It reads the account id from the work
 * input, calls the growth use case and logs whatever report comes back. A reported failure or a
 * thrown exception ends the job with failure, and neither is retried.
 */
package com.dorlanor.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorlanor.domain.usecase.building.GrowPopulationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * 劳动力自动增长Worker
 */
@HiltWorker
class PopulationGrowthWorker @AssistedInject constructor(
    private val growPopulationUseCase: GrowPopulationUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    
    companion object {
        const val KEY_ACCOUNT_ID = "account_id"
        /**
         * The prefix is private, so outside code builds the name only through getUniqueWorkName.
         * For example, account "a1" gives "population_growth_a1", which is one name per account.
         */
        private const val WORK_NAME_PREFIX = "population_growth_"
        
        /**
         * 生成唯一的工作名称
         */
        fun getUniqueWorkName(accountId: String): String {
            return "$WORK_NAME_PREFIX$accountId"
        }
    }
    
    override suspend fun doWork(): Result {
        // This read happens before the try, so a missing account id fails the job without logging
        // anything.
        val accountId = inputData.getString(KEY_ACCOUNT_ID) ?: return Result.failure()
        
        Timber.d("开始执行劳动力自动增长任务：accountId=$accountId")
        
        return try {
            growPopulationUseCase(accountId)
                .fold(
                    onSuccess = { report ->
                    // 记录增长报告到日志
                    if (report != null && report.actualGrowth > 0) {
                        // A report showing positive growth is logged at info level. A report with
                        // growth of zero or less is logged at debug level. A null report is still
                        // a success but logs nothing.
                        Timber.i("劳动力自动增长成功：+${report.actualGrowth} " +
                                "(当前: ${report.currentLabor}/${report.maxLabor}, " +
                                "原因: ${report.reason})")
                    } else if (report != null) {
                        Timber.d("劳动力无增长：${report.reason}")
                    }
                    Result.success()
                },
                onFailure = { error ->
                    Timber.e(error, "劳动力自动增长失败：accountId=$accountId")
                    Result.failure()
                }
            )
        } catch (e: Exception) {
            Timber.e(e, "劳动力自动增长任务异常：accountId=$accountId")
            // Unlike the completion workers, this worker returns failure on exceptions instead of
            // retrying.
            Result.failure()
        }
    }
}
