package com.dorlanor.testing

import androidx.work.impl.WorkManagerImpl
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
