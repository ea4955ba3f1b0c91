package com.dorlanor.domain.usecase.building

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
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.data.work.BuildingCompletionWorker
import com.dorlanor.data.work.UpgradeCompletionWorker
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.util.exception.BuildingLimitException
import com.dorlanor.util.exception.InsufficientLaborException
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.exception.InvalidLaborCountException
import com.dorlanor.util.scheduling.WorkManagerScheduler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J15 rules below the screen, with the completion jobs J42/J43 run by WorkManager from what the use
 * cases enqueued (the workers built with their use cases on the same database).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildingRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val buildings = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
    private val resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings)
    private lateinit var scheduler: WorkManagerScheduler

    @Before
    fun setUp() = runBlocking {
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    BuildingCompletionWorker::class.java.name ->
                        BuildingCompletionWorker(appContext, workerParameters, MarkBuildingCompletedUseCase(buildings))
                    UpgradeCompletionWorker::class.java.name ->
                        UpgradeCompletionWorker(appContext, workerParameters, CompleteUpgradeUseCase(buildings))
                    else -> null
                }
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workers).build()
        )
        scheduler = WorkManagerScheduler(context)
        db.userAccountDao().insertAccount(UserAccount(id = "acc", usernameEncrypted = "u", passwordHash = "h", createdAt = 0))
        resources.initializeResources("acc").getOrThrow()
    }

    @After
    fun close() = db.close()

    private fun amount(type: ResourceType) = runBlocking { resources.getResource("acc", type)!!.currentAmount }

    /** Runs the one job tagged [tag] now (its delay met) and returns its state afterwards. */
    private fun runJob(tag: String): WorkInfo.State {
        val wm = WorkManager.getInstance(context)
        val id = wm.getWorkInfosByTag(tag).get().single().id
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(id)
        // CoroutineWorker finishes on its own dispatcher and reports back through the main looper.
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
    private var attempts = 0

    @Test
    fun constructionCompletesThroughItsJobOnlyWhenItsTimeHasCome() = runBlocking {
        val create = CreateBuildingUseCase(buildings, resources, scheduler, context)
        val house = create("acc", BuildingType.HOUSE).getOrThrow()
        assertEquals(BuildStatus.IN_PROGRESS, house.buildStatus)
        assertEquals(ResourceType.getInitialAmount(ResourceType.FOOD) - 40, amount(ResourceType.FOOD))

        // Run early: the building stays under construction and the job asks to run again.
        assertEquals(WorkInfo.State.ENQUEUED, runJob("building_completion_${house.id}"))
        assertEquals(BuildStatus.IN_PROGRESS, buildings.getById(house.id)!!.buildStatus)

        // Once the build time has passed, the job marks it built.
        val row = db.buildingDao().getById(house.id)!!
        db.buildingDao().update(row.copy(buildCompleteTime = System.currentTimeMillis() - 1))
        assertEquals(WorkInfo.State.SUCCEEDED, runJob("building_completion_${house.id}"))
        assertEquals(BuildStatus.COMPLETED, buildings.getById(house.id)!!.buildStatus)
    }

    @Test
    fun buildsThatCannotBePaidOrExceedTheLimitAreRefused() = runBlocking {
        val create = CreateBuildingUseCase(buildings, resources, scheduler, context)
        resources.updateResourceAmount("acc", ResourceType.FOOD, 10, "test").getOrThrow()
        val poor = create("acc", BuildingType.FARM).exceptionOrNull()
        assertTrue(poor is InsufficientResourceException)
        assertTrue(poor!!.message!!.contains("食物 30"))
        assertTrue(buildings.getAllByAccount("acc").isEmpty())

        resources.updateResourceAmount("acc", ResourceType.FOOD, 1000, "test").getOrThrow()
        repeat(3) { create("acc", BuildingType.WAREHOUSE).getOrThrow() }
        assertTrue(create("acc", BuildingType.WAREHOUSE).exceptionOrNull() is BuildingLimitException)
    }

    @Test
    fun upgradeCompletesThroughItsJobWithTheLevelRaised() = runBlocking {
        val farm = CreateBuildingUseCase(buildings, resources, scheduler, context)("acc", BuildingType.FARM).getOrThrow()
        UpgradeBuildingUseCase(buildings, resources, scheduler)(farm.id).getOrThrow()

        assertEquals(WorkInfo.State.SUCCEEDED, runJob("upgrade_completion_${farm.id}"))
        val upgraded = buildings.getById(farm.id)!!
        assertEquals(2, upgraded.level)
        assertEquals(BuildStatus.COMPLETED, upgraded.buildStatus)

        // A building that is not upgrading cannot be completed again.
        assertTrue(CompleteUpgradeUseCase(buildings)(farm.id).isFailure)
        assertEquals(2, buildings.getById(farm.id)!!.level)
    }

    @Test
    fun labourIsAssignedOnlyFromWhatIsFree() = runBlocking {
        val create = CreateBuildingUseCase(buildings, resources, scheduler, context)
        val farm = create("acc", BuildingType.FARM).getOrThrow()
        val school = create("acc", BuildingType.SCHOOL).getOrThrow()
        val assign = AssignLaborUseCase(buildings, resources)
        val labour = ResourceType.getInitialAmount(ResourceType.LABOR).toInt() // 10

        assertEquals(4, assign(farm.id, 4).getOrThrow().laborCount)
        val tooMany = assign(school.id, labour - 3).exceptionOrNull()
        assertTrue(tooMany is InsufficientLaborException)
        assertEquals("可用劳动力不足。需要：${labour - 3}，可用：${labour - 4}", tooMany!!.message)
        assertTrue(assign(school.id, -1).exceptionOrNull() is InvalidLaborCountException)

        assign(school.id, labour - 4).getOrThrow()
        val stats = GetBuildingStatisticsUseCase(buildings)("acc")
        assertEquals(2, stats.totalBuildings)
        assertEquals(labour, stats.totalAssignedLabor)
    }
}
