/*
 * Draws themed horizontal bars showing a current-to-max ratio. WastelandProgressBar clamps the
 * ratio, animates toward each new value and picks a fill color from thresholds unless one is
 * passed in. It then draws the fill, a top highlight and four dividers behind a rounded, bordered
 * box. The other two functions wrap it in a Box that takes the caller's modifier, and
 * ResourceProgressBar also passes a color looked up by resource type.
 */
package com.dorlanor.ui.theme.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.theme.color.ResourceColors
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.style.AnimationStyles

/**
 * Custom progress bar with wasteland theme
 */
@Composable
fun WastelandProgressBar(
    current: Float,
    max: Float,
    modifier: Modifier = Modifier,
    color: Color? = null,
    showPercentage: Boolean = false,
    animate: Boolean = true
) {
    // The ratio is clamped to 0..1; for example, 30 of 200 gives 0.15, and 250 of 200 gives 1.25,
    // which becomes 1.
    val progress = (current / max).coerceIn(0f, 1f)
    // Exactly 0.2 is not critical; only values strictly below it turn on the red border and the
    // blinking fill.
    val isCritical = progress < 0.2f
    
    // Only the drawn width follows this animated value, while color and critical state use the
    // target ratio at once, so the color can change before the fill finishes moving.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = if (animate) AnimationStyles.Medium else snap(),
        label = "progress"
    )
    
    // Blinking effect for critical levels
    val infiniteTransition = rememberInfiniteTransition(label = "blink")
    // The transition always runs, but its alpha is only applied while critical; it fades 1 to 0.5
    // over 500 ms and back, a one-second cycle.
    val blinkAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "blink"
    )
    
    // A passed color replaces the thresholds but not the critical blink or border. Without one,
    // 0.1 gives danger, 0.5 gives warning and 0.51 gives success.
    val progressColor = color ?: when {
        isCritical -> WastelandColors.danger
        progress > 0.5f -> WastelandColors.success
        else -> WastelandColors.warning
    }
    
    val borderColor = if (isCritical) WastelandColors.danger else WastelandColors.border
    
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(
                WastelandColors.surface,
                RoundedCornerShape(12.dp)
            )
            .border(
                BorderStroke(2.dp, borderColor),
                RoundedCornerShape(12.dp)
            )
            .drawBehind {
                // Draw progress fill
                drawRect(
                    color = progressColor.copy(
                        alpha = if (isCritical) blinkAlpha else 1f
                    ),
                    size = Size(size.width * animatedProgress, size.height)
                )
                
                // Draw shine effect
                if (animatedProgress > 0.3f) {
                    // A faint 2 dp line runs along the top edge, from 10% of the width behind the
                    // fill's end up to that end; with a width of 300 and a ratio of 0.6 it spans
                    // 150 to 180.
                    drawLine(
                        color = Color.White.copy(alpha = 0.1f),
                        start = Offset(size.width * animatedProgress - size.width * 0.1f, 0f),
                        end = Offset(size.width * animatedProgress, 0f),
                        strokeWidth = 2.dp.toPx()
                    )
                }
                
                // Draw segments
                val segmentCount = 5
                // `1 until 5` yields four lines that split the bar into five equal parts; a width
                // of 300 puts them at 60, 120, 180 and 240.
                val segmentWidth = size.width / segmentCount
                for (i in 1 until segmentCount) {
                    drawLine(
                        color = WastelandColors.border,
                        start = Offset(segmentWidth * i, 0f),
                        end = Offset(segmentWidth * i, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            }
    )
}

/**
 * Resource progress bar colored by resource type
 */
@Composable
fun ResourceProgressBar(
    resourceType: ResourceType,
    current: Float,
    max: Float,
    modifier: Modifier = Modifier
) {
    // This color overrides the threshold colors, though low values still blink with a danger
    // border.
    val color = ResourceColors.getColor(resourceType)
    val icon = ResourceColors.getIcon(resourceType)
    
    Box(modifier = modifier) {
        WastelandProgressBar(
            current = current,
            max = max,
            color = color
        )
    }
}

/**
 * Progress bar that takes a label; the label is not drawn
 */
@Composable
fun LabeledProgressBar(
    current: Float,
    max: Float,
    label: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // No color is passed, so the bar uses threshold colors and animates by default.
        WastelandProgressBar(
            current = current,
            max = max
        )
    }
}
