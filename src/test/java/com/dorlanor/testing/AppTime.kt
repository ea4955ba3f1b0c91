package com.dorlanor.testing

import androidx.compose.ui.test.junit4.ComposeTestRule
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
