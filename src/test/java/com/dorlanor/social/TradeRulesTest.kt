package com.dorlanor.social

import com.dorlanor.data.repository.TradeRepositoryImpl
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.usecase.CompleteTradeUseCase
import com.dorlanor.domain.usecase.CompleteTradeUseCase.TradeResult
import com.dorlanor.domain.usecase.ConfirmTradeUseCase
import com.dorlanor.domain.usecase.CreateTradeRequestUseCase
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.util.serialization.TradeFileSerializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J30: the three-file handshake between two accounts. Completing credits the initiator with what
 * it asked for and the confirmor with what was offered (nothing is debited: the code has no debit);
 * each side completes once, and a file that is not this account's trade is refused.
 */
@RunWith(AppTestRunner::class)
class TradeRulesTest {
    private val world = SocialWorld()
    private val createRequest = CreateTradeRequestUseCase(world.sessions, world.resources, TradeFileSerializer)
    private val confirm = ConfirmTradeUseCase(world.sessions, world.resources, TradeFileSerializer)
    private val complete = CompleteTradeUseCase(world.sessions, world.resources, TradeRepositoryImpl(world.db.tradeDao()), TradeFileSerializer)

    @After
    fun close() = world.close()

    @Test
    fun requestConfirmAndCompleteCreditEachSideOnce() = runBlocking {
        val alice = world.account("alice")
        val bob = world.account("bob")

        world.signIn(alice)
        val request = createRequest(offer = mapOf("f" to 60), request = mapOf("m" to 30)).getOrThrow()
        val requestFile = createRequest.exportToFile(request).getOrThrow()

        world.signIn(bob)
        val received = TradeFileSerializer.decompressAndDeserializeTradeRequest(requestFile)
        assertEquals(request, received)
        val confirmFile = confirm.exportToFile(confirm(received).getOrThrow()).getOrThrow()
        val bobDone = complete(confirmFile) as TradeResult.Success
        assertEquals("confirmor" to mapOf("f" to 60), bobDone.role to bobDone.resources)
        assertEquals(160L, world.amount(bob, ResourceType.FOOD))
        assertEquals(TradeResult.AlreadyProcessed, complete(confirmFile))

        world.signIn(alice)
        val aliceDone = complete(confirmFile) as TradeResult.Success
        assertEquals("initiator" to mapOf("m" to 30), aliceDone.role to aliceDone.resources)
        assertEquals(80L, world.amount(alice, ResourceType.MEDICAL))
        assertEquals(100L, world.amount(alice, ResourceType.FOOD))

        // A third account is neither side of this trade.
        world.signIn(world.account("carol"))
        assertEquals(TradeResult.NotParticipant, complete(confirmFile))
    }

    @Test
    fun requestsAndConfirmationsThatDoNotHoldAreRefused() = runBlocking {
        val alice = world.account("alice")
        world.signIn(alice)
        // Alice holds 100 food; the same kind on both sides is refused.
        assertEquals("食物 不足：需要 101，当前 100", createRequest(mapOf("f" to 101), mapOf("m" to 1)).exceptionOrNull()?.message)
        assertTrue(createRequest(mapOf("f" to 10), mapOf("f" to 5)).isFailure)
        val tooMuch = createRequest(mapOf("f" to 10), mapOf("m" to 60)).getOrThrow()
        val request = createRequest(mapOf("f" to 10), mapOf("m" to 5)).getOrThrow()

        world.signIn(world.account("bob"))
        // Bob cannot give 60 medical (he holds 50); an altered request fails its checksum.
        assertEquals("医疗 不足：需要 60，当前 50", confirm(tooMuch).exceptionOrNull()?.message)
        assertEquals("交易请求已被篡改", confirm(request.copy(offer = mapOf("f" to 90))).exceptionOrNull()?.message)

        val altered = confirm(request).getOrThrow().copy(offer = mapOf("f" to 900))
        assertEquals(TradeResult.ChecksumMismatch, complete(TradeFileSerializer.serializeAndCompress(altered)))
        // The request file is not a confirmation.
        assertTrue(complete(TradeFileSerializer.serializeAndCompress(request)) is TradeResult.ParseError)
    }
}
