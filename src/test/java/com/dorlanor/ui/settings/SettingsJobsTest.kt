/*
 * Runs the settings screen inside MainActivity on a fresh install and checks what each maintenance
 * entry leaves behind: a backup file and reminder count, restored amounts, a shared log file,
 * cleaned logs, reset guides and the theme preview. beforeAppStart installs a fake keystore and
 * resets WorkManager before the application exists, and tearDown closes the activity and resets
 * WorkManager after each test. openSettings agrees to the policy, enters as guest, opens settings
 * from the hub and records the session's account id. The tests then mix UI clicks with direct
 * repository and use-case calls, waiting up to ten seconds with waitUntil.
 */
package com.dorlanor.ui.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.LogCategory
import com.dorlanor.domain.model.LogLevel
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.SystemLog
import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.testing.resetWorkManager
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.backup.BackupReminderManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31-J37 driven through MainActivity: the settings screen and the maintenance jobs behind its entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsJobsTest {
    companion object {
        // Before the application is created: its EncryptionService needs the keystore.
        @BeforeClass @JvmStatic
        fun beforeAppStart() {
            FakeAndroidKeyStore.install()
            resetWorkManager()
        }
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    /**
     * Backups are written here and restore lists files from here; the backup test expects exactly
     * one file in it.
     */
    private val backups = File(app.getExternalFilesDir(null), "backups")
    private lateinit var accountId: String
    /**
     * lateinit because every test calls openSettings first; tearDown closes it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        scenario.close()
        resetWorkManager()
    }

    /** A fresh install: agree, play as guest and open settings from the hub. */
    private fun openSettings() {
        PreferencesManager(app).setPolicyAgreed(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("游客模式").performClick()
        openFromHub("设置")
        // Read after the hub has opened, when the guest session exists.
        accountId = app.sessionRepository.getCurrentSession()!!.userAccount.id
    }

    private fun openFromHub(entry: String) {
        // Waits for a clickable node with the entry text, since the hub composes only after the
        // guest entry finishes.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(entry) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText(entry) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    private fun clickEntry(label: String) {
        // Scrolls first, because entries lower in the settings list may be off screen.
        rule.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Matches on a substring, so a text shown inside a longer message still counts.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun food() = runBlocking { app.resourceRepository.getResource(accountId, ResourceType.FOOD)!!.currentAmount }

    @Test
    fun settingsShowsAppInfoAndEntriesAndBackReturns() {
        openSettings()
        rule.onNodeWithText("1.8.3").assertExists()
        // performScrollTo fails on a missing node, so scrolling to each entry checks that all six
        // exist.
        listOf("备份数据", "恢复数据", "导出日志", "清理旧日志", "重置引导", "主题预览").forEach {
            rule.onNode(hasText(it) and hasClickAction()).performScrollTo()
        }
        rule.onNodeWithContentDescription("返回").performClick()
        waitFor("资源")
        rule.onNodeWithText("应用信息").assertDoesNotExist()
    }

    @Test
    fun backupWritesTheFileAndRecordsTheBackup() {
        openSettings()
        clickEntry("备份数据")
        rule.onNodeWithText("开始备份").performClick()
        waitFor("备份成功")
        // single fails unless the backup produced exactly one file.
        val file = backups.listFiles()!!.single()
        assertTrue(file.name.startsWith("doomsday_fortress_backup_") && file.readText().contains(accountId))
        // A successful backup raises the count to 1 and silences the backup reminder.
        assertEquals(1L, BackupReminderManager(app).getBackupCount())
        assertFalse(BackupReminderManager(app).shouldShowReminder())
    }

    @Test
    fun restoreBringsBackTheSavedValues() {
        openSettings()
        val saved = food()
        val file = File(backups, "doomsday_fortress_backup_saved.json")
        runBlocking {
            // The backup is taken first; food is then set to 3 and the farm to level 4 behind the
            // screen's back, and restoring must undo both.
            BackupGameDataUseCase(app.resourceRepository)(app, accountId, file).getOrThrow()
            app.resourceRepository.updateResourceAmount(accountId, ResourceType.FOOD, 3, "test")
            app.resourceRepository.updateBuildingLevel(accountId, BuildingType.FARM, 4)
        }

        clickEntry("恢复数据")
        // The restore entry lists backups by file name; tapping the saved one restores it.
        rule.onNodeWithText(file.name).performClick()
        waitFor("恢复成功")
        assertEquals(saved, food())
        // Level 1 is the farm level inside the backup, before it was changed to 4.
        assertEquals(1, runBlocking { app.resourceRepository.getBuilding(accountId, BuildingType.FARM)!!.level })
    }

    @Test
    fun exportedLogsAreSharedThroughTheFileProvider() {
        openSettings()
        clickEntry("导出日志")
        waitFor("日志导出成功")
        rule.onNodeWithText("分享").performClick()

        // Robolectric records the started chooser; the actual send intent sits inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI comes from the app's FileProvider authority; its last path segment names the
        // file under logs/ in the external files directory.
        assertEquals("com.dorlanor.fileprovider", uri.authority)
        val file = File(app.getExternalFilesDir(null), "logs/" + uri.lastPathSegment)
        // The exported file includes the entry logged for the export request.
        assertTrue(file.readText().contains("Log export requested by user"))
    }

    @Test
    fun cleaningRemovesOnlyLogsOlderThanTheLimit() {
        openSettings()
        runBlocking {
            // One entry 40 days old and one from now; cleaning must delete the old one and leave
            // one log in all.
            app.systemLogRepository.logBatch(listOf(40L, 0L).map { days ->
                SystemLog("", System.currentTimeMillis() - days * 24 * 3600 * 1000, LogLevel.INFO, LogCategory.SYSTEM, "log $days", null)
            })
        }
        clickEntry("清理旧日志")
        waitFor("清理完成")
        rule.onNodeWithText("已删除 1 条旧日志", substring = true).assertExists()
        assertEquals(1, runBlocking { app.systemLogRepository.getLogCount() })
    }

    @Test
    fun resetGuidesShowsTheTutorialsAgain() {
        openSettings()
        rule.onNodeWithContentDescription("返回").performClick()
        openFromHub("建筑")
        waitFor("统计")
        // Clicks the single toggleable node, then the guide's acknowledge button, which hides the
        // building guide.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("知道了").performClick()
        val guides = ManageGuidePreferenceUseCase(app.userGuidePreferenceRepository)
        // Research and military are hidden directly, making three hidden guides for the reset to
        // count.
        runBlocking { listOf(GuideId.RESEARCH, GuideId.MILITARY).forEach { guides.hideGuide(accountId, it) } }
        // The hide is written by the buildings view model in the background.
        repeat(100) { if (runBlocking { guides.shouldShowGuide(accountId, GuideId.BUILDING) }) { Thread.sleep(50); rule.waitForIdle() } }
        // After up to 100 polls of 50 ms the building guide must be hidden.
        assertFalse(runBlocking { guides.shouldShowGuide(accountId, GuideId.BUILDING) })

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        openFromHub("设置")
        clickEntry("重置引导")
        waitFor("重置成功")
        // All three hidden guides are counted as reset.
        rule.onNodeWithText("已重置 3 个引导", substring = true).assertExists()
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithContentDescription("返回").performClick()
        openFromHub("建筑")
        // The building guide's title shows again on the next visit.
        waitFor("建筑管理指南")
    }

    @Test
    fun themePreviewShowsColoursAndComponentsAndBackReturns() {
        openSettings()
        clickEntry("主题预览")
        rule.onNodeWithText("基础颜色").assertExists()
        rule.onNodeWithText("组件样式展示").performScrollTo()
        // The preview uses its own back description, different from the settings screen's.
        rule.onNodeWithContentDescription("返回上一页").performClick()
        rule.onNodeWithText("重置引导").assertExists()
    }
}
