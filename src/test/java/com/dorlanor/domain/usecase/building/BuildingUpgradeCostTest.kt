/*
 * Checks that creating a farm and then upgrading it each take exactly the food that
 * UpgradeCostCalculator reports. It does so by comparing the account's food with the starting
 * amount minus those figures. A second farm is then made unaffordable by setting food to zero, and
 * its upgrade must fail with InsufficientResourceException and leave isUpgrading unset. The whole
 * sequence runs on the app's own repositories. A test WorkManager is installed first so the
 * scheduler has an instance to enqueue on.
 */
package com.dorlanor.domain.usecase.building

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.util.building.UpgradeCostCalculator
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.scheduling.WorkManagerScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J15: building and upgrading charge the calculator's cost; an upgrade that cannot be paid does not start. */
@RunWith(AppTestRunner::class)
class BuildingUpgradeCostTest {
    private val app = ApplicationProvider.getApplicationContext<DorlaNorApp>()
    private val buildings get() = app.buildingRepository
    private val resources get() = app.resourceRepository

    @Test
    fun buildAndUpgradeChargeCostAndShortfallStopsUpgrade() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val scheduler = WorkManagerScheduler(app)
        val acc = app.userRepository.createAccount("upgrader", "secret-pass-1").getOrThrow().id
        resources.initializeResources(acc).getOrThrow()
        // A local suspend function, so each call rereads the stored amount instead of reusing a
        // snapshot.
        suspend fun food() = resources.getResource(acc, ResourceType.FOOD)!!.currentAmount
        val startFood = food()

        val farm = CreateBuildingUseCase(buildings, resources, scheduler, app)(acc, BuildingType.FARM).getOrThrow()
        val buildFood = UpgradeCostCalculator.calculateBuildCost(BuildingType.FARM).getValue(ResourceType.FOOD)
        assertEquals(startFood - buildFood, food())

        val upgrade = UpgradeBuildingUseCase(buildings, resources, scheduler)
        // The upgrade cost from level 1 comes from the calculator rather than a literal, so the
        // expected food tracks any change to the cost rules.
        val upgradeFood = UpgradeCostCalculator.calculateFullUpgradeCost(BuildingType.FARM, 1).getValue(ResourceType.FOOD)
        assertTrue(upgrade(farm.id).getOrThrow().isUpgrading)
        // Both charges add up: food equals the start minus the build cost minus the upgrade cost.
        assertEquals(startFood - buildFood - upgradeFood, food())

        val second = CreateBuildingUseCase(buildings, resources, scheduler, app)(acc, BuildingType.FARM).getOrThrow()
        // Food goes to 0 only after the second farm is paid for, so only the upgrade meets the
        // shortage; the result of this call is not checked.
        resources.updateResourceAmount(acc, ResourceType.FOOD, 0, "test")
        assertTrue(upgrade(second.id).exceptionOrNull() is InsufficientResourceException)
        // The building is reread from the repository to show that a refused upgrade leaves no
        // upgrading flag behind.
        assertFalse(buildings.getById(second.id)!!.isUpgrading)
    }
}
