package com.dorlanor.ui.common.qrscanner

import androidx.camera.core.ImageAnalysis
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Full-screen QR scanner. Frames go through [QrCodeAnalyzer] on an [ImageAnalysis] use case; the
 * first decoded text is handed to [onQrCodeScanned] on the main thread, later frames are ignored.
 *
 * Only camera-core is on the class path, so nothing here binds the use case to a camera
 * (ProcessCameraProvider) or draws a preview (PreviewView): a dark placeholder stands where the
 * preview would be.
 */
@Composable
fun QrCodeScannerScreen(
    onQrCodeScanned: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }

    DisposableEffect(imageAnalysis) {
        val analysisExecutor = Executors.newSingleThreadExecutor()
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val delivered = AtomicBoolean(false)
        imageAnalysis.setAnalyzer(analysisExecutor, QrCodeAnalyzer { text ->
            // The analyzer reports every frame that decodes; only the first result is passed on.
            if (delivered.compareAndSet(false, true)) {
                mainExecutor.execute { onQrCodeScanned(text) }
            }
        })
        onDispose {
            imageAnalysis.clearAnalyzer()
            analysisExecutor.shutdown()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // 相机预览占位（camera-view 不在类路径上）
        Box(
            modifier = Modifier
                .size(250.dp)
                .align(Alignment.Center)
                .background(Color.DarkGray)
        )

        Surface(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 64.dp),
            color = Color.Black.copy(alpha = 0.6f),
            content = `ComposableSingletons$QrCodeScannerScreenKt`.hint
        )

        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            content = `ComposableSingletons$QrCodeScannerScreenKt`.closeIcon
        )

        Button(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(32.dp),
            content = `ComposableSingletons$QrCodeScannerScreenKt`.cancelLabel
        )
    }
}
