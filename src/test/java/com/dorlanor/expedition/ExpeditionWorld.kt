/*
 * Wires the app's own database to the resource, military, treasure-chest, exploration and gem
 * repositories, so tests drive the real data layer through one shared set of objects. The same
 * resource repository serves military costs and exploration payouts, so amount() reflects both.
 * When a combat result is given, the combat repository is wrapped so that every mission fights and
 * ends with that result, while its other calls go to the real calculator. The helpers insert
 * accounts and units straight through the DAOs, backdate missions, and read amounts and gem
 * balances back; close() releases the database after each test.
 */
package com.dorlanor.expedition

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.GemPreferences
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.CombatRepositoryImpl
import com.dorlanor.data.repository.ExplorationRepositoryImpl
import com.dorlanor.data.repository.GemAccountRepositoryImpl
import com.dorlanor.data.repository.MilitaryRepositoryImpl
import com.dorlanor.data.repository.TreasureChestRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.CombatRepository
import com.dorlanor.domain.usecase.DiscoverTreasureChestUseCase
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase
import com.dorlanor.util.combat.CombatCalculator
import kotlinx.coroutines.runBlocking

/**
 * Military, exploration and treasure-chest repositories on the real database (the app's own
 * builder), with accounts that have their starting resources (10 labour, 30 military supplies,
 * 50 medical) and a gem account. [combat], when given, decides every exploration's combat.
 * The tests run on the app's own application (DorlaNorApp, through AppTestRunner).
 */
class ExpeditionWorld(combat: CombatResult? = null) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase
    val resources: ResourceRepositoryImpl
    val military: MilitaryRepositoryImpl
    val exploration: ExplorationRepositoryImpl
    val gems: GemAccountRepositoryImpl
    val chests: TreasureChestRepositoryImpl

    init {
        // A fresh AppModule instance opens the database the way the app does, against the test
        // application's context.
        db = AppModule().provideAppDatabase(context)
        // The building repository is built only as a dependency of the resource repository; no
        // field keeps it.
        resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(),
            BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao()))
        military = MilitaryRepositoryImpl(db.militaryUnitDao(), resources)
        chests = TreasureChestRepositoryImpl(db.treasureChestDao())
        // With no fixed result, the real calculator decides both whether a fight happens and how
        // it ends, so outcomes vary between runs.
        val calculator = CombatRepositoryImpl(CombatCalculator())
        // Kotlin's "by" delegation forwards every CombatRepository member not overridden here to
        // the calculator, so only the trigger check and the outcome are pinned.
        val combatRepository = if (combat == null) calculator else object : CombatRepository by calculator {
            override fun shouldTriggerCombat(mission: ExplorationMission) = true
            override suspend fun calculateCombat(mission: ExplorationMission, unit: MilitaryUnit) = combat
        }
        // The completion use case gets the same military and resource repositories, so casualties
        // and rewards land in the rows the tests read back, and any chest it finds is stored
        // through the chests repository.
        exploration = ExplorationRepositoryImpl(db.explorationMissionDao(), db.militaryUnitDao(), resources,
            ProcessExplorationCompletionUseCase(combatRepository, military, resources, DiscoverTreasureChestUseCase(chests)))
        gems = GemAccountRepositoryImpl(db.gemAccountDao(), db.gemTransactionDao(), GemPreferences(context))
    }

    /** A new account (row, starting resources, empty gem account); returns its id. */
    fun account(createdAt: Long = System.currentTimeMillis()): String = runBlocking {
        // A random UUID keeps each account distinct when one test creates several.
        val id = java.util.UUID.randomUUID().toString()
        // The id doubles as the username value; the row only has to exist for the per-account
        // resources and gem account that follow.
        db.userAccountDao().insertAccount(UserAccountEntity(id = id, usernameEncrypted = id, passwordHash = "x", createdAt = createdAt))
        // getOrThrow makes setup fail at once if initialization returns a failure, instead of
        // leaving a test to run without resource rows.
        resources.initializeResources(id).getOrThrow()
        gems.getOrCreateAccount(id).getOrThrow()
        id
    }

    /** A unit of [accountId] in the given state; returns its id. */
    fun unit(accountId: String, status: String = "IDLE", equipped: Boolean = true, injury: String? = null): String = runBlocking {
        val id = java.util.UUID.randomUUID().toString()
        // Written straight to the DAO, so no training or equipping cost is charged; combat power
        // follows equipment, 15 when equipped and 10 otherwise, and status and injury are stored
        // as strings such as "INJURED" or "LIGHT".
        db.militaryUnitDao().insert(MilitaryUnitEntity(id = id, accountId = accountId, status = status,
            isEquipped = equipped, combatPower = if (equipped) 15 else 10, createdAt = 0, injuryLevel = injury))
        id
    }

    /** Moves a mission's times into the past so that it is due. */
    fun makeDue(missionId: String, startedMsAgo: Long = 120_000) = runBlocking {
        // The !! fails the caller at once if no mission has that id.
        val stored = db.explorationMissionDao().getMissionById(missionId)!!
        val now = System.currentTimeMillis()
        // The end time lands one second in the past and the start moves back by startedMsAgo, two
        // minutes by default or 31 days in the offline test.
        db.explorationMissionDao().update(stored.copy(startTime = now - startedMsAgo, estimatedEndTime = now - 1_000))
    }

    /**
     * Fails through !! when the account has no row for that resource type.
     */
    fun amount(id: String, type: ResourceType): Long = runBlocking { resources.getResource(id, type)!!.currentAmount }

    fun gemBalance(id: String): Long = runBlocking { db.gemAccountDao().getAccount(id)!!.balance }

    fun close() = db.close()

    companion object {
        // A victory with a light injury; a bonus range of exactly 1.0 to 1.0 leaves the rewards as
        // they are.
        val LIGHTLY_WOUNDED = CombatResult(victory = true, casualtyStatus = CasualtyStatus.LIGHT_INJURED, rewardBonusRange = 1.0f..1.0f)
    }
}
