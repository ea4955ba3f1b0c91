/*
 * Exercises building construction, its cost and limit checks, and labour assignment against the
 * running application's repositories and database. setUp clears queued work, installs a test
 * WorkManager with the app's worker factory, creates an account and seeds its starting resources.
 * Construction is finished by the enqueued job, found by its tag and run through runDelayedWork.
 * To let that job succeed, the test moves the build's completion time into the past through a
 * second database handle. Amounts and labour counts are read back through the repository after
 * each step.
 */
package com.dorlanor.domain.usecase.building

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.DorlaNorApp
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.testing.runDelayedWork
import com.dorlanor.util.exception.BuildingLimitException
import com.dorlanor.util.exception.InsufficientLaborException
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.exception.InvalidLaborCountException
import com.dorlanor.util.scheduling.WorkManagerScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J15 rules below the screen, on the app's graph and database; the construction job J43 runs on a
 * test WorkManager with the app's configuration (its worker factory).
 */
@RunWith(AppTestRunner::class)
class BuildingRulesTest {
    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    /**
     * The get() bodies run on every access, so each use reads the repository from the app at that
     * moment instead of holding one fixed reference.
     */
    private val buildings get() = app.buildingRepository
    private val resources get() = app.resourceRepository
    private lateinit var create: CreateBuildingUseCase
    private lateinit var account: String

    @Before
    fun setUp() = runBlocking {
        // Queued work is cancelled and awaited before the test WorkManager is installed with the
        // app's configuration, whose worker factory the construction job needs.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        create = CreateBuildingUseCase(buildings, resources, WorkManagerScheduler(app), app)
        // createAccount supplies the id, and initializeResources then seeds the starting amounts
        // that the expected values below are counted from.
        account = app.userRepository.createAccount("builder", "secret-pass-1").getOrThrow().id
        resources.initializeResources(account).getOrThrow()
    }

    /**
     * Blocking helper for the plain assertions; the !! makes a missing resource row fail the test
     * at once.
     */
    private fun amount(type: ResourceType) = runBlocking { resources.getResource(account, type)!!.currentAmount }

    @Test
    fun constructionCompletesThroughItsJobOnlyOnceItsTimeHasCome() = runBlocking {
        val house = create(account, BuildingType.HOUSE).getOrThrow()
        assertEquals(BuildStatus.IN_PROGRESS, house.buildStatus)
        // Starting a house charges 40 food at once, while its status is still IN_PROGRESS.
        assertEquals(ResourceType.getInitialAmount(ResourceType.FOOD) - 40, amount(ResourceType.FOOD))

        val wm = WorkManager.getInstance(app)
        // The job is tagged building_completion_ followed by the building id; single() fails if
        // none or more than one was enqueued under it.
        val job = wm.getWorkInfosByTag("building_completion_${house.id}").get().single().id
        fun run() = runDelayedWork(app, job)

        // Run early: the house stays under construction and the job asks to run again.
        assertEquals(WorkInfo.State.ENQUEUED, run().state)
        assertEquals(BuildStatus.IN_PROGRESS, buildings.getById(house.id)!!.buildStatus)

        // Once its build time has passed, the same job marks it built.
        val db = AppModule().provideAppDatabase(app)
        // buildCompleteTime is set one millisecond in the past through the DAO so the build is due
        // without waiting. The handle is closed before the job runs again.
        db.buildingDao().update(db.buildingDao().getById(house.id)!!.copy(buildCompleteTime = System.currentTimeMillis() - 1))
        db.close()
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        assertEquals(BuildStatus.COMPLETED, buildings.getById(house.id)!!.buildStatus)
    }

    @Test
    fun buildsThatCannotBePaidOrPassTheLimitAreRefused() = runBlocking {
        // With food cut to 10, a farm costing food 30 and education 5 cannot be paid. The message
        // lists the whole cost, and no building row is written.
        resources.updateResourceAmount(account, ResourceType.FOOD, 10, "test").getOrThrow()
        val poor = create(account, BuildingType.FARM).exceptionOrNull()
        assertTrue(poor is InsufficientResourceException)
        assertEquals("资源不足，建造农场需要：食物 30，教育 5", poor!!.message)
        assertTrue(buildings.getAllByAccount(account).isEmpty())

        // Food and military are raised to 500 so that cost cannot be why the fourth warehouse
        // fails: three succeed and the fourth hits BuildingLimitException.
        resources.updateResourceAmount(account, ResourceType.FOOD, 500, "test").getOrThrow()
        resources.updateResourceAmount(account, ResourceType.MILITARY, 500, "test").getOrThrow()
        repeat(3) { create(account, BuildingType.WAREHOUSE).getOrThrow() }
        assertTrue(create(account, BuildingType.WAREHOUSE).exceptionOrNull() is BuildingLimitException)
    }

    @Test
    fun labourIsAssignedOnlyFromWhatIsFree() = runBlocking {
        val farm = create(account, BuildingType.FARM).getOrThrow()
        val school = create(account, BuildingType.SCHOOL).getOrThrow()
        val assign = AssignLaborUseCase(buildings, resources)
        val labour = ResourceType.getInitialAmount(ResourceType.LABOR).toInt() // 10

        // From 10 labour, 4 go to the farm. Asking 7 for the school then fails with only 6 free,
        // and the message quotes both numbers.
        assertEquals(4, assign(farm.id, 4).getOrThrow().laborCount)
        val tooMany = assign(school.id, labour - 3).exceptionOrNull()
        assertTrue(tooMany is InsufficientLaborException)
        assertEquals("可用劳动力不足。需要：${labour - 3}，可用：${labour - 4}", tooMany!!.message)
        // A negative count is refused with InvalidLaborCountException, not reported as a shortage.
        assertTrue(assign(school.id, -1).exceptionOrNull() is InvalidLaborCountException)

        // The remaining 6 go to the school, so the statistics show 2 buildings and all 10 workers
        // assigned.
        assign(school.id, labour - 4).getOrThrow()
        val stats = GetBuildingStatisticsUseCase(buildings)(account)
        assertEquals(2, stats.totalBuildings)
        assertEquals(labour, stats.totalAssignedLabor)

        // Changing a building's own count frees its current workers first.
        assertEquals(labour - 5, assign(school.id, labour - 5).getOrThrow().laborCount)
        val db = AppModule().provideAppDatabase(app)
        assertEquals(labour - 5, db.laborAssignmentDao().getLaborCountByBuilding(school.id))
        db.close()
    }
}
