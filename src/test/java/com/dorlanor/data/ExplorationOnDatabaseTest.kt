/*
 * Sends a unit on an exploration mission against the Room database from AppModule. It then reports
 * and claims the mission, with repositories and use cases wired by hand in the test. The steps
 * must run in order: an account and an idle unit are stored, and resources are initialized.
 * Dispatch then gives IN_PROGRESS, and a report is refused while the mission is not due. The
 * mission's times are moved into the past directly through the DAO, after which the report gives
 * PENDING_CLAIM. Claiming gives COMPLETED and adds the rewards to EDUCATION.
 */
package com.dorlanor.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.CombatRepositoryImpl
import com.dorlanor.data.repository.ExplorationRepositoryImpl
import com.dorlanor.data.repository.MilitaryRepositoryImpl
import com.dorlanor.data.repository.TreasureChestRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.DiscoverTreasureChestUseCase
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase
import com.dorlanor.util.combat.CombatCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An exploration mission on the real database: dispatched, reported when its time is up, claimed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // DorlaNorApp is still staged out
class ExplorationOnDatabaseTest {
    /**
     * The database comes from the app's own provider on the Robolectric application context and is
     * closed after each test.
     */
    private val db: AppDatabase = AppModule().provideAppDatabase(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun close() = db.close()

    @Test
    fun missionIsDispatchedReportedAndClaimed() = runBlocking {
        val accountId = "acc-1"
        // The account row goes in first, so the unit, resource and mission rows keyed on accountId
        // have an account to belong to.
        db.userAccountDao().insertAccount(UserAccountEntity(id = accountId, usernameEncrypted = accountId, passwordHash = "x", createdAt = 0))
        // The unit starts IDLE and equipped, with combat power 30, which lets the first dispatch
        // below succeed.
        db.militaryUnitDao().insert(MilitaryUnitEntity(id = "unit-1", accountId = accountId, status = "IDLE", isEquipped = true, combatPower = 30, createdAt = 0))
        // ResourceRepositoryImpl needs a BuildingRepositoryImpl. This one resources instance is
        // handed to the exploration repository, the military repository and the completion use
        // case, so every credit lands in the same rows.
        val resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(),
            BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao()))
        // The account's resource rows are created here; the getResource(...)!! reads below depend
        // on them existing.
        resources.initializeResources(accountId).getOrThrow()
        val exploration = ExplorationRepositoryImpl(db.explorationMissionDao(), db.militaryUnitDao(), resources,
            ProcessExplorationCompletionUseCase(CombatRepositoryImpl(CombatCalculator()), MilitaryRepositoryImpl(db.militaryUnitDao(), resources), resources,
                DiscoverTreasureChestUseCase(TreasureChestRepositoryImpl(db.treasureChestDao()))))

        // Dispatch returns the stored mission, whose id drives every later call.
        val mission = exploration.dispatchExploration(accountId, "unit-1", ExplorationSiteType.SCHOOL).getOrThrow()
        assertEquals(MissionStatus.IN_PROGRESS, mission.status)
        // The unit is out exploring, so it cannot be sent a second time.
        assertTrue(exploration.dispatchExploration(accountId, "unit-1", ExplorationSiteType.SCHOOL).isFailure)
        // Not due yet: no report.
        assertTrue(exploration.generateExplorationReport(mission.id).isFailure)

        // The mission's time runs out.
        val stored = db.explorationMissionDao().getMissionById(mission.id)!!
        // past is one minute ago. The mission is rewritten to start two minutes ago and end one
        // minute ago, so it is due whatever duration dispatch first planned.
        val past = System.currentTimeMillis() - 60_000
        db.explorationMissionDao().update(stored.copy(startTime = past - 60_000, estimatedEndTime = past))

        exploration.generateExplorationReport(mission.id).getOrThrow()
        assertEquals(MissionStatus.PENDING_CLAIM, exploration.getMissionById(mission.id)!!.status)

        // The EDUCATION amount is read after the report and just before the claim, so the final
        // check measures only what claiming credits.
        val before = resources.getResource(accountId, ResourceType.EDUCATION)!!.currentAmount
        val claimed = exploration.claimExplorationReport(mission.id).getOrThrow()
        assertEquals(MissionStatus.COMPLETED, exploration.getMissionById(mission.id)!!.status)
        // Every reward amount is summed against the EDUCATION gain; for example, 100 before with
        // rewards of 5 and 7 must read 112.
        assertEquals(before + claimed.rewards.sumOf { it.amount }, resources.getResource(accountId, ResourceType.EDUCATION)!!.currentAmount)
    }
}
