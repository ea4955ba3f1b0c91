package com.dorlanor.domain.usecase.building

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.UserAccount
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.util.building.UpgradeCostCalculator
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.scheduling.WorkManagerScheduler
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: building and upgrading charge the calculator's cost; an upgrade that cannot be paid does not start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildingUpgradeCostTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val buildings = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
    private val resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings)

    @After
    fun close() = db.close()

    private suspend fun food() = resources.getResource("acc", ResourceType.FOOD)!!.currentAmount

    @Test
    fun buildAndUpgradeChargeCostAndShortfallStopsUpgrade() = runTest {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val scheduler = WorkManagerScheduler(context)
        db.userAccountDao().insertAccount(UserAccount(id = "acc", usernameEncrypted = "u", passwordHash = "h", createdAt = 0))
        resources.initializeResources("acc")
        val startFood = food()

        val farm = CreateBuildingUseCase(buildings, resources, scheduler, context)("acc", BuildingType.FARM).getOrThrow()
        val buildFood = UpgradeCostCalculator.calculateBuildCost(BuildingType.FARM).getValue(ResourceType.FOOD)
        assertEquals(startFood - buildFood, food())

        val upgrade = UpgradeBuildingUseCase(buildings, resources, scheduler)
        val upgradeFood = UpgradeCostCalculator.calculateFullUpgradeCost(BuildingType.FARM, 1).getValue(ResourceType.FOOD)
        assertTrue(upgrade(farm.id).getOrThrow().isUpgrading)
        assertEquals(startFood - buildFood - upgradeFood, food())

        val second = CreateBuildingUseCase(buildings, resources, scheduler, context)("acc", BuildingType.FARM).getOrThrow()
        resources.updateResourceAmount("acc", ResourceType.FOOD, 0, "test")
        assertTrue(upgrade(second.id).exceptionOrNull() is InsufficientResourceException)
        assertFalse(buildings.getById(second.id)!!.isUpgrading)
    }
}
