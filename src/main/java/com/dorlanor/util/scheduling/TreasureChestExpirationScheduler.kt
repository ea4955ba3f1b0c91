/*
 * Schedules, cancels and checks one repeating WorkManager job that runs
 * TreasureChestExpirationWorker. schedule registers the job as unique work under the worker's
 * WORK_NAME and also tags it with that same string. cancel and isScheduled both look the job up by
 * that tag. Because the KEEP policy is used, calling schedule again while the job exists leaves
 * the old job and its interval in place, so changing the interval requires cancel first.
 */
package com.dorlanor.util.scheduling

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * 宝箱过期清理任务调度器
 * 
 * 负责调度宝箱清理 Worker，定期删除过期未领取的宝箱
 * 
 * 使用方式：
 * ```
 * // 调度定期清理任务（每1小时执行一次）
 * TreasureChestExpirationScheduler.schedule(context, repeatInterval = 1)
 * 
 * // 取消清理任务
 * TreasureChestExpirationScheduler.cancel(context)
 * ```
 */
object TreasureChestExpirationScheduler {

    /**
     * 调度定期清理任务
     * 
     * @param context 应用上下文
     * @param repeatInterval 重复间隔（小时），默认1小时
     */
    fun schedule(context: Context, repeatInterval: Long = 1) {
        val workManager = WorkManager.getInstance(context)

        // 定义约束条件
        val constraints = Constraints.Builder()
            .setRequiresCharging(false) // 不要求充电
            .setRequiresDeviceIdle(false) // 不要求设备空闲
            .build()

        // 创建定期任务请求
        val workRequest = PeriodicWorkRequestBuilder<TreasureChestExpirationWorker>(
            repeatInterval, TimeUnit.HOURS
        )
            .setConstraints(constraints)
            .addTag(TreasureChestExpirationWorker.WORK_NAME)
            .build()

        // 使用 enqueueUniquePeriodicWork 确保只有一个实例在运行
        // ExistingPeriodicWorkPolicy.KEEP 表示如果已存在相同名称的任务，保持原有任务
        workManager.enqueueUniquePeriodicWork(
            TreasureChestExpirationWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )

        // The logged interval is the requested one; if KEEP left an earlier job in place, that job
        // keeps running at its own interval.
        Timber.i("宝箱过期清理任务已调度：每${repeatInterval}小时执行一次")
    }

    /**
     * 取消清理任务
     * 
     * @param context 应用上下文
     */
    fun cancel(context: Context) {
        val workManager = WorkManager.getInstance(context)
        // Each request built by schedule carries this tag, so this cancels it along with anything
        // else given the same tag.
        workManager.cancelAllWorkByTag(TreasureChestExpirationWorker.WORK_NAME)
        Timber.i("宝箱过期清理任务已取消")
    }

    /**
     * 检查任务是否已调度
     * 
     * @param context 应用上下文
     * @return true 表示任务已调度且未完成
     */
    fun isScheduled(context: Context): Boolean {
        val workManager = WorkManager.getInstance(context)
        val workInfos = workManager.getWorkInfosByTag(TreasureChestExpirationWorker.WORK_NAME)
        
        // get() blocks the calling thread until WorkManager answers the query.
        return try {
            val infos = workInfos.get()
            // ENQUEUED, RUNNING and BLOCKED count as not finished, and a periodic job returns to
            // ENQUEUED between runs, so a live job reports true; an empty list gives false.
            infos.any { !it.state.isFinished }
        } catch (e: Exception) {
            Timber.e(e, "检查宝箱过期清理任务状态失败")
            // Any failure of the lookup, including an interrupted wait, is reported as not
            // scheduled.
            false
        }
    }
}
