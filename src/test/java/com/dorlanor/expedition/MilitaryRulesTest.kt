/*
 * Tests training, equipping and treating units against a fresh account's starting stock of 10
 * labour, 30 military supplies and 50 medical. Each test first runs the actions that succeed and
 * checks the exact amounts left, then asserts that refused actions leave those amounts and the
 * units unchanged. The use cases are built over the fixture's military and resource repositories,
 * so their costs are read back from the same database.
 */
package com.dorlanor.expedition

import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.EquipMilitaryUseCase
import com.dorlanor.domain.usecase.TrainMilitaryUseCase
import com.dorlanor.domain.usecase.TreatInjuredUnitUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.dorlanor.testing.AppTestRunner

/** J17: what training, equipping and treating cost, and what they refuse. */
@RunWith(AppTestRunner::class)
class MilitaryRulesTest {
    /**
     * No fixed combat result is needed, because these tests never explore.
     */
    private val world = ExpeditionWorld()
    private val train = TrainMilitaryUseCase(world.military)
    private val equip = EquipMilitaryUseCase(world.military)
    private val treat = TreatInjuredUnitUseCase(world.military, world.resources)

    @After
    fun close() = world.close()

    @Test
    fun trainingCostsOneLabourPerUnitAndIsRefusedWhenLabourOrCountIsWrong() = runBlocking {
        val acc = world.account()
        // Training 4 units spends 4 of the 10 labour, leaving 6; the new units start idle and
        // unequipped, with combat power 10.
        assertEquals(4, train(acc, 4).getOrThrow().size)
        assertEquals(6L, world.amount(acc, ResourceType.LABOR))
        val units = world.military.getMilitaryUnitsByStatus(acc, MilitaryUnitStatus.IDLE)
        assertTrue(units.size == 4 && units.all { !it.isEquipped && it.combatPower == 10 })

        // 7 units need 7 labour; 6 are left.
        val short = train(acc, 7).exceptionOrNull()!!
        // startsWith allows any text after the amounts; the message is also the assertion message,
        // so a mismatch shows what came back.
        assertTrue(short.message!!, short.message!!.startsWith("劳动力不足: 需要 7，可用 6"))
        // A count of 0 and a count of 11 are both refused; the next two checks confirm that no
        // refused call spent labour or added units.
        assertTrue(train(acc, 0).isFailure)
        assertTrue(train(acc, 11).isFailure)
        assertEquals(6L, world.amount(acc, ResourceType.LABOR))
        assertEquals(4, world.military.getMilitaryUnitsByStatus(acc, MilitaryUnitStatus.IDLE).size)
    }

    @Test
    fun equippingCostsTenSuppliesOnceAndOnlyForAnIdleUnit() = runBlocking {
        val acc = world.account()
        val unit = world.unit(acc, equipped = false)
        // Equipping spends 10 of the 30 supplies and raises combat power from 10 to 15.
        equip(unit).getOrThrow()
        val equipped = world.military.getMilitaryUnitById(unit)!!
        assertTrue(equipped.isEquipped)
        assertEquals(15, equipped.combatPower)
        assertEquals(20L, world.amount(acc, ResourceType.MILITARY))

        // An already equipped unit and a unit away exploring are both refused, each with its own
        // reason.
        assertEquals("Cannot equip unit: Unit is already equipped", equip(unit).exceptionOrNull()!!.message)
        val away = world.unit(acc, status = "EXPLORING", equipped = false)
        assertEquals("Cannot equip unit: Unit is not idle (status: EXPLORING)", equip(away).exceptionOrNull()!!.message)

        // 20 supplies left: two more units can be equipped, the next is refused.
        repeat(2) { equip(world.unit(acc, equipped = false)).getOrThrow() }
        // The third extra unit finds 0 supplies left and is refused, and the amount stays at 0
        // rather than going negative.
        assertEquals("军事物资不足: 需要 10，可用 0", equip(world.unit(acc, equipped = false)).exceptionOrNull()!!.message)
        assertEquals(0L, world.amount(acc, ResourceType.MILITARY))
    }

    @Test
    fun treatingCostsFiveOrTenMedicalAndOnlyHealsTheInjured() = runBlocking {
        val acc = world.account()
        val light = world.unit(acc, status = "INJURED", injury = "LIGHT")
        val severe = world.unit(acc, status = "INJURED", injury = "SEVERE")
        // A light injury costs 5 medical (50 to 45) and a severe one costs 10 (45 to 35);
        // treatment makes the unit idle and clears its injury level.
        assertEquals(MilitaryUnitStatus.IDLE, treat(light).getOrThrow().status)
        assertEquals(45L, world.amount(acc, ResourceType.MEDICAL))
        val healed = treat(severe).getOrThrow()
        assertEquals(null, healed.injuryLevel)
        assertEquals(35L, world.amount(acc, ResourceType.MEDICAL))

        // Treating the same unit again is refused, because it is now idle.
        assertEquals("Unit is not injured (status: IDLE)", treat(light).exceptionOrNull()!!.message)
        // Sets medical to 9, one short of the 10 a severe injury costs; the refusal message below
        // reports 9 as available.
        world.resources.updateResourceAmount(acc, ResourceType.MEDICAL, 9, "test").getOrThrow()
        val wounded = world.unit(acc, status = "INJURED", injury = "SEVERE")
        assertEquals("Insufficient medical resources: need 10, available 9", treat(wounded).exceptionOrNull()!!.message)
        // The refused treatment must leave the severe injury in place.
        assertEquals(InjuryLevel.SEVERE, world.military.getMilitaryUnitById(wounded)!!.injuryLevel)
    }
}
