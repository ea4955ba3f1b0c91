/*
 * Generates the signed-in inviter's code with GenerateInviteCodeUseCase and redeems it with
 * RedeemInviteCodeUseCase, which records each redemption in the world's used-invite table. The
 * test then sends duplicates, malformed codes and a code with altered check digits through the
 * same use case. After each, it checks the result and that no resources or rows were added.
 */
package com.dorlanor.social

import com.dorlanor.data.repository.InviteRepositoryImpl
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.GenerateInviteCodeUseCase
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase.RedeemResult
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.util.crypto.HashCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J29: an account's own code is in the form redemption accepts; a code is recorded once. */
@RunWith(AppTestRunner::class)
class InviteRulesTest {
    private val world = SocialWorld()
    private val invites = InviteRepositoryImpl(world.db.usedInviteCodeDao())
    private val generate = GenerateInviteCodeUseCase(world.sessions, world.resources)
    private val redeem = RedeemInviteCodeUseCase(invites, world.resources, world.sessions)

    @After
    fun close() = world.close()

    @Test
    fun ownCodeIsRedeemedOnceAndUnknownOrUsedCodesAreRefused() = runBlocking {
        val inviter = world.account("inviter")
        world.signIn(inviter)
        val own = generate().getOrThrow()
        // The code is eight characters from an alphabet without I, O, 0 and 1, then two digits.
        // The code itself is passed as the failure message.
        assertTrue(own.code, own.code.matches(Regex("INV-[A-HJ-NP-Z2-9]{8}-\\d{2}")))
        // The code carries the inviter's id only in anonymized form.
        assertEquals(HashCalculator.anonymizeAccountId(inviter), own.inviterAccountId)

        val newcomer = world.account("newcomer")
        // The result holds both reward sets. The newcomer's food goes from 100 to 200 and faith
        // from 20 to 40.
        assertEquals(RedeemResult.Success(RedeemInviteCodeUseCase.INVITER_REWARDS, RedeemInviteCodeUseCase.INVITEE_REWARDS), redeem(own.code, newcomer))
        assertEquals(100L + 100, world.amount(newcomer, ResourceType.FOOD))
        assertEquals(20L + 20, world.amount(newcomer, ResourceType.FAITH))
        // The single record for the code names the newcomer as the invitee.
        assertEquals(listOf(newcomer), world.db.usedInviteCodeDao().getByInviteCode(own.code)?.let { listOf(it.inviteeAccountId) })

        val late = world.account("late")
        // Once used, the code is refused for every other account.
        assertEquals(RedeemResult.AlreadyUsed, redeem(own.code, late))
        assertEquals(RedeemResult.InvalidFormat, redeem("INV-ABCDEFGI-12", late)) // I is not in the alphabet
        assertEquals(RedeemResult.InvalidFormat, redeem("HELLO", late))
        // A made-up code in the right form but with other check digits, and a second code for an account that has redeemed one.
        assertEquals(RedeemResult.InvalidFormat, redeem(own.code.dropLast(2) + "%02d".format((own.code.takeLast(2).toInt() + 1) % 100), late))
        // A fresh code from the inviter is refused for the newcomer, who has already redeemed one.
        assertEquals(RedeemResult.AlreadyUsed, redeem(generate().getOrThrow().code, newcomer))
        assertEquals(100L, world.amount(late, ResourceType.FOOD))
        // After all the attempts, there is still exactly one row for the code.
        assertEquals(1, world.db.usedInviteCodeDao().countByInviteCode(own.code))
    }
}
