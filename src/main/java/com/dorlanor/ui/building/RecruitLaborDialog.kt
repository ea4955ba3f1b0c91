/*
 * Shows a dialog where the player chooses how many labor units to recruit. Each unit costs 10 food
 * and 5 medical. The allowed count comes from the current labor, food and medical resources. A
 * slider sets the count, the cost card and the warnings update from it, and the confirm button
 * passes the chosen count to onConfirm once.
 */
package com.dorlanor.ui.building

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.Resource
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition

/**
 * A null resource is read as an amount of 0. For labor, a null resource also means a storage cap
 * of 100, both here and in the on-screen labels.
 */
@Composable
fun RecruitLaborDialog(
    onDismiss: () -> Unit,
    onConfirm: (count: Int) -> Unit,
    laborResource: Resource?,
    foodResource: Resource?,
    medicalResource: Resource?
) {
    // Starts at 1, the slider's lower bound. Slider changes are clamped to 1..maxRecruit, so the
    // count never drops below 1 even when nothing can be recruited.
    var recruitCount by remember { mutableIntStateOf(1) }
    // The confirm click sets this flag. From then on the button shows the in-progress label and
    // stays disabled, which blocks a second onConfirm call while the dialog stays composed.
    var isRecruiting by remember { mutableStateOf(false) }
    
    // Recomputed only when one of the three resource objects changes. For example, labor cap 100
    // with 80 present leaves room 20, 150 food allows 15, and 40 medical allows 8, so min(20, 15,
    // 8, 50) gives 8. The hard ceiling is 50. A full or overfull labor pool clamps the result to
    // 0.
    val maxRecruit = remember(laborResource, foodResource, medicalResource) {
        val laborRoom = (laborResource?.storageCap?.toInt() ?: 100) - (laborResource?.currentAmount?.toInt() ?: 0)
        val foodLimit = (foodResource?.currentAmount?.toInt() ?: 0) / 10
        val medicalLimit = (medicalResource?.currentAmount?.toInt() ?: 0) / 5
        minOf(laborRoom, foodLimit, medicalLimit, 50).coerceAtLeast(0)
    }
    
    // Costs scale linearly with the chosen count, using the same 10 and 5 divisors that bound
    // maxRecruit above.
    val foodCost = recruitCount * 10
    val medicalCost = recruitCount * 5
    
    // Compares the costs of the current count against stock. When maxRecruit is 0 the count stays
    // at 1, so this can be false. It then turns the cost card and its text to the error style.
    val canAfford = (foodResource?.currentAmount?.toInt() ?: 0) >= foodCost &&
                    (medicalResource?.currentAmount?.toInt() ?: 0) >= medicalCost
    
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(text = "招募劳动力")
        },
        text = {
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = "当前劳动力：${laborResource?.currentAmount?.toInt() ?: 0} / ${laborResource?.storageCap?.toInt() ?: 100}", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(8.dp))

                Text(text = "招募数量：$recruitCount", style = MaterialTheme.typography.bodyMedium)
                // The reasons are checked in order: labor at cap first, then food below 10, then
                // medical below 5. Only the first match is shown. The generic message covers any
                // other case where maxRecruit is 0 or less.
                if (maxRecruit <= 0) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = if ((laborResource?.currentAmount?.toInt() ?: 0) >= (laborResource?.storageCap?.toInt() ?: 100)) {
                            "⚠️ 劳动力已达上限，请先建造或升级住宅"
                        } else if ((foodResource?.currentAmount?.toInt() ?: 0) < 10) {
                            "⚠️ 食物不足（当前 ${foodResource?.currentAmount?.toInt() ?: 0}，需要至少 10）"
                        } else if ((medicalResource?.currentAmount?.toInt() ?: 0) < 5) {
                            "⚠️ 医疗不足（当前 ${medicalResource?.currentAmount?.toInt() ?: 0}，需要至少 5）"
                        } else {
                            "⚠️ 无法招募"
                        },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The range falls back to 1f..1f when nothing can be recruited, so it is never
                // empty; the slider is then disabled. Steps count the stops between the ends, so
                // max - 2 puts a stop on every integer, e.g. max 8 gives 6 steps and stops 1 to 8.
                Slider(
                    value = recruitCount.toFloat(),
                    onValueChange = { recruitCount = it.toInt().coerceIn(1, maxRecruit) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = maxRecruit > 0,
                    valueRange = 1f..maxRecruit.coerceAtLeast(1).toFloat(),
                    steps = (maxRecruit - 2).coerceAtLeast(0)
                )

                Spacer(Modifier.height(16.dp))
                // The card switches to the Damaged look whenever the selected count cannot be paid
                // for.
                WastelandCard(
                    modifier = Modifier.fillMaxWidth(),
                    condition = if (canAfford) CardCondition.Normal else CardCondition.Damaged
                ) {
                    // Shown as cost over available stock, e.g. "食物：30 / 150" for three recruits
                    // with 150 food.
                    Text(
                        text = "食物：$foodCost / ${foodResource?.currentAmount?.toInt() ?: 0}",
                        color = if (canAfford) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Uses the same affordability flag as the food line, so both lines turn red
                    // together even if only one resource is short.
                    Text(
                        text = "医疗：$medicalCost / ${medicalResource?.currentAmount?.toInt() ?: 0}",
                        color = if (canAfford) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        },
        confirmButton = {
            WastelandButton(
                text = if (isRecruiting) "招募中..." else "招募 $recruitCount 人",
                onClick = {
                    isRecruiting = true
                    onConfirm(recruitCount)
                },
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.primary().copy(enabled = !isRecruiting && canAfford && maxRecruit > 0)
            )
        },
        dismissButton = {
            WastelandButton(
                text = "取消",
                onClick = onDismiss,
                config = ButtonConfig.secondary()
            )
        }
    )
}
