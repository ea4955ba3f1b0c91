/*
 * Runs each background job end to end under Robolectric. Each test seeds the app's database,
 * schedules the job the way the app's code does, satisfies its delay or constraints through
 * WorkManager's TestDriver, waits for the run, then checks the rows it changed. setUp cancels the
 * work queued at app start and installs a test WorkManager built from the app's own configuration,
 * so the app's worker factory creates the workers while the test controls when they run. tearDown
 * closes the database handle and resets WorkManager. Every test creates its own account, so tests
 * share no rows.
 */
package com.dorlanor

import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestDriver
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.BuildingEntity
import com.dorlanor.data.local.entity.CombatLogEntity
import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.data.local.entity.LogCategory
import com.dorlanor.data.local.entity.LogLevel
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.data.local.entity.SystemLog
import com.dorlanor.data.local.entity.TreasureChestEntity
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.building.CreateBuildingUseCase
import com.dorlanor.domain.usecase.building.UpgradeBuildingUseCase
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase
import com.dorlanor.domain.usecase.technology.StartResearchUseCase
import com.dorlanor.testing.FakeAndroidKeyStore
import com.dorlanor.testing.resetWorkManager
import com.dorlanor.data.work.PopulationGrowthWorker
import com.dorlanor.util.scheduling.DailyConsumptionWorker
import com.dorlanor.util.scheduling.ExplorationCalculationWorker
import com.dorlanor.util.scheduling.TreasureChestExpirationWorker
import com.dorlanor.util.scheduling.DataCleanupScheduler
import com.dorlanor.util.scheduling.ExplorationCalculationScheduler
import com.dorlanor.util.scheduling.LogCleanupWorker
import com.dorlanor.util.scheduling.TreasureChestExpirationScheduler
import com.dorlanor.util.scheduling.WorkManagerScheduler
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Background jobs J38-J46: each is scheduled as its caller does, driven by WorkManager's test
 * driver on the app's own configuration (so workers come from the app's HiltWorkerFactory), and
 * does its work on the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * The fake keystore is installed once for the class, before any test runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun keystore() = FakeAndroidKeyStore.install()
    }

    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    private lateinit var workManager: WorkManager
    private lateinit var driver: TestDriver
    private lateinit var db: AppDatabase
    /**
     * One day in milliseconds, used to age rows relative to now.
     */
    private val day = TimeUnit.DAYS.toMillis(1)
    /**
     * now is captured when the test instance is built, so the workers read a slightly later clock.
     * The margins of a day or more between kept and deleted rows absorb that gap.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // The jobs the app queued at start are not under test here: cancel them before their
        // workers start, then drive each job on a test WorkManager with the app's configuration.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        // Using app.workManagerConfiguration means workers come from the app's factory, which is
        // what the jobs need for their dependencies.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        workManager = WorkManager.getInstance(app)
        // getTestDriver returns null unless the test WorkManager is initialized first, so the
        // order of these two lines matters.
        driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // The app's own scheduler, on the test WorkManager.
        app.workManagerScheduler = WorkManagerScheduler(app)
        // Tests write rows through this handle and read results through both it and the app's
        // repositories, so they rely on it reaching the same database the workers use.
        db = AppModule().provideAppDatabase(app)
    }

    @After
    fun tearDown() {
        // Closed before the reset so the next test opens a fresh handle.
        db.close()
        resetWorkManager()
    }

    private fun account(): String = runBlocking {
        // The 8-character random suffix keeps usernames unique across tests. At 15 characters the
        // name stays within the 3–20 username range.
        val id = app.userRepository.createAccount("player_" + UUID.randomUUID().toString().take(8), "secret-pass-1").getOrThrow().id
        // Resource rows must exist, or amount's !! throws.
        app.resourceRepository.initializeResources(id).getOrThrow()
        id
    }

    private fun amount(accountId: String, type: ResourceType) =
        runBlocking { app.resourceRepository.getResource(accountId, type)!!.currentAmount }

    /**
     * single() fails the test when the name maps to no work or to several, which also checks that
     * the job was enqueued exactly once.
     */
    private fun uniqueWorkId(name: String) = workManager.getWorkInfosForUniqueWork(name).get().single().id
    private fun taggedWorkId(tag: String) = workManager.getWorkInfosByTag(tag).get().single().id

    /**
     * WorkManager starts a worker on the main looper and a CoroutineWorker then runs on
     * Dispatchers.Default, so a run driven here finishes asynchronously: wait until it has.
     */
    private fun awaitRun(id: UUID): WorkInfo.State {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling the main looper lets WorkManager start the worker and post its state changes.
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(id).get()!!.state
            // The loop returns on any state other than RUNNING, or when the 10 s deadline passes,
            // so a stuck worker fails the assertion instead of hanging. A periodic run goes back
            // to ENQUEUED rather than SUCCEEDED, which is why callers for periodic jobs ignore the
            // returned state.
            if (state != WorkInfo.State.RUNNING || System.currentTimeMillis() > deadline) return state
            Thread.sleep(10)
        }
    }

    /** Runs the one-time work [id] whose [met] condition the driver satisfies. */
    private fun runOnce(id: UUID, met: (UUID) -> Unit) {
        // met is a driver method such as setInitialDelayMet, which releases the work immediately.
        met(id)
        // One-time work must end as SUCCEEDED.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitRun(id))
    }

    /** A mission (with the unit it sends) from [startTime] to its estimated [endTime]. */
    private suspend fun mission(accountId: String, status: String, startTime: Long, endTime: Long, actualEnd: Long? = null): String {
        // Each mission gets its own exploring unit, so the mission row can reference a real unit
        // id.
        val unit = MilitaryUnitEntity(accountId = accountId, status = "EXPLORING", isEquipped = false, combatPower = 10, createdAt = startTime)
        db.militaryUnitDao().insert(unit)
        val mission = ExplorationMissionEntity(accountId = accountId, militaryUnitId = unit.id, siteType = "SCHOOL",
            startTime = startTime, estimatedEndTime = endTime, actualEndTime = actualEnd, status = status)
        db.explorationMissionDao().insert(mission)
        // The id lets tests look the mission up after the worker runs.
        return mission.id
    }

    @Test
    fun j38_logCleanupDeletesLogsOlderThan30Days() = runBlocking {
        val dao = db.systemLogDao()
        // At 31 days old the first log is past a 30-day cutoff, while the 1-day-old log is well
        // inside it.
        dao.insertLog(SystemLog(id = "old", timestamp = now - 31 * day, level = LogLevel.INFO, category = LogCategory.SYSTEM, message = "old"))
        dao.insertLog(SystemLog(id = "new", timestamp = now - day, level = LogLevel.INFO, category = LogCategory.SYSTEM, message = "new"))

        LogCleanupWorker.schedule(app)
        val id = uniqueWorkId("log_cleanup_work")
        // This job has constraints, so it runs only once the driver marks them met.
        driver.setAllConstraintsMet(id)
        awaitRun(id)

        // getLogsSince(0) returns every log, so only the recent one should remain.
        assertEquals(listOf("new"), dao.getLogsSince(0).map { it.id })
    }

    @Test
    fun j39_dataCleanupDeletesOldCombatLogsMissionsAndResourceLogs() = runBlocking {
        val acc = account()
        // This mission ended 61 days ago and is expected to be deleted, while the one that ended a
        // day ago stays.
        val oldMission = mission(acc, "COMPLETED", now - 70 * day, now - 61 * day, actualEnd = now - 61 * day)
        val recentMission = mission(acc, "COMPLETED", now - 2 * day, now - day, actualEnd = now - day)
        // The log points at the kept mission but is dated 31 days back, so its deletion comes from
        // its own age, not from its mission being removed.
        db.combatLogDao().insert(CombatLogEntity(id = "old-log", missionId = recentMission, combatTime = now - 31 * day,
            enemyCombatPower = 1, playerCombatPower = 2, result = "victory", casualtyStatus = "NONE", resourceRewardsJson = "{}"))
        db.resourceLogDao().insert(ResourceLogEntity(id = "old-rlog", accountId = acc, resourceType = "FOOD", changeType = "PRODUCE",
            changeAmount = 1, amountBefore = 0, amountAfter = 1, timestamp = now - 91 * day, reason = null))
        // The count is taken after the insert because account setup may write resource logs of its
        // own. Only the 91-day-old entry should go.
        val resourceLogsBefore = db.resourceLogDao().countByAccount(acc)

        DataCleanupScheduler.getInstance(app).schedule()
        val id = uniqueWorkId("DataCleanupWorker")
        driver.setAllConstraintsMet(id)
        awaitRun(id)

        assertNull(db.explorationMissionDao().getMissionById(oldMission))
        assertNotNull(db.explorationMissionDao().getMissionById(recentMission))
        assertEquals(0, db.combatLogDao().countLogs())
        assertEquals(resourceLogsBefore - 1, db.resourceLogDao().countByAccount(acc))
    }

    @Test
    fun j40_explorationCalculationSettlesOverdueMissions() = runBlocking {
        val acc = account()
        // This mission was due an hour ago, so the worker should move it to PENDING_CLAIM. The
        // second one is due an hour from now and must stay IN_PROGRESS.
        val overdue = mission(acc, "IN_PROGRESS", now - 2 * 60 * 60 * 1000, now - 60 * 60 * 1000)
        val running = mission(acc, "IN_PROGRESS", now, now + 60 * 60 * 1000)

        ExplorationCalculationScheduler.schedule(app) // no constraints: runs when enqueued
        assertEquals(WorkInfo.State.SUCCEEDED, awaitRun(uniqueWorkId(ExplorationCalculationWorker.WORK_NAME)))

        assertEquals("PENDING_CLAIM", db.explorationMissionDao().getMissionById(overdue)!!.status)
        assertEquals("IN_PROGRESS", db.explorationMissionDao().getMissionById(running)!!.status)
    }

    @Test
    fun j41_treasureChestExpiryDeletesExpiredPendingChests() = runBlocking {
        val acc = account()
        val missionId = mission(acc, "COMPLETED", now - 2 * day, now - day, actualEnd = now - day)
        fun chest(id: String, expiresAt: Long) = TreasureChestEntity(id = id, accountId = acc, missionId = missionId, rarity = "COMMON",
            status = "PENDING", rewardsJson = "{}", discoveredAt = now - day, expiresAt = expiresAt, openedAt = null)
        // One chest expired a second ago and one expires in a day, so only the fresh pending chest
        // should be left.
        db.treasureChestDao().insert(chest("expired", now - 1000))
        db.treasureChestDao().insert(chest("fresh", now + day))

        TreasureChestExpirationScheduler.schedule(app) // no constraints: first period runs when enqueued
        awaitRun(uniqueWorkId(TreasureChestExpirationWorker.WORK_NAME))

        assertEquals(listOf("fresh"), db.treasureChestDao().getPendingChestsSync().map { it.id })
    }

    @Test
    fun j42_upgradeCompletionRaisesTheLevel() = runBlocking {
        val acc = account()
        // Every resource gets 1000, so the upgrade or build cost is covered whatever the type
        // needs.
        ResourceType.values().forEach { app.resourceRepository.updateResourceAmount(acc, it, 1000, "test") }
        val farm = app.buildingRepository.create(acc, BuildingType.FARM)
        val upgrade = UpgradeBuildingUseCase(app.buildingRepository, app.resourceRepository, WorkManagerScheduler(app))

        upgrade(farm.id).getOrThrow()
        // The completion work is tagged with the building id, which ties the run to this farm. The
        // farm is expected to go from level 1 to level 2.
        runOnce(taggedWorkId("upgrade_completion_${farm.id}"), driver::setInitialDelayMet)

        val done = app.buildingRepository.getById(farm.id)!!
        assertEquals(2, done.level)
        assertEquals(BuildStatus.COMPLETED, done.buildStatus)
    }

    @Test
    fun j43_buildingCompletionFinishesConstruction() = runBlocking {
        val acc = account()
        ResourceType.values().forEach { app.resourceRepository.updateResourceAmount(acc, it, 1000, "test") }
        val create = CreateBuildingUseCase(app.buildingRepository, app.resourceRepository, WorkManagerScheduler(app), app)

        val house = create(acc, BuildingType.HOUSE).getOrThrow()
        assertEquals(BuildStatus.IN_PROGRESS, house.buildStatus)
        // The build time has passed by the time the delay is met.
        db.buildingDao().update(BuildingEntity.fromDomain(house.copy(buildCompleteTime = house.buildStartTime)))
        runOnce(taggedWorkId("building_completion_${house.id}"), driver::setInitialDelayMet)

        assertEquals(BuildStatus.COMPLETED, app.buildingRepository.getById(house.id)!!.buildStatus)
    }

    @Test
    fun j44_researchCompletionCompletesTheTech() = runBlocking {
        val acc = account()
        val data = TechnologyDataService()
        // Technologies must be initialized for the account before research on one of them can
        // start.
        InitializeTechnologiesUseCase(app.technologyRepository, data)(acc).getOrThrow()

        StartResearchUseCase(app.technologyRepository, app.resourceRepository, data, app)(acc, "agriculture_1_basic").getOrThrow()
        // The research time has passed by the time the delay is met.
        db.technologyDao().startResearch(acc, "agriculture_1_basic", now - 1000, now - 1)
        runOnce(taggedWorkId("research_completion_agriculture_1_basic"), driver::setInitialDelayMet)

        assertEquals(ResearchStatus.COMPLETED, db.technologyDao().getById(acc, "agriculture_1_basic")!!.researchStatus)
    }

    @Test
    fun j45_populationGrowthAddsLaborFromHouses() = runBlocking {
        val acc = account()
        // A completed level-10 house is inserted straight through the DAO, which skips
        // construction and its completion job.
        val house = Building.create(acc, BuildingType.HOUSE).copy(level = 10, buildStatus = BuildStatus.COMPLETED)
        db.buildingDao().insert(BuildingEntity.fromDomain(house))
        val laborBefore = amount(acc, ResourceType.LABOR)

        // Scheduled where a session is created (here registration's); periodic, no constraints:
        // the first period runs now.
        createAccountSession(app, acc)
        // The unique work name is per account, so each account has its own growth job.
        awaitRun(uniqueWorkId(PopulationGrowthWorker.getUniqueWorkName(acc)))

        // One run of the first period is expected to add exactly one labor.
        assertEquals(laborBefore + 1, amount(acc, ResourceType.LABOR))
    }

    @Test
    fun j46_dailyConsumptionFeedsLaborers() = runBlocking {
        val acc = account()
        val foodBefore = amount(acc, ResourceType.FOOD)
        // Labor is read before the run, because the test expects one food consumed per laborer.
        val labor = amount(acc, ResourceType.LABOR)

        createAccountSession(app, acc)
        // The unique name is the prefix followed by the account id.
        awaitRun(uniqueWorkId(DailyConsumptionWorker.WORK_NAME_PREFIX + acc))

        assertEquals(foodBefore - labor, amount(acc, ResourceType.FOOD))
    }
}
