/*
 * Walks MainActivity through the first-launch privacy gate and the backup reminder, under the
 * app's test runner and a fixed screen size. Each test launches the activity itself through
 * ActivityScenario. The Compose rule then finds whatever that launch shows. Decisions are stored
 * through PreferencesManager and the "backup_reminder" shared preferences, and that stored state
 * is what carries over between launches within a test.
 */
package com.dorlanor

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.backup.BackupReminderManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** J1 (privacy gate) and J2 (backup reminder), driven through MainActivity from a fresh install. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FirstLaunchTest {
    /**
     * createEmptyComposeRule starts no activity of its own, so node lookups only work after a test
     * has launched MainActivity.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun agreeingOpensWelcomeAndLaterLaunchesSkipTheAgreement() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Scrolls the scrollable node by a huge distance so the end of its content is in view
        // before the agree button is clicked.
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
        rule.onNodeWithText("同意并继续").performClick()
        rule.onNodeWithText("欢迎来到末日堡垒").assertExists()

        // The activity is rebuilt, and the checks after it require that the gate stays gone for
        // the new instance.
        scenario.recreate()
        rule.onNodeWithText("欢迎来到末日堡垒").assertExists()
        rule.onNodeWithText("同意并继续").assertDoesNotExist()
    }

    @Test
    fun decliningClosesTheTaskAndStoresNothing() {
        // The activity is captured from onActivity so isFinishing can be read after the decline
        // click.
        var activity: MainActivity? = null
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        rule.onNodeWithText("不同意").performClick()
        assertTrue(activity!!.isFinishing)
        // A new PreferencesManager reads the stored state, so false here means declining wrote no
        // agreement.
        assertFalse(PreferencesManager(context).hasAgreedToPolicies())
    }

    @Test
    fun backupReminderShowsThreeDaysAfterTheFirstUseAndItsButtonOpensSettings() {
        // The agreement is stored before launching, so the gate is skipped and the first screen is
        // the welcome text.
        PreferencesManager(context).setPolicyAgreed(true)
        val firstUse = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("欢迎来到末日堡垒").assertExists()
        rule.onNodeWithText("备份提醒").assertDoesNotExist()
        // The first scenario is closed before the timestamp is rewritten, so the next launch is a
        // new activity that reads the changed value.
        firstUse.close()

        // The app was first used four days ago.
        context.getSharedPreferences("backup_reminder", Context.MODE_PRIVATE).edit()
            .putLong("first_use_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit()
        // first_use_time is now four days back, over the three days the test name gives, so this
        // launch is expected to show the reminder.
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("备份提醒").assertExists()

        rule.onNodeWithText("立即备份").performClick()
        rule.onNodeWithText("备份提醒").assertDoesNotExist()
        rule.onNodeWithText("设置").assertExists()
        // After the button is used, the manager itself must report that the reminder is no longer
        // due.
        assertFalse(BackupReminderManager(context).shouldShowReminder())
    }
}
