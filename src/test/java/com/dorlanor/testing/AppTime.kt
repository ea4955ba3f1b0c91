package com.dorlanor.testing

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dorlanor.util.scheduling.DailyConsumptionWorker
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Lets 50 ms pass for an app whose compose clock moves only when told: real time for work on
 * background threads, then the compose clock, the main looper's clock (the view models' delays on
 * Dispatchers.Main) and the frames that follow.
 */
fun ComposeTestRule.letAppRun() {
    Thread.sleep(50)
    mainClock.advanceTimeBy(50)
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    waitForIdle()
}

/**
 * Lets the app run until the daily consumption (J46) that a new session of [accountId] starts has
 * run once (up to 10 s), so that the amounts a test reads afterwards stay put.
 */
fun ComposeTestRule.awaitFirstConsumption(context: Context, accountId: String) {
    val workManager = WorkManager.getInstance(context) as WorkManagerImpl
    val clock = workManager.configuration.clock
    val end = System.currentTimeMillis() + 10_000
    // Run once, the periodic job waits for its next hour (on WorkManager's clock).
    while (workManager.getWorkInfosForUniqueWork(DailyConsumptionWorker.WORK_NAME_PREFIX + accountId).get()
            .none { it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis > clock.currentTimeMillis() + 60_000 }) {
        check(System.currentTimeMillis() < end) { "the daily consumption of $accountId did not run" }
        letAppRun()
    }
}
