package com.dorlanor.ui.resource

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.ExportResourcesUseCase
import com.dorlanor.domain.usecase.ImportResourcesUseCase
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.ui.resource.viewmodel.ResourceLogUiState
import com.dorlanor.ui.resource.viewmodel.ResourceLogViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10-J14 through the app from its start (MainActivity on DorlaNorApp's object graph). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HubJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    private fun launch(): ActivityScenario<MainActivity> {
        PreferencesManager(app).setPolicyAgreed(true)
        // The clock moves only when told (a screen with a running timer would never count as idle).
        compose.mainClock.autoAdvance = false
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** Starts the app past the agreement and the backup reminder and continues as guest into the hub. */
    private fun startInHub(): String {
        launch()
        tap("稍后再说")
        tap("游客模式")
        waitFor("招募")
        return app.sessionRepository.getCurrentSession()!!.userAccount.id
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app run (background work and frames) until [text] is shown, or no longer shown. */
    private fun waitFor(text: String, shown: Boolean = true) {
        val end = System.currentTimeMillis() + 10_000
        while (shown(text) != shown) {
            check(System.currentTimeMillis() < end) { "'$text' ${if (shown) "never shown" else "still shown"}" }
            Thread.sleep(50)
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
    }

    private fun button(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasClickAction())

    private fun tap(text: String) {
        waitFor(text)
        button(text).performClick()
    }

    private fun back() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun amount(id: String, type: ResourceType) = runBlocking { app.resourceRepository.getResource(id, type)!!.currentAmount }

    private fun setAmount(id: String, type: ResourceType, amount: Long) =
        runBlocking { app.resourceRepository.updateResourceAmount(id, type, amount, "test").getOrThrow() }

    private fun newAccount(name: String): String = runBlocking {
        val id = app.userRepository.createAccount(name, "secret-pass-1").getOrThrow().id
        app.resourceRepository.initializeResources(id).getOrThrow()
        id
    }

    @Test
    fun j10_hubListsTheAccountsResourcesFollowsTheirChangesAndOpensEachSubsystem() {
        val id = startInHub()
        listOf("食物", "医疗", "教育", "信仰", "军事物资", "劳动力", "100 / 1000", "10 / 100").forEach { assertTrue(it, shown(it)) }
        setAmount(id, ResourceType.FOOD, 250)
        waitFor("250 / 1000")

        mapOf(
            "军事" to "军事管理中心", "探索" to "选择探索地点", "建筑" to "建筑管理",
            "科技" to "技术树", "社交" to "社交中心", "设置" to "应用信息"
        ).forEach { (label, screen) ->
            tap(label)
            waitFor(screen)
            back()
            waitFor(screen, shown = false)
            waitFor("招募")
        }
    }

    @Test
    fun j11_recruitingTakesTenFoodAndFiveMedicalEachAndTooFewIsRefusedWithAMessage() {
        val id = startInHub()
        tap("招募")
        tap("招募 1 人")
        waitFor("11 / 100")
        assertEquals(90L, amount(id, ResourceType.FOOD))
        assertEquals(45L, amount(id, ResourceType.MEDICAL))

        setAmount(id, ResourceType.FOOD, 5)
        waitFor("5 / 1000")
        tap("招募")
        waitFor("⚠️ 食物不足（当前 5，需要至少 10）")
        button("招募 1 人").assertIsNotEnabled()
        assertEquals(11L, amount(id, ResourceType.LABOR))
    }

    @Test
    fun j12_tappingAResourceShowsItsDetailUntilItIsDismissed() {
        startInHub()
        tap("医疗")
        waitFor("当前数量：50 / 1000")
        // It stays open while time passes.
        repeat(10) { compose.mainClock.advanceTimeBy(200); compose.waitForIdle() }
        compose.onNodeWithText("当前数量：50 / 1000").assertExists()
        tap("关闭")
        waitFor("当前数量：50 / 1000", shown = false)
    }

    @Test
    fun j13_exportedResourcesImportOnAnotherAccountWithTheSameAmounts() = runBlocking {
        val from = newAccount("exporter")
        val to = newAccount("importer")
        setAmount(from, ResourceType.FOOD, 321)
        setAmount(from, ResourceType.LABOR, 17)
        // The document the system picker returns, here backed by a file.
        val file = File(app.cacheDir, "doomsday_fortress_resources_1.json")
        val document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A${file.name}")
        shadowOf(app.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(file) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(document) { FileInputStream(file) }
        val loading = mutableStateOf(false)
        val error = mutableStateOf("")
        val exported = mutableStateOf(ExportResultState(file, 0, 0, 0))
        exportResources(app, from, ExportResourcesUseCase(app.resourceRepository), document, loading, exported, error)
        assertEquals("", error.value)
        assertEquals(ResourceType.entries.size, exported.value.resourcesExported)

        // The screen's import takes only the account's own files; the use case takes another's when allowed.
        val imported = mutableStateOf(ImportResultState(0, 0, emptyList(), emptyList(), 0))
        importResources(app, to, ImportResourcesUseCase(app.resourceRepository), document, loading, imported, error)
        assertEquals("导入失败：导入文件属于其他账户", error.value)
        assertEquals(100L, amount(to, ResourceType.FOOD))
        ImportResourcesUseCase(app.resourceRepository)(app, to, file, allowDifferentAccount = true).getOrThrow()
        ResourceType.entries.forEach { assertEquals(it.name, amount(from, it), amount(to, it)) }
    }

    @Test
    fun j14_resourceLogListsTheAccountsChangesNewestFirst() {
        val id = newAccount("logger")
        val other = newAccount("other")
        setAmount(id, ResourceType.FOOD, 150)
        Thread.sleep(5)
        setAmount(id, ResourceType.MEDICAL, 60)
        setAmount(other, ResourceType.FOOD, 999)

        var vm: ResourceLogViewModel? = null
        launch().onActivity { vm = ViewModelProvider(it)[ResourceLogViewModel::class.java] }
        scenario!!.onActivity { vm!!.loadLogs(id) }
        val end = System.currentTimeMillis() + 10_000
        while (vm!!.uiState.value !is ResourceLogUiState.Success && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            compose.waitForIdle()
        }
        val logs = (vm!!.uiState.value as ResourceLogUiState.Success).logs
        assertTrue(logs.all { it.accountId == id })
        assertEquals(listOf(ResourceType.MEDICAL to 10L, ResourceType.FOOD to 50L), logs.take(2).map { it.resourceType to it.changeAmount })
        // Then the six starting amounts of the new account.
        assertEquals(2 + ResourceType.entries.size, logs.size)
    }
}
