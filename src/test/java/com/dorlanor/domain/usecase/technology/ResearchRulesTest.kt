package com.dorlanor.domain.usecase.technology

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.UserAccount
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.TechnologyRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.data.work.ResearchCompletionWorker
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.util.exception.InsufficientResourceException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J16 rules below the screen: starting research (prerequisites, parallel limit, cost) and its
 * completion through the job J44 that StartResearchUseCase enqueues, which unlocks the dependants.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResearchRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val data = TechnologyDataService()
    private val technologies = TechnologyRepositoryImpl(db.technologyDao(), data)
    private val resources = ResourceRepositoryImpl(
        db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(),
        BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
    )
    private val start = StartResearchUseCase(technologies, resources, data, context)

    @Before
    fun setUp() = runBlocking {
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName == ResearchCompletionWorker::class.java.name) {
                    ResearchCompletionWorker(appContext, workerParameters, CompleteResearchUseCase(technologies, data))
                } else null
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workers).build()
        )
        db.userAccountDao().insertAccount(UserAccount(id = "acc", usernameEncrypted = "u", passwordHash = "h", createdAt = 0))
        resources.initializeResources("acc").getOrThrow()
        InitializeTechnologiesUseCase(technologies, data)("acc").getOrThrow()
    }

    @After
    fun close() = db.close()

    private fun amount(type: ResourceType) = runBlocking { resources.getResource("acc", type)!!.currentAmount }
    private fun status(techId: String) = runBlocking { technologies.getById(techId, data.getTechnologyById(techId)!!)!!.status }

    private var attempts = 0

    /** Runs the job tagged [tag] now (its delay met) and returns its state once it has run. */
    private fun runJob(tag: String): WorkInfo.State {
        val wm = WorkManager.getInstance(context)
        val id = wm.getWorkInfosByTag(tag).get().single().id
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(id)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = wm.getWorkInfoById(id).get()!!
            if (info.state != WorkInfo.State.RUNNING && (info.state != WorkInfo.State.ENQUEUED || info.runAttemptCount > attempts)) {
                attempts = info.runAttemptCount
                return info.state
            }
            Thread.sleep(10)
        }
        error("job $tag did not finish")
    }

    @Test
    fun researchCompletesThroughItsJobAndUnlocksItsDependants() = runBlocking {
        start("acc", "agriculture_1_basic").getOrThrow()
        assertEquals(ResearchStatus.RESEARCHING, status("agriculture_1_basic"))
        assertEquals(0L, amount(ResourceType.EDUCATION)) // 20 - 20
        assertEquals(50L, amount(ResourceType.FOOD)) // 100 - 50

        // Run before its time: nothing completes and the job asks to run again.
        assertEquals(WorkInfo.State.ENQUEUED, runJob("research_completion_agriculture_1_basic"))
        assertEquals(ResearchStatus.LOCKED, status("agriculture_2_advanced"))

        val row = db.technologyDao().getById("agriculture_1_basic")!!
        db.technologyDao().update(row.copy(researchCompleteTime = System.currentTimeMillis() - 1))
        assertEquals(WorkInfo.State.SUCCEEDED, runJob("research_completion_agriculture_1_basic"))
        assertEquals(ResearchStatus.COMPLETED, status("agriculture_1_basic"))
        assertEquals(ResearchStatus.AVAILABLE, status("agriculture_2_advanced"))
        assertEquals(ResearchStatus.LOCKED, status("agriculture_3_expert"))
        assertEquals(ResearchStatus.LOCKED, status("medical_2_advanced"))
    }

    @Test
    fun startIsRefusedWhenLockedUnaffordableOrTheQueueIsFull() = runBlocking {
        assertEquals("科技尚未解锁，请先完成前置科技", start("acc", "agriculture_2_advanced").exceptionOrNull()!!.message)

        resources.updateResourceAmount("acc", ResourceType.EDUCATION, 10, "test").getOrThrow()
        assertTrue(start("acc", "agriculture_1_basic").exceptionOrNull() is InsufficientResourceException)
        assertEquals(100L, amount(ResourceType.FOOD)) // nothing charged
        assertEquals(ResearchStatus.AVAILABLE, status("agriculture_1_basic"))

        ResourceType.values().filter { it != ResourceType.LABOR }
            .forEach { resources.updateResourceAmount("acc", it, 500, "test").getOrThrow() }
        listOf("agriculture_1_basic", "medical_1_basic", "industrial_1_basic").forEach { start("acc", it).getOrThrow() }
        assertFalse(CheckResearchLimitUseCase(technologies)("acc").canStartNew)
        assertEquals("同时研究的科技数量已达上限（3个）", start("acc", "social_1_labor").exceptionOrNull()!!.message)
        assertEquals(500L - 20 - 20 - 20, amount(ResourceType.EDUCATION))
        assertEquals(ResearchStatus.AVAILABLE, status("social_1_labor"))
    }
}
