/*
 * Runs RedeemGiftCodeUseCase against a SocialWorld database, building each code with codeString so
 * the text matches what a player would type. The first test goes through GiftCodeViewModel: it
 * sets the code, starts redemption and waits on uiState for the first state that is not Loading,
 * then checks alice's food. The second test calls the use case directly to cover the global use
 * limit, the inner code's format and the storage cap. Both tests share the one use case built with
 * the instance, and close resets Main and closes the world after each test.
 */
package com.dorlanor.social

import com.dorlanor.data.repository.GiftCodeRepositoryImpl
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.GiftCode
import com.dorlanor.domain.usecase.social.RedeemGiftCodeUseCase
import com.dorlanor.domain.usecase.social.RedeemGiftCodeUseCase.RedeemResult
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.ui.social.giftcode.GiftCodeViewModel
import com.dorlanor.ui.social.giftcode.GiftCodeViewModel.RedeemUiState
import com.dorlanor.util.serialization.GiftCodeSerializer
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J28: the steps of RedeemGiftCodeUseCase on codes in the form GiftCodeSerializer reads
 * ("DF-" + Base64 of the GiftCode JSON). No key signs them: the app checks no signature.
 */
@RunWith(AppTestRunner::class)
class GiftCodeRulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own world and an
     * empty used-code table.
     */
    private val world = SocialWorld()
    /**
     * The repository records used codes in the world's database, and that record is what refuses
     * the second redemption in each test.
     */
    private val redeem = RedeemGiftCodeUseCase(GiftCodeRepositoryImpl(world.db.usedGiftCodeDao()), world.resources)

    @After
    fun close() {
        // Main is reset before the world closes, because the first test replaces it with an
        // unconfined dispatcher and later tests must not inherit that.
        Dispatchers.resetMain()
        world.close()
    }

    @Test
    fun codeIsRedeemedOncePerAccountAndRefusalsShowTheirMessages() = runBlocking {
        // With Main replaced by an unconfined dispatcher, work the view model starts on Main runs
        // on this thread rather than waiting for a looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val alice = world.account("alice")
        val viewModel = GiftCodeViewModel(redeem)
        // Each entry replaces the field text, starts a redemption for alice and returns the first
        // non-Loading state.
        suspend fun enter(code: String): RedeemUiState {
            viewModel.onGiftCodeChange(code)
            viewModel.redeemGiftCode(alice)
            return viewModel.uiState.first { it !is RedeemUiState.Loading }
        }
        // The expiry is far ahead and the use limit is null, so on the second try only the
        // per-account record can refuse it.
        val code = codeString(GiftCode("DF-SPRING25-A1", mapOf("f" to 200, "fa" to 5), "2099-01-01T00:00:00Z", null, "unsigned"))

        // Alice starts with 100 food, and 100 + 200 = 300, which the next line checks.
        assertEquals(RedeemUiState.Success("兑换成功！获得：食物 +200, 信仰 +5"), enter(code))
        assertEquals(300L, world.amount(alice, ResourceType.FOOD))
        // The same code a second time is refused, and food stays at 300, so nothing is credited
        // twice.
        assertEquals(RedeemUiState.Error("此礼包码已使用"), enter(code))
        assertEquals(300L, world.amount(alice, ResourceType.FOOD))

        // The expiry is in the past, so this gives the same invalid-or-expired message that an
        // undecodable string gets on the next line.
        val expired = codeString(GiftCode("DF-WINTER24-B2", mapOf("f" to 1), "2024-01-01T00:00:00Z", null, "unsigned"))
        assertEquals(RedeemUiState.Error("礼包码无效或已过期"), enter(expired))
        assertEquals(RedeemUiState.Error("礼包码无效或已过期"), enter("DF-NOTACODE"))
        // Blank input gets its own message, and food is still 300 after all three refusals.
        assertEquals(RedeemUiState.Error("请输入礼包码"), enter("  "))
        assertEquals(300L, world.amount(alice, ResourceType.FOOD))
    }

    @Test
    fun globalUsesFormatAndStorageAreChecked() = runBlocking {
        val alice = world.account("alice")
        val bob = world.account("bob")
        // With a use limit of 1, alice takes the only use. Bob is then refused with Invalid rather
        // than AlreadyUsed, because he has never used the code himself.
        val single = GiftCode("DF-ONLYONCE-C3", mapOf("m" to 10), null, 1, "unsigned")
        assertEquals(RedeemResult.Success(single.resources), redeem(codeString(single), alice))
        assertEquals(RedeemResult.Invalid, redeem(codeString(single), bob))

        // The inner code must match DF-<8 A-Z0-9>-<2 A-Z0-9>.
        assertEquals(RedeemResult.Invalid, redeem(codeString(single.copy(code = "DF-short-1")), bob))
        // 100 food at the start plus 901 is above the 1000 store.
        val big = GiftCode("DF-BIGCRATE-D4", mapOf("f" to 901), null, null, "unsigned")
        // Bob's food is unchanged at 100. His medical at 50 also shows that the refused single-use
        // code gave him none of its 10.
        assertEquals(RedeemResult.ExceedsStorageLimit, redeem(codeString(big), bob))
        assertEquals(100L, world.amount(bob, ResourceType.FOOD))
        assertEquals(50L, world.amount(bob, ResourceType.MEDICAL))
    }

    /** The text a player types: DF- and the Base64 of the code's JSON (what fromGiftCodeString reads). */
    private fun codeString(code: GiftCode): String =
        "DF-" + Base64.getEncoder().encodeToString(GiftCodeSerializer.serialize(code).toByteArray())
}
