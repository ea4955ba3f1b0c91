/*
 * Renders the dialog that reports the outcome of one exploration from an ExplorationResult. The
 * top-level composable works out two flags once: whether a real combat took place and whether the
 * unit is injured. These flags decide which private cards appear, always in a fixed top-to-bottom
 * order: combat result, casualties, rewards, unit status, treatment hint. Each card reads only the
 * values passed to it and holds no state, so every recomposition shows exactly the result it is
 * given. Dismissal and the optional export action go back to the caller through its callbacks.
 */
package com.dorlanor.ui.common

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.ResourceReward
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.theme.color.ResourceColors
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * 战斗报告对话框组件
 * 显示探索/战斗结果详情，包括战斗胜负、伤亡情况、资源奖励
 */
@Composable
fun CombatReportDialog(
    result: ExplorationResult,
    onDismiss: () -> Unit,
    onExportReport: (() -> Unit)? = null
) {
    val combatResult = result.combatResult
    // A null result and CombatResult.NO_COMBAT both count as no combat. This one flag controls the
    // export button, the title wording, and the result and casualty cards, so all of them agree.
    val combatOccurred = combatResult != null && combatResult != CombatResult.NO_COMBAT
    // Treatment depends on the unit status alone, not on the casualty status. The hint can
    // therefore appear even when no combat card is shown.
    val needsTreatment = result.unitStatus == MilitaryUnitStatus.INJURED

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The export button appears only when there was a combat to report and the caller
                // passed a callback. Passing null hides it even after a fight.
                if (combatOccurred && onExportReport != null) {
                    Button(
                        onClick = onExportReport,
                        modifier = Modifier.padding(end = 8.dp)
                    ) {
                        Text("📋 上报")
                    }
                }
                // The corner close button calls the same onDismiss as the dialog's own dismiss
                // request, so callers handle one dismissal path.
                IconButton(onClick = onDismiss) {
                    Text("✕")
                }
            }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The heading switches between the combat-report and exploration-complete wording
                // using the same combatOccurred flag.
                Text(
                    text = if (combatOccurred) "战斗报告" else "探索完成",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // 战斗结果区域
                if (combatOccurred) {
                    // combatOccurred is true only when combatResult is non-null, so this assertion
                    // holds whenever the branch runs.
                    CombatResultCard(combatResult!!)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // 伤亡报告区域
                if (combatOccurred && combatResult!!.casualtyStatus != CasualtyStatus.NONE) {
                    // The assertion in the condition lets the compiler smart-cast combatResult to
                    // non-null here. NONE is filtered out above, so this card only appears when a
                    // casualty actually occurred.
                    CasualtyStatusCard(combatResult.casualtyStatus)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // 资源奖励区域
                if (result.rewards.isNotEmpty()) {
                    // combatResult is passed on even when it is null or NO_COMBAT, because
                    // RewardsCard repeats the combat check before adding its multiplier line. No
                    // spacer follows this card, unlike the cards above it.
                    RewardsCard(result.rewards, combatResult)
                }

                // 单位状态区域
                UnitStatusCard(result.unitStatus, result.injuryLevel)

                // 医疗提示（如果需要治疗）
                if (needsTreatment) {
                    Spacer(modifier = Modifier.height(16.dp))
                    TreatmentHintCard()
                }
            }
        }
    )
}

/**
 * 战斗结果卡片
 */
@Composable
private fun CombatResultCard(result: CombatResult) {
    // One color, chosen by the victory flag, drives the tinted background at 15% opacity, the icon
    // tint and the headline, so all three always match.
    val resultColor = StatusColors.getCombatResult(result.victory)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = resultColor.copy(alpha = 0.15f)
        ),
        border = BorderStroke(1.dp, WastelandColors.border)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = if (result.victory) Icons.Default.CheckCircle else Icons.Default.MilitaryTech,
                contentDescription = null,
                tint = resultColor,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = if (result.victory) "战斗胜利" else "战斗失败",
                    style = MaterialTheme.typography.titleLarge,
                    color = resultColor,
                    fontWeight = FontWeight.Bold
                )
                // Prints both bounds of the bonus range to one decimal place. For example, a range
                // from 1.0 to 1.5 renders as 1.0x - 1.5x. The format uses the default locale, so
                // the decimal separator can differ between devices.
                Text(
                    text = "奖励加成: ${"%.1f".format(result.rewardBonusRange.start)}x - ${"%.1f".format(result.rewardBonusRange.endInclusive)}x",
                    style = MaterialTheme.typography.bodyMedium,
                    color = WastelandColors.onSurface
                )
            }
        }
    }
}

/**
 * 伤亡状态卡片
 */
