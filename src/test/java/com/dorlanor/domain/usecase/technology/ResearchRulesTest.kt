/*
 * Tests how research starts and completes on the app's repositories, with the tree taken from a
 * TechnologyDataService. setUp clears queued work, installs a test WorkManager with the app's
 * configuration, creates an account, and seeds its resources and technologies.
 * StartResearchUseCase is then built with the app as its context. Run before its due time, the
 * completion job stays enqueued. After the test backdates researchCompleteTime through a separate
 * database handle, the job succeeds and updates the dependants' statuses. Other tests check that
 * two accounts' trees stay apart, and that locked, unaffordable or over-limit starts leave
 * resources and statuses unchanged.
 */
package com.dorlanor.domain.usecase.technology

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.DorlaNorApp
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.runDelayedWork
import com.dorlanor.util.exception.InsufficientResourceException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J16 rules below the screen, on the app's graph and database: starting research (prerequisites,
 * parallel limit, cost) and its completion through the job J44 that StartResearchUseCase enqueues
 * (run on a test WorkManager with the app's configuration), which unlocks the dependants.
 */
@RunWith(AppTestRunner::class)
class ResearchRulesTest {
    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    /**
     * This instance supplies the tree definitions passed to the use cases and to each repository
     * lookup.
     */
    private val data = TechnologyDataService()
    private val technologies get() = app.technologyRepository
    private lateinit var start: StartResearchUseCase
    private lateinit var account: String

    @Before
    fun setUp() = runBlocking {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        account = app.userRepository.createAccount("researcher", "secret-pass-1").getOrThrow().id
        app.resourceRepository.initializeResources(account).getOrThrow()
        // The tree is initialized after the resources, and the start use case is built last from
        // the same repository and data service.
        InitializeTechnologiesUseCase(technologies, data)(account).getOrThrow()
        start = StartResearchUseCase(technologies, app.resourceRepository, data, app)
    }

    private fun amount(type: ResourceType) = runBlocking { app.resourceRepository.getResource(account, type)!!.currentAmount }
    /**
     * getById takes the technology's definition as well as its id; each !! fails the test if the
     * definition or the row is missing.
     */
    private fun status(techId: String) = runBlocking { technologies.getById(account, techId, data.getTechnologyById(techId)!!)!!.status }

    @Test
    fun researchCompletesThroughItsJobAndUnlocksItsDependants() = runBlocking {
        start(account, "agriculture_1_basic").getOrThrow()
        assertEquals(ResearchStatus.RESEARCHING, status("agriculture_1_basic"))
        assertEquals(0L, amount(ResourceType.EDUCATION)) // 20 - 20
        assertEquals(50L, amount(ResourceType.FOOD)) // 100 - 50

        val wm = WorkManager.getInstance(app)
        // Jobs are tagged research_completion_ followed by the technology id; single() requires
        // exactly one.
        val job = wm.getWorkInfosByTag("research_completion_agriculture_1_basic").get().single().id
        fun run() = runDelayedWork(app, job)

        // Run before its time: nothing completes and the job asks to run again.
        assertEquals(WorkInfo.State.ENQUEUED, run().state)
        assertEquals(ResearchStatus.RESEARCHING, status("agriculture_1_basic"))

        val db = AppModule().provideAppDatabase(app)
        // Setting researchCompleteTime one millisecond in the past through the DAO makes the
        // research due without waiting.
        db.technologyDao().update(db.technologyDao().getById(account, "agriculture_1_basic")!!.copy(researchCompleteTime = System.currentTimeMillis() - 1))
        db.close()
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        assertEquals(ResearchStatus.COMPLETED, status("agriculture_1_basic"))
        // Completing the basic level opens only the next agriculture level; the expert level and
        // the medical branch stay LOCKED.
        assertEquals(ResearchStatus.AVAILABLE, status("agriculture_2_advanced"))
        assertEquals(ResearchStatus.LOCKED, status("agriculture_3_expert"))
        assertEquals(ResearchStatus.LOCKED, status("medical_2_advanced"))
    }

    @Test
    fun aSecondAccountsTreeLeavesTheFirstOnesAlone() = runBlocking {
        val other = app.userRepository.createAccount("second", "secret-pass-2").getOrThrow().id
        InitializeTechnologiesUseCase(technologies, data)(other).getOrThrow()
        val tree = data.getTechnologyMap()

        start(account, "agriculture_1_basic").getOrThrow()
        // completeResearch is called directly, without the job, because this test only checks
        // which account the result reaches.
        technologies.completeResearch(account, "agriculture_1_basic", tree.getValue("agriculture_1_basic")).getOrThrow()

        // Both accounts hold a full tree, as many rows as the definition map. Only the first lists
        // the completed id, and in the second the basic technology is still AVAILABLE.
        assertEquals(tree.size, technologies.getAllByAccount(account, tree).size)
        assertEquals(listOf("agriculture_1_basic"), technologies.getCompletedIds(account))
        assertEquals(tree.size, technologies.getAllByAccount(other, tree).size)
        assertEquals(emptyList<String>(), technologies.getCompletedIds(other))
        assertEquals(ResearchStatus.AVAILABLE, technologies.getById(other, "agriculture_1_basic", tree.getValue("agriculture_1_basic"))!!.status)
    }

    @Test
    fun startIsRefusedWhenLockedUnaffordableOrTheQueueIsFull() = runBlocking {
        // A second-level technology is refused while its prerequisite is not complete.
        assertEquals("科技尚未解锁，请先完成前置科技", start(account, "agriculture_2_advanced").exceptionOrNull()!!.message)

        // With education at 10, below the 20 the basic research costs, the start fails. Food stays
        // at its starting 100, so nothing is partly charged.
        app.resourceRepository.updateResourceAmount(account, ResourceType.EDUCATION, 10, "test").getOrThrow()
        assertTrue(start(account, "agriculture_1_basic").exceptionOrNull() is InsufficientResourceException)
        assertEquals(100L, amount(ResourceType.FOOD)) // nothing charged
        assertEquals(ResearchStatus.AVAILABLE, status("agriculture_1_basic"))

        // Every resource except labour goes to 500 so cost cannot block the three starts that fill
        // the queue.
        ResourceType.values().filter { it != ResourceType.LABOR }
            .forEach { app.resourceRepository.updateResourceAmount(account, it, 500, "test").getOrThrow() }
        listOf("agriculture_1_basic", "medical_1_basic", "industrial_1_basic").forEach { start(account, it).getOrThrow() }
        assertFalse(CheckResearchLimitUseCase(technologies)(account).canStartNew)
        // The fourth start hits the limit of three. Education shows three charges of 20 and none
        // for the refused start, which stays AVAILABLE.
        assertEquals("同时研究的科技数量已达上限（3个）", start(account, "social_1_labor").exceptionOrNull()!!.message)
        assertEquals(500L - 20 - 20 - 20, amount(ResourceType.EDUCATION))
        assertEquals(ResearchStatus.AVAILABLE, status("social_1_labor"))
    }
}
