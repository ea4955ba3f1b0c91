package com.dorlanor.testing

import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.ThreadPoolExecutor

/**
 * WorkManager keeps its instance in statics, which outlive an earlier test's application in the
 * same Robolectric sandbox. Clearing them lets the next application initialise its own.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * Waits (up to 5 s) until the application's WorkManager has no task running or queued, so that none
 * runs after its test has torn the application down (it would fail there and be reported in the next test).
 */
fun settleWorkManager() {
    val workManager = WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance")
        .apply { isAccessible = true }.get(null) as WorkManagerImpl? ?: return
    val pool = workManager.configuration.taskExecutor as? ThreadPoolExecutor ?: return
    val end = System.currentTimeMillis() + 5_000
    while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < end) Thread.sleep(10)
}

/**
 * Runs the delayed one-time work [id] once (its delay counted as over) and returns its state after
 * that run: SUCCEEDED, or ENQUEUED again when it asked to be retried.
 */
fun runDelayedWork(context: Context, id: UUID): WorkInfo {
    val workManager = WorkManager.getInstance(context)
    val attempts = workManager.getWorkInfoById(id).get()!!.runAttemptCount
    WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(id)
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        val info = workManager.getWorkInfoById(id).get()!!
        if (info.state != WorkInfo.State.RUNNING && (info.state != WorkInfo.State.ENQUEUED || info.runAttemptCount > attempts)) return info
        Thread.sleep(10)
    }
    error("the job did not run")
}