@Composable
private fun CasualtyStatusCard(status: CasualtyStatus) {
    // This when is an expression with no else branch, so it must cover every CasualtyStatus. A new
    // status will not compile until it gets a color here and a label below.
    val statusColor = when (status) {
        CasualtyStatus.NONE -> WastelandColors.success
        CasualtyStatus.LIGHT_INJURED -> WastelandColors.caution
        CasualtyStatus.SEVERE_INJURED -> WastelandColors.woundMedium
        CasualtyStatus.DECEASED -> WastelandColors.death
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = WastelandColors.card
        ),
        border = BorderStroke(1.dp, WastelandColors.border)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.Healing,
                contentDescription = null,
                tint = statusColor,
                modifier = Modifier.size(28.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = when (status) {
                    CasualtyStatus.NONE -> "无伤亡"
                    // The medical costs shown in these labels are literal text in this UI, not
                    // values read from the result.
                    CasualtyStatus.LIGHT_INJURED -> "轻伤 - 需5医疗资源治疗"
                    CasualtyStatus.SEVERE_INJURED -> "重伤 - 需10医疗资源治疗"
                    CasualtyStatus.DECEASED -> "单位阵亡"
                },
                style = MaterialTheme.typography.bodyLarge,
                color = statusColor,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 资源奖励卡片
 */
@Composable
private fun RewardsCard(rewards: List<ResourceReward>, combatResult: CombatResult?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = WastelandColors.card
        ),
        border = BorderStroke(1.dp, WastelandColors.border)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "资源奖励",
                style = MaterialTheme.typography.titleMedium,
                color = WastelandColors.onBackground,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each reward gets its own row plus a 4dp gap, in list order. Several rewards of the
            // same type appear as separate rows, not merged.
            rewards.forEach { reward ->
                RewardItem(reward)
                Spacer(modifier = Modifier.height(4.dp))
            }
            // This is the same no-combat test the dialog uses. calculateRewardMultiplier gives a
            // single value printed to one decimal, so 1.5 shows as 1.5x. The result card above
            // shows the range instead.
            if (combatResult != null && combatResult != CombatResult.NO_COMBAT) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "战斗奖励加成: ${"%.1f".format(combatResult.calculateRewardMultiplier())}x",
                    style = MaterialTheme.typography.bodySmall,
                    color = WastelandColors.onSurface
                )
            }
        }
    }
}

/**
 * 单个奖励项
 */
@Composable
private fun RewardItem(reward: ResourceReward) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Maps each resource type to its display name with no else branch. Adding a ResourceType
        // therefore forces a new label here.
        val resourceName = when (reward.type) {
            ResourceType.FOOD -> "食物"
            ResourceType.MEDICAL -> "医疗"
            ResourceType.EDUCATION -> "教育"
            ResourceType.FAITH -> "信仰"
            ResourceType.MILITARY -> "军事物资"
            ResourceType.LABOR -> "劳动力"
        }
        Text(
            text = resourceName,
            style = MaterialTheme.typography.bodyMedium,
            color = WastelandColors.onSurface,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Amounts are printed raw with a leading plus sign, so an amount of 12 shows as +12.
        Text(
            text = "+${reward.amount}",
            style = MaterialTheme.typography.bodyMedium,
            color = WastelandColors.success,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 单位状态卡片
 */
@Composable
private fun UnitStatusCard(status: MilitaryUnitStatus, level: InjuryLevel?) {
    // StatusColors picks the text color from the unit status, so an injured or deceased unit is
    // colored consistently with other status displays that use it.
    val statusColor = StatusColors.getMilitaryStatus(status)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = WastelandColors.card
        ),
        border = BorderStroke(1.dp, WastelandColors.border)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val statusText = when (status) {
                MilitaryUnitStatus.IDLE -> "单位状态: 空闲"
                MilitaryUnitStatus.EXPLORING -> "单位状态: 探索中"
                // Only the injured case uses the injury level. When level is null, the unknown
                // placeholder replaces the level's name.
                MilitaryUnitStatus.INJURED -> "单位状态: 受伤 (${level?.name ?: "未知"})"
                MilitaryUnitStatus.DECEASED -> "单位状态: 阵亡"
            }
            Text(
                text = statusText,
                style = MaterialTheme.typography.bodyMedium,
                color = statusColor,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 医疗治疗提示卡片
 */
@Composable
private fun TreatmentHintCard() {
    // This card is shown only when the unit status is INJURED. It is static and has no click
    // action; it only tells the player in text where to go for treatment.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = WastelandColors.woundLight.copy(alpha = 0.15f)
        ),
        border = BorderStroke(1.dp, WastelandColors.woundMedium.copy(alpha = 0.5f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon uses the medical resource color, linking the hint visually to the resource
            // that pays for treatment.
            Icon(
                imageVector = Icons.Default.MedicalServices,
                contentDescription = null,
                tint = ResourceColors.Medical,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "单位受伤，前往医疗资源页面进行治疗",
                style = MaterialTheme.typography.bodySmall,
                color = WastelandColors.onSurface
            )
        }
    }
}
