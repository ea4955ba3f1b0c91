package com.dorlanor.ui.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.dorlanor.DorlaNorApp
import com.dorlanor.MainActivity
import com.dorlanor.data.work.PopulationGrowthWorker
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.SecurityQuestionInput
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.letAppRun
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.util.AccountUtils
import androidx.compose.ui.test.ExperimentalTestApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J3-J9 through the app from its start (MainActivity on DorlaNorApp's object graph). */
@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountJobsTest {
    // Effects resume on the main thread, as with the device's UI dispatcher (the rule's default,
    // an unconfined dispatcher, resumes them on the database's thread after a query).
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
    }

    /** Opens the app past the agreement. */
    private fun launch() {
        PreferencesManager(app).setPolicyAgreed(true)
        // The clock moves only when told (a focused field's cursor or a spinner never counts as idle).
        compose.mainClock.autoAdvance = false
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /** Lets the app run (background work, frames, main-thread delays) in 50 ms slices until [done]. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "$what\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)
            }
            step()
        }
    }

    private fun step() = compose.letAppRun()

    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String, shown: Boolean = true) =
        waitUntil("'$text' ${if (shown) "never shown" else "still shown"}") { shown(hasText(text)) == shown }

    /**
     * Taps the enabled control showing [text] once it is there, then lets the screen settle. The tap
     * is the control's click action (as an accessibility service gives it), so it needs no
     * scrolling into view and no touch position in a popup.
     */
    private fun tap(text: String) = tap(hasText(text) and hasClickAction() and isEnabled())

    private fun tap(matcher: SemanticsMatcher) {
        waitUntil("no $matcher to tap") { shown(matcher) }
        compose.onAllNodes(matcher)[0].performSemanticsAction(SemanticsActions.OnClick)
        // A screen change (its transition) ends before the next step looks for nodes.
        repeat(20) { step() }
    }

    private fun type(label: String, value: String) {
        val field = hasText(label) and hasSetTextAction()
        waitUntil("no field '$label'") { shown(field) }
        compose.onAllNodes(field)[0].performTextReplacement(value)
    }

    private fun login(username: String, password: String) {
        type("用户名", username)
        type("密码", password)
        tap("登录")
    }

    private fun hub() = waitFor("招募")

    private fun currentAccountId() = app.sessionRepository.getCurrentSession()?.userAccount?.id

    private fun stored(id: String) = runBlocking { app.userRepository.getAccountById(id)!! }

    /** An account with its starting resources, as registration leaves it. */
    private fun account(name: String, password: String = "secret-pass-1") = runBlocking {
        app.userRepository.createAccount(name, password).getOrThrow()
            .also { app.resourceRepository.initializeResources(it.id).getOrThrow() }
    }

    @Test
    fun j3_continueAsGuestCreatesAGuestWithItsSystemsThenReusesTheSessionOrThatAccount() {
        launch()
        tap("游客模式")
        hub()
        val guest = app.sessionRepository.getCurrentSession()!!.userAccount
        assertTrue(guest.username.matches(Regex("player_[0-9a-f]{8}")))
        runBlocking {
            assertTrue(AccountUtils.isResourcesInitialized(guest.id, app.resourceRepository))
            assertTrue(AccountUtils.isBuildingsInitialized(guest.id, app.buildingRepository))
            assertNotNull(app.gemAccountRepository.getAccount(guest.id))
        }

        // Reopened with the session still open, then with none: both times the same guest.
        launch()
        tap("游客模式")
        hub()
        app.sessionRepository.endSession()
        launch()
        tap("游客模式")
        hub()
        assertEquals(guest.id, currentAccountId())
        assertEquals(1, runBlocking { app.userRepository.getAllAccounts() }.size)
    }

    @Test
    fun j4j5_registerWithABadInviteCodeThenSaveASecurityQuestionAndOpenTheHub() {
        launch()
        tap("创建账户")
        type("用户名", "survivor_1")
        type("密码", "longenough1")
        type("确认密码", "longenough1")
        type("邀请码（可选）", "NOT-A-CODE")
        tap("创建账户")
        waitFor("设置安全问题")

        // J4: the row holds a hash and not the name; the name is kept encrypted by id.
        val account = runBlocking { app.userRepository.getAccountByUsername("survivor_1")!! }
        runBlocking {
            val row = AppModule().provideAppDatabase(app).userAccountDao().getAccountById(account.id)!!
            assertTrue(row.passwordHash.startsWith("$2"))
            assertNotEquals("survivor_1", row.usernameEncrypted)
            assertEquals("survivor_1", app.encryptionService.decryptUsername(account.id))
            assertTrue(AccountUtils.isResourcesInitialized(account.id, app.resourceRepository))
            assertTrue(app.technologyRepository.hasInitialized(account.id))
        }

        // J5: a mismatched confirmation keeps save disabled; fixed, the answer is saved hashed.
        val questionField = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.DropdownList)
        tap(questionField)
        tap("你的第一只宠物叫什么名字？")
        waitUntil("question not picked") { shown(questionField and hasText("你的第一只宠物叫什么名字？")) }
        type("答案", "Rex")
        type("确认答案", "Rax")
        waitFor("两次输入的答案不一致")
        compose.onNode(hasText("保存") and hasClickAction()).assertIsNotEnabled()
        type("确认答案", "Rex")
        tap("保存")
        hub()

        assertEquals(account.id, currentAccountId())
        runBlocking {
            assertEquals(listOf("你的第一只宠物叫什么名字？"), app.securityQuestionRepository.getQuestionsByUserId(account.id).map { it.questionText })
            assertTrue(app.securityQuestionRepository.verifyAnswers(account.id, listOf("Rex")))
            assertFalse(app.securityQuestionRepository.verifyAnswers(account.id, listOf("rex")))
        }
    }

    @Test
    fun j4_takenNameShortPasswordAndMismatchedConfirmationAreRefusedWithMessages() {
        account("warden")
        launch()
        tap("创建账户")
        type("用户名", "warden")
        waitFor("用户名已被占用")
        type("密码", "short")
        waitFor("密码至少需要8个字符")
        type("确认密码", "shorter")
        waitFor("密码不匹配")
        tap("创建账户")
        waitFor("Please fix validation errors")
        type("密码", "longenough1")
        type("确认密码", "longenough1")
        tap("创建账户")
        waitFor("Username is already taken")
        assertEquals(1, runBlocking { app.userRepository.getAllAccounts() }.size)
    }

    @Test
    fun j6_loginOpensTheHubWithPopulationGrowthAndAWrongPasswordIsCountedAndRefused() {
        val account = account("warden")
        launch()
        tap("登录")
        login("warden", "wrong-pass")
        waitFor("用户名或密码错误")
        assertEquals(1, stored(account.id).failedLoginAttempts)

        type("密码", "secret-pass-1")
        tap("登录")
        hub()
        assertEquals(account.id, currentAccountId())
        assertEquals(0, stored(account.id).failedLoginAttempts)
        val growth = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(PopulationGrowthWorker.getUniqueWorkName(account.id)).get()
        assertEquals(1, growth.size)
    }

    @Test
    fun j6j7_theFifthFailureLocksShowsTheLockedScreenAndRefusesLoginUntilTheLockEnds() {
        val account = account("warden")
        launch()
        tap("登录")
        type("用户名", "warden")
        type("密码", "wrong-pass")
        for (n in 1..5) {
            tap("登录")
            waitUntil("failure $n not counted") { stored(account.id).failedLoginAttempts == n }
        }
        waitFor("账户已锁定")
        waitFor("登录失败次数过多，请 1 分钟后重试")
        val lockedUntil = stored(account.id).lockUntil!!
        assertTrue(lockedUntil - System.currentTimeMillis() in 1..30_000)

        // Its button leads back to the login screen, where even the right password is refused.
        tap("返回")
        login("warden", "secret-pass-1")
        waitFor("账户已锁定")
        assertNull(currentAccountId())

        // Once the lock has ended the right password opens the game.
        runBlocking { AppModule().provideAppDatabase(app).apply { userAccountDao().lockAccount(account.id, System.currentTimeMillis() - 1) }.close() }
        tap("返回")
        login("warden", "secret-pass-1")
        hub()
        assertEquals(account.id, currentAccountId())
    }

    @Test
    fun j8_recoverThePasswordWithTheSavedAnswersThenLogInWithIt() {
        val account = account("warden")
        runBlocking { app.securityQuestionRepository.createQuestions(account.id, listOf(SecurityQuestionInput("你的第一只宠物叫什么名字？", "Rex"))) }
        launch()
        tap("登录")
        tap("忘记密码？")
        type("用户名", "nobody_here")
        tap("继续")
        waitFor("账户不存在")
        type("用户名", "warden")
        tap("继续")

        type("请输入答案", "Max")
        tap("验证答案")
        waitFor("答案错误")
        type("请输入答案", "Rex")
        tap("验证答案")

        type("新密码", "brand-new-pass")
        type("确认新密码", "brand-new-pass")
        tap("重置密码")
        waitFor("重置成功")
        tap("登录")
        login("warden", "brand-new-pass")
        hub()
        assertEquals(account.id, currentAccountId())
    }

    @Test
    fun j9_switchAccountFromSettingsEndsOneSessionOpensTheOtherAndRefusesALockedOne() {
        val first = account("warden")
        val second = account("scout")
        val locked = account("raider")
        runBlocking { app.userRepository.lockAccount(locked.id, 60_000) }
        launch()
        tap("登录")
        login("warden", "secret-pass-1")
        hub()
        tap("设置")
        tap("切换账户")
        waitFor("当前账户")

        tap("raider")
        tap("切换")
        waitFor("账户已锁定，请稍后重试")
        assertEquals(first.id, currentAccountId())
        tap("取消")

        // The dialog opens for the next account without the last one's lock message.
        tap("scout")
        waitFor("账户已锁定，请稍后重试", shown = false)
        tap("切换")
        hub()
        assertEquals(second.id, currentAccountId())
        assertNotNull(stored(second.id).lastLoginAt)
    }
}
