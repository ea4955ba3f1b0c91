/*
 * Checks the gift flow without the UI. CreateGiftUseCase builds a gift for the signed-in giver,
 * checked against the giver's holdings, and exportToFile turns it into bytes. ImportGiftUseCase
 * credits those bytes to whoever is signed in and records them in the used-gift table. Order
 * matters: create and import act for the current session, so each test signs in the giver before
 * creating and the taker before importing. The second test also checks GiftResourceValidator, the
 * screen's range check, separately from the use case's balance check.
 */
package com.dorlanor.social

import com.dorlanor.data.repository.GiftRepositoryImpl
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.social.CreateGiftUseCase
import com.dorlanor.domain.usecase.social.ImportGiftUseCase
import com.dorlanor.domain.usecase.social.ImportGiftUseCase.ImportResult
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.ui.social.gift.GiftResourceValidator
import com.dorlanor.ui.social.gift.GiftResourceValidator.ValidationResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J25/J26: the gift file is encrypted, credits its resources once, and refuses bad amounts and files. */
@RunWith(AppTestRunner::class)
class GiftRulesTest {
    private val world = SocialWorld()
    private val create = CreateGiftUseCase(world.context, world.sessions, world.resources)
    /**
     * The used-gift table in the world's database is what makes a second import of the same file
     * return AlreadyUsed.
     */
    private val import = ImportGiftUseCase(world.context, GiftRepositoryImpl(world.db.usedGiftDao()), world.resources, world.sessions)

    @After
    fun close() = world.close()

    @Test
    fun giftFileIsEncryptedAndCreditsOnce() = runBlocking {
        val giver = world.account("giver")
        val taker = world.account("taker")
        world.signIn(giver)
        // 40 food and 5 medical fit within the giver's starting 100 food and 50 medical.
        val gift = create(mapOf("f" to 40, "m" to 5)).getOrThrow()
        val file = create.exportToFile(gift).getOrThrow()
        // AES-GCM over the gzip: neither the JSON nor the gzip header shows through.
        assertTrue(String(file, Charsets.ISO_8859_1).indexOf(gift.id) < 0)
        // 0x1f 0x8b are the gzip magic bytes, so at least one of the first two bytes must differ
        // from them.
        assertTrue(file[0] != 0x1f.toByte() || file[1] != 0x8b.toByte())

        world.signIn(taker)
        val result = import(file)
        // The result carries the gift as created and its resources, and the taker's totals rise
        // from the starting 100 food and 50 medical.
        assertEquals(ImportResult.Success(gift, gift.resources), result)
        assertEquals(100L + 40, world.amount(taker, ResourceType.FOOD))
        assertEquals(50L + 5, world.amount(taker, ResourceType.MEDICAL))

        // The second import of the same bytes returns AlreadyUsed, and food stays at 140 = 100 +
        // 40.
        assertEquals(ImportResult.AlreadyUsed, import(file))
        assertEquals(140L, world.amount(taker, ResourceType.FOOD))

        // A flipped byte breaks the AES-GCM tag; the plain-data fallback cannot read it either.
        val corrupted = file.copyOf().also { it[it.size / 2] = (it[it.size / 2] + 1).toByte() }
        assertTrue(import(corrupted) is ImportResult.ParseError)
        // Larger than the 50 KB limit.
        assertTrue(import(ByteArray(50 * 1024 + 1)) is ImportResult.FileTooLarge)
    }

    @Test
    fun amountsOutOfRangeAreRefused() = runBlocking {
        // The screen's check: 0..1000 per resource (labour 0..100), at least one positive amount.
        assertEquals(ValidationResult.Valid, GiftResourceValidator.validateResourceAmounts(mapOf("f" to 1000, "l" to 0)))
        assertTrue(GiftResourceValidator.validateResourceAmounts(mapOf("f" to 1001)) is ValidationResult.Error)
        assertTrue(GiftResourceValidator.validateResourceAmounts(mapOf("l" to 101)) is ValidationResult.Error)
        assertTrue(GiftResourceValidator.validateResourceAmounts(mapOf("f" to -1)) is ValidationResult.Error)
        // With every amount zero there is nothing to give, so the map is refused.
        assertTrue(GiftResourceValidator.validateResourceAmounts(mapOf("f" to 0, "m" to 0)) is ValidationResult.Error)

        // The use case's check: no more than the giver holds (100 food at the start).
        world.signIn(world.account("giver"))
        // The message quotes what was asked and what is held: 101 against 100.
        assertEquals("食物 不足：需要 101，当前 100", create(mapOf("f" to 101)).exceptionOrNull()?.message)
        // Giving exactly the whole balance is allowed.
        assertTrue(create(mapOf("f" to 100)).isSuccess)
    }

    @Test
    fun giftBeyondStorageIsRefusedWithoutCredit() = runBlocking {
        val giver = world.account("giver")
        world.signIn(giver)
        // The giver sends all 100 starting food in one gift file.
        val file = create.exportToFile(create(mapOf("f" to 100)).getOrThrow()).getOrThrow()
        val taker = world.account("taker")
        // The taker is raised to 950 food. Since 950 + 100 = 1050 is over the 1000 store, the
        // import must be refused.
        world.resources.updateResourceAmount(taker, ResourceType.FOOD, 950, "test").getOrThrow()
        world.signIn(taker)

        assertEquals(ImportResult.ExceedsStorageLimit, import(file))
        // Food is still 950: the refusal credits none of the gift.
        assertEquals(950L, world.amount(taker, ResourceType.FOOD))
    }
}
