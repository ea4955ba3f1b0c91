/*
 * Presents wounded units as a checklist inside a dialog and returns the chosen ones to onConfirm.
 * The selection is a set of unit ids held in local state, rebuilt with every unit selected
 * whenever a different units list is passed in. Confirm filters the original list by that set, so
 * callers receive units in their given order. The dialog itself deducts nothing.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dorlanor.domain.model.InjuryLevel

/**
 * 治疗对话框
 * 列出受伤单位，勾选后确认治疗（轻伤 5 医疗物资，重伤 10 医疗物资）
 */
@Composable
fun TreatmentDialog(
    units: List<MilitaryUnitItem>,
    onConfirm: (selectedUnits: List<MilitaryUnitItem>) -> Unit,
    onDismiss: () -> Unit,
) {
    // All wounded units start selected; the set holds unit ids.
    var selectedIds by remember(units) { mutableStateOf(units.map { it.id }.toSet()) }

    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    "治疗伤兵",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )

                // With no units the selection starts empty, so the confirm button below is
                // disabled as well.
                if (units.isEmpty()) {
                    Text(
                        "暂无受伤单位",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    units.forEach { unit ->
                        val checked = unit.id in selectedIds
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each toggle assigns a new set, with the id added or removed, which
                            // triggers recomposition. Units that share an id toggle together.
                            Checkbox(
                                checked = checked,
                                onCheckedChange = { isChecked ->
                                    selectedIds = if (isChecked) selectedIds + unit.id else selectedIds - unit.id
                                },
                            )
                            // Cost shown per unit: light injuries cost 5 medical supplies, severe 10.
                            val (label, cost) = if (unit.injuryLevel == InjuryLevel.LIGHT) "轻伤" to 5 else "重伤" to 10
                            // Any injury level other than LIGHT falls into the 10-supply branch
                            // above. The text shows only per-unit costs; no total is computed
                            // here.
                            Text(
                                "$label · 战斗力 ${unit.combatPower} · 医疗物资 $cost",
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel calls the same callback as dismissing the dialog by tapping outside
                    // it or pressing back.
                    OutlinedButton(onClick = onDismiss) { Text("取消") }
                    Spacer(Modifier.width(8.dp))
                    // Disabled when nothing is checked, so onConfirm never receives an empty list.
                    // For example, units A, B and C with B unchecked give [A, C].
                    Button(
                        onClick = { onConfirm(units.filter { it.id in selectedIds }) },
                        enabled = selectedIds.isNotEmpty(),
                    ) { Text("确认治疗") }
                }
            }
        }
    }
}
