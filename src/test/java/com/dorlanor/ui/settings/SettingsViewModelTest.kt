/*
 * Tests SettingsViewModel against the real log, guide, backup and restore use cases over an
 * in-memory Room database, with no activity. The view model reports through uiState; settled idles
 * the main looper until the state leaves the five busy states, so every action is followed by
 * settled before its result is checked. The account supplier reads the mutable account field,
 * which lets a test switch to having no account halfway through.
 */
package com.dorlanor.ui.settings

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.LogCategory
import com.dorlanor.data.local.entity.LogLevel
import com.dorlanor.data.local.entity.SystemLog
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.SystemLogRepositoryImpl
import com.dorlanor.data.repository.UserGuidePreferenceRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.RestoreGameDataUseCase
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.testing.resetWorkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules under the settings screen (J32-J36): its view model on the real use cases and an in-memory database. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    companion object {
        // Before the application is created: its EncryptionService needs the keystore.
        @BeforeClass @JvmStatic
        fun beforeAppStart() {
            FakeAndroidKeyStore.install()
            resetWorkManager()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * allowMainThreadQueries lets the DAO calls the test makes directly run without a background
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val logs = SystemLogRepositoryImpl(db.systemLogDao())
    private val guides = ManageGuidePreferenceUseCase(UserGuidePreferenceRepositoryImpl(db.userGuidePreferenceDao()))
    private val resources = ResourceRepositoryImpl(
        db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(),
        BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
    )
    /**
     * Read by the view model's lambda on each call, so setting it to null makes later actions see
     * no account.
     */
    private var account: String? = "acc"
    private val vm = SettingsViewModel(
        ExportLogsUseCase(logs), CleanOldLogsUseCase(logs), guides,
        BackupGameDataUseCase(resources), RestoreGameDataUseCase(resources), { account }
    )

    @After
    fun close() {
        db.close()
        resetWorkManager()
    }

    /** Runs the main looper until the view model leaves its busy states. */
    private fun settled(): SettingsUiState {
        // Up to 500 rounds of idling plus a 10 ms sleep, roughly 5 s; the sleep gives work running
        // off the main looper time to post its result.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.uiState.value
            if (state !is SettingsUiState.Exporting && state !is SettingsUiState.Cleaning &&
                state !is SettingsUiState.ResettingGuides && state !is SettingsUiState.BackingUp &&
                state !is SettingsUiState.Restoring
            ) return state
            Thread.sleep(10)
        }
        // Reports the state that was still busy when the rounds ran out.
        error("still busy: ${vm.uiState.value}")
    }

    private fun log(ageDays: Long, message: String) = runBlocking {
        // Backdated by whole days in milliseconds, so 40 days is 3,456,000,000 ms before now.
        db.systemLogDao().insertLog(
            SystemLog(
                timestamp = System.currentTimeMillis() - ageDays * 24 * 3600 * 1000,
                level = LogLevel.INFO, category = LogCategory.SYSTEM, message = message
            )
        )
    }

    @Test
    fun logsExportWithinTheWindowAndOnlyOldOnesAreCleaned() {
        vm.exportLogs(context)
        // With no logs the export reports NoLogs rather than writing an empty file.
        assertEquals(SettingsUiState.NoLogs, settled())

        log(40, "old entry")
        log(1, "recent entry")
        log(0, "newest entry")
        vm.exportLogs(context)
        val exported = settled() as SettingsUiState.ExportSuccess
        // The 40-day entry is left out of the export, so 2 of the 3 entries are written to a file
        // under logs/ in external files.
        assertEquals(2, exported.logCount)
        assertEquals(File(context.getExternalFilesDir(null), "logs"), exported.file.parentFile)
        val text = exported.file.readText()
        assertTrue(text.contains("recent entry") && text.contains("newest entry"))
        assertFalse(text.contains("old entry"))

        vm.cleanOldLogs(30)
        // A 30-day limit deletes the 40-day entry and keeps the 1-day and newest ones.
        assertEquals(SettingsUiState.CleanSuccess(deletedCount = 1, remainingCount = 2), settled())
    }

    @Test
    fun resetGuidesShowsHiddenTutorialsAgainButNeedsAnAccount() = runBlocking {
        guides.hideGuide("acc", GuideId.BUILDING)
        guides.hideGuide("acc", GuideId.MILITARY)
        guides.hideGuide("other", GuideId.RESEARCH)

        vm.resetAllGuides()
        // The current account's two hidden guides are reset; the other account's research guide
        // stays hidden.
        assertEquals(SettingsUiState.ResetGuidesSuccess(resetCount = 2), settled())
        assertTrue(guides.shouldShowGuide("acc", GuideId.BUILDING))
        assertTrue(guides.shouldShowGuide("acc", GuideId.MILITARY))
        assertFalse(guides.shouldShowGuide("other", GuideId.RESEARCH))

        account = null
        vm.resetAllGuides()
        // With no account, both reset and backup end in the same error instead of running.
        assertEquals(SettingsUiState.Error("未找到当前账户，请先登录"), settled())
        vm.backupGameData(context)
        assertEquals(SettingsUiState.Error("未找到当前账户，请先登录"), settled())
    }

    @Test
    fun restoreRefusesAFileThatIsNotABackupAndChangesNothing() = runBlocking {
        resources.initializeResources("acc")
        resources.updateResourceAmount("acc", ResourceType.FOOD, 42, "test")
        val notABackup = File(context.getExternalFilesDir(null), "backups/notes.json")
        notABackup.parentFile!!.mkdirs()
        // Valid JSON with a resources list, but not a backup, so restoring it must fail with a
        // 恢复失败 message.
        notABackup.writeText("""{"resources": [{"resourceType": "FOOD", "currentAmount": 1}]}""")

        vm.restoreGameData(context, notABackup)
        val state = settled()
        assertTrue(state.toString(), state is SettingsUiState.Error && state.message.startsWith("恢复失败"))
        // Food still holds 42, so the failed restore changed nothing.
        assertEquals(42L, resources.getResource("acc", ResourceType.FOOD)!!.currentAmount)
    }
}
