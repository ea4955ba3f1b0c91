/*
 * Shows a modal dialog where the player picks how many units to train, from 1 to 10, and sees the
 * labor and food that number costs against what is available. The chosen count lives in remembered
 * state inside the dialog. Each change recomposes the card, which recomputes both costs from the
 * per-unit GameConfig constants and hands them to ResourceCostRow. The dialog only reports a
 * result: confirming passes the count to onConfirm, while cancelling or dismissing calls
 * onDismiss, so showing and hiding the dialog is left to the caller.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * 训练确认对话框
 * 允许选择训练数量
 */
@Composable
fun TrainingDialog(
    availableLabor: Int,
    availableFood: Int,
    onConfirm: (count: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Count starts at 1 and is kept only while this dialog stays in the composition, so a dialog
    // the caller removes and shows again starts over at 1.
    var count by remember { mutableIntStateOf(1) }

    // Tapping outside the dialog or pressing back calls onDismiss, the same callback the cancel
    // button uses.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            // Costs scale linearly with count. With count 3, laborCost is three times
            // MIL_TRAIN_LABOR_COST. They are recomputed on every recomposition, so they always
            // match the count on screen.
            val laborCost = GameConfig.MIL_TRAIN_LABOR_COST * count
            val foodCost = GameConfig.MIL_TRAIN_FOOD_COST * count

            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    "训练确认",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )

                // 数量选择
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("训练数量:", modifier = Modifier.weight(1f))
                    // The lower bound of 1 is kept twice: the button is disabled at 1, and the
                    // click handler also checks, so count can never reach 0.
                    OutlinedButton(
                        onClick = { if (count > 1) count-- },
                        enabled = count > 1,
                    ) { Text("-") }
                    Text(
                        "$count",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The upper bound of 10 is kept only by the click handler. The button stays
                    // enabled at 10, and a tap there changes nothing.
                    OutlinedButton(
                        onClick = { if (count < 10) count++ },
                    ) { Text("+") }
                }

                // 资源需求
                Text("需要资源:", fontWeight = FontWeight.SemiBold)
                ResourceCostRow(
                    icon = Icons.Default.People,
                    resourceName = "劳动力",
                    amount = laborCost,
                    available = availableLabor,
                    color = Color(0xFF2196F3),
                )
                ResourceCostRow(
                    icon = Icons.Default.Restaurant,
                    resourceName = "粮食",
                    amount = foodCost,
                    available = availableFood,
                    color = Color(0xFF4CAF50),
                )

                // 按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    OutlinedButton(onClick = onDismiss) { Text("取消") }
                    Spacer(Modifier.width(8.dp))
                    // Only the count is reported; the labor and food costs computed above stay
                    // inside the dialog.
                    Button(onClick = { onConfirm(count) }) { Text("确认训练") }
                }
            }
        }
    }
}

/**
 * Shows one resource as "name: amount / available" next to its tinted icon. When amount exceeds
 * available, the text uses the theme's error color. An equal supply counts as enough: with amount
 * 10 and available 10, the row keeps the onSurface color.
 */
@Composable
private fun ResourceCostRow(
    icon: ImageVector,
    resourceName: String,
    amount: Int,
    available: Int,
    color: Color,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = icon,
            contentDescription = resourceName,
            modifier = Modifier.size(20.dp),
            tint = color,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            "$resourceName: $amount / $available",
            style = MaterialTheme.typography.bodyMedium,
            color = if (amount > available) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurface,
        )
        // This uses the same strict comparison as the text color above, so the extra error label
        // and the error-colored text always appear together.
        if (amount > available) {
            Spacer(Modifier.width(8.dp))
            Text(
                "不足",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
