/*
 * Tests player cards: creation with a checksum and starting resources, a round trip through a QR
 * image decoded by the app's camera analyzer into the card view model, and refusal of tampered,
 * malformed and truncated card data. frameOf turns a generated QR bitmap into a camera frame built
 * with java.lang.reflect.Proxy that answers only for the planes, width, height, buffer and row
 * stride, and returns null for every other call. The QR test sets Main to an unconfined test
 * dispatcher so view-model work runs eagerly, and close resets it before closing the SocialWorld
 * fixture.
 */
package com.dorlanor.social

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.mutableStateOf
import com.dorlanor.domain.usecase.social.CreateCardUseCase
import com.dorlanor.domain.usecase.social.ImportCardUseCase
import com.dorlanor.domain.usecase.social.ImportCardUseCase.ImportResult
import com.dorlanor.testing.AppTestRunner
import com.dorlanor.ui.common.qrscanner.QrCodeAnalyzer
import com.dorlanor.ui.social.card.CardViewModel
import com.dorlanor.ui.social.card.CardViewModel.CardUiState
import com.dorlanor.ui.social.card.ViewCardQrResultHandler
import com.dorlanor.util.qr.QRCodeGenerator
import com.dorlanor.util.serialization.CardFileSerializer
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J23/J24: the card's checksum, its QR text read back by the scanner's decoder, and refused cards. */
@RunWith(AppTestRunner::class)
class CardRulesTest {
    private val world = SocialWorld()
    private val create = CreateCardUseCase(world.sessions, world.resources, world.buildings)
    private val import = ImportCardUseCase()

    @After
    fun close() {
        // setMain replaces a process-wide dispatcher, so it is reset after each test to keep it
        // from leaking into the next one.
        Dispatchers.resetMain()
        world.close()
    }

    /**
     * The camera frame the analyzer would get for [bitmap]: its luminance as plane 0 (YUV_420_888), each row
     * padded to a stride 16 bytes wider than the image, as camera planes often are.
     */
    private fun frameOf(bitmap: Bitmap): ImageProxy {
        // A stride wider than the image means the decoder has to use getRowStride to find where
        // each row starts.
        val stride = bitmap.width + 16
        // Index i maps to column i % stride and row i / stride; padding columns become 0, and each
        // pixel becomes 0 or 255 from its low 8 bits (blue in Android's ARGB int), so the QR's
        // black and white survive.
        val luma = ByteArray(stride * bitmap.height) { i ->
            val x = i % stride
            val pixel = if (x < bitmap.width) bitmap.getPixel(x, i / stride) else 0
            (if (pixel and 0xff == 0) 0 else 255).toByte()
        }
        // The plane proxy wraps the same luminance bytes in a new ByteBuffer on each getBuffer
        // call.
        val plane = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "getBuffer" -> ByteBuffer.wrap(luma)
                "getRowStride" -> stride
                else -> null
            }
        }
        // The frame holds a single plane, the luminance one, so only that plane can be read from
        // it.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "getPlanes" -> arrayOf(plane as ImageProxy.PlaneProxy)
                "getWidth" -> bitmap.width
                "getHeight" -> bitmap.height
                else -> null
            }
        } as ImageProxy
    }

    @Test
    fun cardQrIsReadByTheScannerDecoderAndShown() = runBlocking {
        // With an unconfined Main dispatcher, the view model's coroutines run within the calling
        // code instead of waiting for a looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        world.signIn(world.account("alice"))
        val card = create("Northwatch").getOrThrow()
        // The stored checksum must equal the one the serializer recomputes from the card.
        assertEquals(CardFileSerializer.calculateChecksum(card), card.checksum)
        // The card carries the new account's starting resources under short keys.
        assertEquals(mapOf("f" to 100, "m" to 50, "e" to 20, "fa" to 20, "mi" to 30, "l" to 10), card.resources)

        // single() also asserts that the exported data fits in one QR code.
        val qr = QRCodeGenerator.generateAuto(create.exportToQRData(card).getOrThrow()).single()
        var scanned: String? = null
        // The callback captures the decoded text; if nothing is decoded it stays null, and the !!
        // below then fails the test.
        QrCodeAnalyzer { scanned = it }.analyze(frameOf(qr))

        val viewModel = CardViewModel(create, import)
        val scannerShown = mutableStateOf(true)
        // The handler passes the scanned text to the view model and is expected to close the
        // scanner by setting the state to false.
        ViewCardQrResultHandler(viewModel, scannerShown)(scanned!!)
        // first() waits past the transient Idle and Importing states, and the settled state must
        // hold the same card, imported.
        assertEquals(CardUiState.Imported(card), viewModel.uiState.first { it !is CardUiState.Importing && it !is CardUiState.Idle })
        assertEquals(false, scannerShown.value)
    }

    @Test
    fun tamperedAndMalformedCardsAreRefused() = runBlocking {
        world.signIn(world.account("alice"))
        val card = create("Northwatch").getOrThrow()
        val file = create.exportToFile(card).getOrThrow()
        // The exported file imports back to a card equal to the original.
        assertEquals(ImportResult.Success(card), import(file))

        // The QR text with the food amount raised keeps its old checksum.
        val text = String(create.exportToQRData(card).getOrThrow(), Charsets.ISO_8859_1)
        assertEquals(ImportResult.ChecksumMismatch, import(text.replace("f100", "f900").toByteArray(Charsets.ISO_8859_1)))
        // A file rewritten with a different checksum length fails the format check first.
        assertEquals(ImportResult.FormatInvalid, import(CardFileSerializer.serializeAndCompress(card.copy(checksum = "0"))))
        assertTrue(import("not a card".toByteArray()) is ImportResult.ParseError)
        // Cutting off the last two '|'-separated fields must give a parse error, not a checksum or
        // format result.
        assertTrue(import(text.substringBeforeLast('|').substringBeforeLast('|').toByteArray()) is ImportResult.ParseError)
    }
}
