/*
 * Defines the display model for one military unit and the Compose card that renders it. The card
 * picks its background from the unit's status. Its top row shows a status badge, the combat power
 * and an equipped check, an injured unit gets an injury row below that, and the equip and treat
 * buttons sit at the bottom. Tapping the card reports the unit ID through onSelectionToggle, and
 * the buttons report it through onEquipClick and onTreatClick. The card holds no state of its own,
 * so the caller decides selection through isSelected.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Healing
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * 军事单位项
 */
data class MilitaryUnitItem(
    val id: String,
    val status: MilitaryUnitStatus,
    val isEquipped: Boolean,
    val combatPower: Int,
    val injuryLevel: InjuryLevel? = null,
    val canDispatch: Boolean = false,  // 是否可派遣（仅空闲单位）
    val canTreat: Boolean = false      // 是否可治疗（仅受伤单位）
)

/**
 * 军事单位列表项
 */
@Composable
fun MilitaryUnitItem(
    unit: MilitaryUnitItem,
    onEquipClick: (String) -> Unit = {},
    onTreatClick: (String) -> Unit = {},
    onSelectionToggle: (String) -> Unit = {},
    isSelected: Boolean = false,
    modifier: Modifier = Modifier
) {
    // 受伤/阵亡单位显示背景色
    val cardColor = when (unit.status) {
        // Injured units get a light caution tint and dead units a light disabled tint, both at 15%
        // alpha; every other status uses the normal card color.
        MilitaryUnitStatus.INJURED -> WastelandColors.caution.copy(alpha = 0.15f)
        MilitaryUnitStatus.DECEASED -> WastelandColors.disabled.copy(alpha = 0.15f)
        else -> WastelandColors.card
    }

    // Clicking anywhere on the card reports the unit ID through onSelectionToggle. The card does
    // not track selection itself, so the border changes only when the caller passes a new
    // isSelected back in.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onSelectionToggle(unit.id) },
        colors = CardDefaults.cardColors(containerColor = cardColor),
        border = if (isSelected) {
            // Selection is shown only by the border: a selected card gets a 2dp border in the info
            // color, against 1dp in the plain border color.
            BorderStroke(2.dp, WastelandColors.info)
        } else {
            BorderStroke(1.dp, WastelandColors.border)
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // 第一行：状态标签 + 战斗力 + 已装备标记
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 状态标签
                StatusBadge(unit.status)

                Spacer(Modifier.width(12.dp))

                // 战斗力
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.MilitaryTech,
                        contentDescription = "战斗力",
                        modifier = Modifier.size(20.dp),
                        tint = WastelandColors.warning
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = unit.combatPower.toString(),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                // The weighted spacer takes all leftover width in the row, which pushes the
                // equipped check icon to the right edge; without it the icon would sit right after
                // the combat power.
                Spacer(Modifier.weight(1f))

                // 已装备标记（已装备时显示）
                if (unit.isEquipped) {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = "已装备",
                        modifier = Modifier.size(20.dp),
                        tint = WastelandColors.success
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // 伤势状态（仅受伤单位显示）
            if (unit.status == MilitaryUnitStatus.INJURED && unit.injuryLevel != null) {
                // The injury row needs both INJURED status and a non-null injuryLevel, so an
                // injured unit without a level shows no row. One color from getUnitCondition tints
                // both the icon and the label, and any level other than LIGHT is labelled as a
                // heavy injury.
                val unitCondition = StatusColors.getUnitCondition(unit.injuryLevel)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Healing,
                        contentDescription = "受伤",
                        modifier = Modifier.size(16.dp),
                        tint = unitCondition
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = if (unit.injuryLevel == InjuryLevel.LIGHT) "轻伤" else "重伤",
                        color = unitCondition,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(Modifier.height(4.dp))
            }

            // 操作按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // 装备按钮（空闲且未装备单位显示）
                if (!unit.isEquipped && unit.status == MilitaryUnitStatus.IDLE) {
                    // Equip appears only for idle units that are not yet equipped. For items built
                    // by toMilitaryUnitItems, canTreat is true only for injured units, so this
                    // button and the treat button never show together.
                    OutlinedButton(
                        onClick = { onEquipClick(unit.id) },
                        enabled = true
                    ) {
                        Text("装备")
                    }
                    Spacer(Modifier.width(8.dp))
                }

                // 治疗按钮（可治疗单位显示）
                if (unit.canTreat) {
                    // Treat depends on the canTreat flag rather than on the status, so an item
                    // built by hand with canTreat set shows the button whatever its status.
                    OutlinedButton(
                        onClick = { onTreatClick(unit.id) },
                        enabled = true
                    ) {
                        Text("治疗")
                    }
                }
            }
        }
    }

}

/**
 * Maps the status to a label and to one color, used for the text and, at 15% alpha, for the
 * rounded background behind it.
 */
@Composable
private fun StatusBadge(status: MilitaryUnitStatus) {
    val statusColor = StatusColors.getMilitaryStatus(status)
    // The when is used as a value with no else branch, so it must list every MilitaryUnitStatus;
    // adding a status value stops this from compiling until a label is added here.
    val text = when (status) {
        MilitaryUnitStatus.INJURED -> "受伤"
        MilitaryUnitStatus.DECEASED -> "阵亡"
        MilitaryUnitStatus.IDLE -> "空闲"
        MilitaryUnitStatus.EXPLORING -> "外出中"
    }
    Surface(
        shape = MaterialTheme.shapes.small,
        color = statusColor.copy(alpha = 0.15f)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = statusColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
