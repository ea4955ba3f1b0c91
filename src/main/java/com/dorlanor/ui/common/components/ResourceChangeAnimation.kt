/*
 * Shows a resource change as a signed number on a dark rounded badge that rises and then fades. It
 * calls onAnimationEnd once both animations finish. ResourceChangeAnimations draws one such badge
 * for each non-zero amount in a map, and the previews render it for positive, negative and
 * custom-colour amounts.
 */
package com.dorlanor.ui.common.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 资源变化动画
 *
 * 当资源数量变化时，显示 +X 或 -X 的动画效果
 *
 * @param amount 变化数量（正数为增长，负数为减少）
 * @param color 数字颜色（可选，默认根据正负自动选择）
 * @param modifier 修饰符
 * @param onAnimationEnd 动画结束回调
 */
@Composable
fun ResourceChangeAnimation(
    amount: Long,
    color: Color? = null,
    modifier: Modifier = Modifier,
    onAnimationEnd: () -> Unit = {}
) {
    // Zero counts as positive, so it shows as "+0" in green. Negative values already print their
    // own minus sign, so only positive ones get a "+".
    val isPositive = amount >= 0
    val textColor = color ?: if (isPositive) Color(0xFF4CAF50) else Color(0xFFF44336)
    val displayText = if (isPositive) "+$amount" else "$amount"
    
    // Y轴偏移动画（向上浮动）
    val offsetY = remember { Animatable(0f) }
    // 透明度动画（渐隐）
    val alpha = remember { Animatable(1f) }
    
    val animationSpec = spring<Float>(
        dampingRatio = 0.8f,
        stiffness = 300f
    )
    
    // The effect is keyed on amount, so a new amount cancels the running animation and restarts it
    // from the reset values below. Recomposing with the same amount does not restart it.
    LaunchedEffect(amount) {
        offsetY.snapTo(0f)
        alpha.snapTo(1f)
        // 启动动画：向上浮动并渐隐
        offsetY.animateTo(
            targetValue = -60f,
            animationSpec = animationSpec
        )
        // This starts only after the upward move finishes, because animateTo suspends until then.
        // The badge therefore rises at full opacity and fades only at the top.
        alpha.animateTo(
            targetValue = 0f,
            animationSpec = animationSpec
        )
        // This is reached only if both animations complete, so a restart or leaving composition
        // skips the callback.
        onAnimationEnd()
    }
    
    // The offset is in whole pixels, not dp, so -60f lifts the badge 60 pixels.
    Box(
        modifier = modifier
            .offset { IntOffset(0, offsetY.value.toInt()) }
            .alpha(alpha.value)
    ) {
        Text(
            text = displayText,
            modifier = Modifier
                .background(
                    color = Color.Black.copy(alpha = 0.7f),
                    shape = RoundedCornerShape(4.dp)
                ),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 多个资源变化动画
 */
@Composable
fun ResourceChangeAnimations(
    changes: Map<String, Long>,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // All badges share one Box with no offsets between them, so they are drawn on top of each
        // other.
        changes.forEach { (resource, amount) ->
            if (amount != 0L) {
                ResourceChangeAnimation(amount = amount, modifier = Modifier)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ResourceChangeAnimationPositivePreview() {
    MaterialTheme {
        ResourceChangeAnimation(amount = 1500L)
    }
}

@Preview(showBackground = true)
@Composable
private fun ResourceChangeAnimationNegativePreview() {
    MaterialTheme {
        ResourceChangeAnimation(amount = -500L)
    }
}

@Preview(showBackground = true)
@Composable
private fun ResourceChangeAnimationCustomColorPreview() {
    MaterialTheme {
        ResourceChangeAnimation(amount = 1000L, color = Color.Cyan)
    }
}
