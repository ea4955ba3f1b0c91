/*
 * Turns game actions into WorkManager requests. Research, construction and upgrade completions are
 * one-shot delayed requests, each with a tag built from its id. Population growth is a periodic
 * request per account under a unique name. Each schedule method packs its ids into input Data
 * under plain string keys. Each cancel method rebuilds the same tag or name from the id, so it
 * only matches if given the same id string used when scheduling.
 */
package com.dorlanor.util.scheduling

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.dorlanor.data.work.BuildingCompletionWorker
import com.dorlanor.data.work.PopulationGrowthWorker
import com.dorlanor.data.work.ResearchCompletionWorker
import com.dorlanor.data.work.UpgradeCompletionWorker

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * WorkManager任务调度器
 * 用于调度游戏中的各种后台任务
 */
@Singleton
class WorkManagerScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * This instance is obtained once at construction and reused by every method.
     */
    private val workManager = WorkManager.getInstance(context)

    /**
     * 调度研究完成任务
     * 
     * @param accountId 账号ID
     * @param techId 科技ID
     * @param delayMillis 延迟时间（毫秒）
     */
    fun scheduleResearchCompletion(accountId: String, techId: String, delayMillis: Long) {
        // The keys are plain strings, so whatever reads this data must use the exact same
        // spelling.
        val inputData = Data.Builder()
            .putString("account_id", accountId)
            .putString("tech_id", techId)
            .build()

        // NOT_REQUIRED lets the completion run with no network at all.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // The delay is a minimum. For example, delayMillis 60000 means the work runs no earlier
        // than one minute after enqueueing, and possibly later.
        val workRequest = OneTimeWorkRequestBuilder<ResearchCompletionWorker>()
            .setConstraints(constraints)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(getResearchCompletionTag(techId))
            .build()

        // Plain enqueue does not deduplicate. Scheduling the same techId twice queues two requests
        // with the same tag, and both run.
        workManager.enqueue(workRequest)

        Timber.d("已调度研究完成任务：techId=$techId, delay=${delayMillis}ms")
    }

    /**
     * 取消研究完成任务
     * 
     * @param techId 科技ID
     */
    fun cancelResearchCompletion(techId: String) {
        // This cancels every unfinished request carrying the tag, duplicates included; work that
        // already finished is unaffected.
        workManager.cancelAllWorkByTag(getResearchCompletionTag(techId))
        Timber.d("已取消研究完成任务：techId=$techId")
    }

    /**
     * 调度建筑建造完成任务
     * 
     * @param accountId 账号ID
     * @param buildingId 建筑ID
     * @param delayMillis 延迟时间（毫秒）
     */
    fun scheduleBuildingCompletion(accountId: String, buildingId: String, delayMillis: Long) {
        // Unlike the upgrade request, construction carries the account id as well as the building
        // id.
        val inputData = Data.Builder()
            .putString("account_id", accountId)
            .putString("building_id", buildingId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<BuildingCompletionWorker>()
            .setConstraints(constraints)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(getBuildingCompletionTag(buildingId))
            .build()

        // The construction and upgrade tags use different prefixes, so cancelling one for a
        // building leaves the other kind for that building alone.
        workManager.enqueue(workRequest)

        Timber.d("已调度建筑建造完成任务：buildingId=$buildingId, delay=${delayMillis}ms")
    }

    /**
     * 取消建筑建造完成任务
     * 
     * @param buildingId 建筑ID
     */
    fun cancelBuildingCompletion(buildingId: String) {
        workManager.cancelAllWorkByTag(getBuildingCompletionTag(buildingId))
        Timber.d("已取消建筑建造完成任务：buildingId=$buildingId")
    }

    /**
     * 调度建筑升级完成任务
     * 
     * @param buildingId 建筑ID
     * @param delayMillis 延迟时间（毫秒）
     */
    fun scheduleUpgradeCompletion(buildingId: String, delayMillis: Long) {
        // Only building_id is passed here; no account_id is set.
        val inputData = Data.Builder()
            .putString("building_id", buildingId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<UpgradeCompletionWorker>()
            .setConstraints(constraints)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(getUpgradeCompletionTag(buildingId))
            .build()

        workManager.enqueue(workRequest)

        Timber.d("已调度建筑升级完成任务：buildingId=$buildingId, delay=${delayMillis}ms")
    }

    /**
     * 取消建筑升级完成任务
     * 
     * @param buildingId 建筑ID
     */
    fun cancelUpgradeCompletion(buildingId: String) {
        workManager.cancelAllWorkByTag(getUpgradeCompletionTag(buildingId))
        Timber.d("已取消建筑升级完成任务：buildingId=$buildingId")
    }

    /**
     * 调度定期任务（劳动力自动增长）
     * 
     * @param accountId 账号ID
     * @param intervalHours 间隔小时数（默认24小时）
     */
    fun schedulePopulationGrowth(accountId: String, intervalHours: Long = 24) {
        val inputData = Data.Builder()
            .putString("account_id", accountId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // Values below one are raised to one hour, so 0 or -5 both give a 1-hour period.
        val workRequest = PeriodicWorkRequestBuilder<PopulationGrowthWorker>(
            intervalHours.coerceAtLeast(1), TimeUnit.HOURS
        )
            .setConstraints(constraints)
            .setInputData(inputData)
            .addTag(PopulationGrowthWorker.getUniqueWorkName(accountId))
            .build()

        // The unique name is per account. Different accounts get separate jobs. A repeat call for
        // the same account keeps the existing job along with its original interval and input data.
        workManager.enqueueUniquePeriodicWork(
            PopulationGrowthWorker.getUniqueWorkName(accountId),
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )

        // This logs intervalHours as passed, before the coercion, so 0 prints as 0h while the job
        // uses 1h.
        Timber.d("已调度劳动力自动增长任务：accountId=$accountId, interval=${intervalHours}h")
    }

    /**
     * 取消劳动力自动增长任务
     * 
     * @param accountId 账号ID
     */
    fun cancelPopulationGrowth(accountId: String) {
        // This cancels by unique name rather than by tag; here both are the same string, built
        // from accountId.
        workManager.cancelUniqueWork(PopulationGrowthWorker.getUniqueWorkName(accountId))
        Timber.d("已取消劳动力自动增长任务：accountId=$accountId")
    }

    /**
     * 离线资源计算（尚未实现，仅记录日志）
     * 
     * @param accountId 账号ID
     * @param intervalMinutes 间隔分钟数（默认15分钟）
     */
    fun scheduleOfflineResourceCalculation(accountId: String, intervalMinutes: Long = 15) {
        // TODO: 实现离线资源计算Worker
        Timber.d("离线资源计算任务待实现：accountId=$accountId, interval=${intervalMinutes}min")
    }

    /**
     * 取消所有任务
     */
    fun cancelAll() {
        // This cancels every unfinished job in this WorkManager, not only the ones this class
        // scheduled. That includes the treasure chest expiration job.
        workManager.cancelAllWork()
        Timber.d("已取消所有WorkManager任务")
    }

    companion object {
        /**
         * For example, techId "t1" gives "research_completion_t1". The distinct prefixes keep the
         * three kinds of tag from colliding when ids repeat.
         */
        private fun getResearchCompletionTag(techId: String): String {
            return "research_completion_$techId"
        }

        private fun getBuildingCompletionTag(buildingId: String): String {
            return "building_completion_$buildingId"
        }

        private fun getUpgradeCompletionTag(buildingId: String): String {
            return "upgrade_completion_$buildingId"
        }
    }
}
