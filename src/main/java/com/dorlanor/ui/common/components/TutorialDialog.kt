/*
 * Shows one tutorial step at a time in an alert dialog, with a one-based counter, a title, the
 * body, an optional tip and a checkbox. The caller owns the position: it passes currentStep, moves
 * it in response to the callbacks, and decides through showPrevious whether a back button appears.
 * The checkbox value is held inside the dialog and reported outward on every change.
 */
package com.dorlanor.ui.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

/**
 * Step-by-step tutorial shown on a screen's first visit.
 *
 * Shows [steps] at [currentStep] with its optional tip. "下一步" calls [onNext]; on the last step the
 * button reads "完成" and calls [onFinish]. "跳过" and a back press or outside tap call [onSkip]. The
 * "不再显示" box reports each change through [onDontShowAgainChanged]; the caller decides what to
 * save.
 */
@Composable
fun TutorialDialog(
    title: String,
    steps: List<TutorialStep>,
    currentStep: Int,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    onSkip: () -> Unit,
    onPrevious: () -> Unit,
    showPrevious: Boolean,
    onDontShowAgainChanged: (Boolean) -> Unit
) {
    // An index outside steps, which includes every index when steps is empty, returns before
    // anything is drawn, so no dialog appears.
    val step = steps.getOrNull(currentStep) ?: return
    // Only currentStep equal to lastIndex can reach here as the last step. For example, with 3
    // steps, index 2 shows 3 / 3 and the 完成 button, which calls onFinish.
    val isLastStep = currentStep >= steps.lastIndex
    // Plain remember keeps the tick while the step changes within one showing, but the box starts
    // unticked whenever the dialog enters composition again.
    var dontShowAgain by remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onSkip,
        title = { Text(text = title) },
        text = {
            Column {
                // The counter is one-based, so currentStep 0 of 3 steps reads 1 / 3.
                Text(
                    text = "${currentStep + 1} / ${steps.size}",
                    style = MaterialTheme.typography.labelMedium,
                    color = WastelandColors.onSurface
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = step.title,
                    style = MaterialTheme.typography.titleMedium,
                    color = WastelandColors.success
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = step.content, style = MaterialTheme.typography.bodyMedium)
                // The tip line and its spacer are drawn only when the step has a non-null tip.
                step.tip?.let { tip ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "提示：$tip",
                        style = MaterialTheme.typography.bodySmall,
                        color = WastelandColors.caution
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The local flag is updated first so the box reflects the tap, and then the
                    // caller is told.
                    Checkbox(
                        checked = dontShowAgain,
                        onCheckedChange = { checked ->
                            dontShowAgain = checked
                            onDontShowAgainChanged(checked)
                        }
                    )
                    Text(text = "不再显示", style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            WastelandButton(
                text = if (isLastStep) "完成" else "下一步",
                onClick = if (isLastStep) onFinish else onNext,
                config = ButtonConfig.primary()
            )
        },
        dismissButton = {
            Row {
                // Whether this button appears depends only on showPrevious, not on currentStep.
                if (showPrevious) {
                    TextButton(onClick = onPrevious) { Text("上一步") }
                }
                TextButton(onClick = onSkip, modifier = Modifier.padding(start = 4.dp)) { Text("跳过") }
            }
        }
    )
}
