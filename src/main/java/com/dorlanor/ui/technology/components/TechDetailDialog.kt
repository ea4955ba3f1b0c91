/*
 * Shows a modal dialog with one technology's details: its name, status, bonus, prerequisites,
 * cost, research time, and a button chosen by its status. TechDetailDialog looks up the display
 * name, then wraps TechDetailCardContent in a Dialog and a WastelandCard. The content reads the
 * progress value once and passes it to both StatusRow and TimeRow, so the bar and the remaining
 * time always use the same number. Every row composable is stateless and draws only from its
 * parameters. The caller's onDismiss and onStartResearch callbacks pass unchanged down to
 * ActionButtons, where they are the only effects this code triggers.
 */
package com.dorlanor.ui.technology.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyBonus
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition

/**
 * 科技详情对话框
 */
@Composable
fun TechDetailDialog(
    technology: Technology,
    prerequisites: List<Technology> = emptyList(),
    onDismiss: () -> Unit,
    onStartResearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 获取科技显示信息
    val techName = getTechnologyDisplayName(technology.id)

    // Dialog calls onDismiss on a back press or an outside tap, and the close buttons call the
    // same callback, so every way of closing ends in the caller's handler.
    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier starts the chain, so anything it sets is applied before the
        // fillMaxWidth and padding added here.
        WastelandCard(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            condition = CardCondition.Normal
        ) {
            // The name is resolved in the outer function and passed in, so this content never does
            // the id lookup itself.
            TechDetailCardContent(
                technology = technology,
                onStartResearch = onStartResearch,
                onDismiss = onDismiss,
                techName = techName,
                prerequisites = prerequisites
            )
        }
    }
}

/**
 * 科技详情卡片内容：名称、状态、加成、前置科技、成本、时间和操作按钮
 */
@Composable
internal fun TechDetailCardContent(
    technology: Technology,
    onStartResearch: () -> Unit,
    onDismiss: () -> Unit,
    techName: String,
    prerequisites: List<Technology>
) {
    // This is a nullable Float shared by the status and time rows; both skip their progress
    // display when it is null.
    val progress = technology.getProgress()
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = techName,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        StatusRow(status = technology.status, progress = progress)
        BonusRow(bonus = technology.bonus)
        // When the list is empty, which is the default from TechDetailDialog, the whole
        // prerequisites section is left out rather than shown with only its heading.
        if (prerequisites.isNotEmpty()) {
            PrerequisitesRow(prerequisites = prerequisites)
        }
        CostRow(cost = technology.cost)
        // The research time is passed as its seconds value truncated to Int, because TimeRow does
        // whole-second hour and minute arithmetic.
        TimeRow(
            researchTime = technology.researchTime.seconds.toInt(),
            status = technology.status,
            progress = progress
        )
        ActionButtons(
            status = technology.status,
            onStartResearch = onStartResearch,
            onDismiss = onDismiss
        )
    }
}

/**
 * 根据科技ID返回显示名称
 */
private fun getTechnologyDisplayName(techId: String): String {
    // Known ids map to fixed names. Any other id is split on underscores, the first character of
    // each part is uppercased, and the parts are joined with spaces, e.g. "mil_siege_engines"
    // becomes "Mil Siege Engines". Doubled underscores leave empty parts, so "a__b" becomes "A
    // B".
    return when (techId) {
        "agriculture_1_basic" -> "农业科技I"
        "agriculture_2_advanced" -> "农业科技II"
        "agriculture_3_expert" -> "农业科技III"
        "medical_1_basic" -> "医疗科技I"
        "medical_2_advanced" -> "医疗科技II"
        "medical_3_expert" -> "医疗科技III"
        "industrial_1_basic" -> "工业科技I"
        "industrial_2_advanced" -> "工业科技II"
        "industrial_3_expert" -> "工业科技III"
        "military_1_basic" -> "军事科技I"
        "military_2_advanced" -> "军事科技II"
        "military_3_expert" -> "军事科技III"
        "social_1_basic" -> "社会科技I"
        "social_2_advanced" -> "社会科技II"
        "social_3_expert" -> "社会科技III"
        // 特定科技名称映射
        "agri_basic_plow" -> "基础犁耕"
        "agri_crop_rotation" -> "作物轮作"
        "agri_fertilizer" -> "有机肥料"
        "medi_herbal_medicine" -> "草药医学"
        "medi_vaccination" -> "疫苗接种"
        "medi_advanced_surgery" -> "高级外科"
        "ind_basic_tools" -> "基础工具"
        "ind_water_wheel" -> "水车灌溉"
        "ind_mechanization" -> "机械化生产"
        "mil_basic_training" -> "基础训练"
        "mil_weapon_smithing" -> "武器锻造"
        "mil_tactics" -> "战术指挥"
        "soc_writing" -> "文字系统"
        "soc_trade" -> "贸易网络"
        "soc_education" -> "普及教育"
        else -> techId.split("_").joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
    }
}

@Composable
internal fun StatusRow(
    status: ResearchStatus,
    progress: Float?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "状态：",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        when (status) {
            ResearchStatus.RESEARCHING -> {
                // If progress is null while researching, the row shows only the "状态：" label with
                // nothing beside it.
                progress?.let {
                    Column {
                        // The bar expects a fraction of 0 to 1 of the research done.
                        LinearProgressIndicator(
                            progress = it,
                            modifier = Modifier.width(120.dp)
                        )
                        // The percentage is truncated, not rounded: a progress of 0.456 shows
                        // "45%".
                        Text(
                            text = "${(it * 100).toInt()}%",
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            ResearchStatus.COMPLETED -> {
                // The chips have empty onClick handlers, so they work as status badges and tapping
                // them does nothing.
                SuggestionChip(
                    onClick = {},
                    label = { Text("✅ 已完成") }
                )
            }
            ResearchStatus.AVAILABLE -> {
                SuggestionChip(
                    onClick = {},
                    label = { Text("🔬 可研究") }
                )
            }
            ResearchStatus.LOCKED -> {
                SuggestionChip(
                    onClick = {},
                    label = { Text("🔒 未解锁") }
                )
            }
        }
    }
}

@Composable
internal fun BonusRow(bonus: TechnologyBonus) {
    Column {
        Text(
            text = "加成效果：",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))

        // This when is used as an expression with no else, so it compiles only while its branches
        // cover every TechnologyBonus case. A new bonus type needs a branch here. For example, a
        // ProductionEfficiency with bonusPercent 15 reads as the resource name followed by "生产效率
        // +15%".
        val bonusText = when (bonus) {
            is TechnologyBonus.ProductionEfficiency -> {
                "${bonus.resourceType.displayName}生产效率 +${bonus.bonusPercent}%"
            }
            is TechnologyBonus.StorageCapacity -> {
                "资源存储上限 +${bonus.additionalCapacity}"
            }
            is TechnologyBonus.LaborCapacity -> {
                "劳动力上限 +${bonus.additionalLabor}"
            }
            is TechnologyBonus.TrainingSpeed -> {
                "军事训练速度 +${bonus.bonusPercent}%"
            }
            is TechnologyBonus.CombatPower -> {
                "军事单位战斗力 +${bonus.bonusPercent}%"
            }
            is TechnologyBonus.BuildingLevelCap -> {
                "${bonus.buildingType.displayName}等级上限提升至${bonus.newMaxLevel}"
            }
        }

        Text(
            text = bonusText,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
internal fun PrerequisitesRow(prerequisites: List<Technology>) {
    Column {
        Text(
            text = "前置科技：",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))

        prerequisites.forEach { tech ->
            val statusColor = StatusColors.getTechStatus(tech.status)
            // This shows only the last underscore-separated part of the id, not the display name,
            // so "agri_crop_rotation" shows as "rotation". split always returns at least one
            // element, so lastOrNull never yields null here.
            Text(
                text = "• ${tech.id.split("_").lastOrNull()}",
                style = MaterialTheme.typography.bodySmall,
                color = statusColor
            )
        }
    }
}

@Composable
internal fun CostRow(cost: Map<ResourceType, Int>) {
    Column {
        Text(
            text = "研究成本：",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))

        // Entries are listed in the map's iteration order. An empty map leaves only the heading.
        cost.forEach { (resourceType, amount) ->
            Text(
                text = "• ${resourceType.displayName}: $amount",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
internal fun TimeRow(researchTime: Int, status: ResearchStatus, progress: Float?) {
    Column {
        Text(
            text = "研究时间：",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))

        // For the total, seconds are broken into whole hours and leftover minutes, and any
        // remaining seconds are dropped: 5430 s gives 1 hour and 30 minutes, and the last 30 s are
        // not shown.
        val hours = researchTime / 3600
        val minutes = (researchTime % 3600) / 60

        // The remaining time is shown only while researching with a known progress. In every other
        // case, including a null progress, the full total is shown.
        if (status == ResearchStatus.RESEARCHING && progress != null) {
            // The remaining time is the total scaled by the unfinished fraction, truncated to
            // whole seconds. For example, 7200 s at progress 0.25 gives 5400 s, which shows as 1
            // hour and 0 minutes... more precisely 1 hour and 30 minutes.
            val remainingSeconds = (researchTime * (1.0f - progress)).toLong().toInt()
            val remainingHours = remainingSeconds / 3600
            val remainingMinutes = (remainingSeconds % 3600) / 60

            Text(
                text = "预计剩余：${remainingHours}小时${remainingMinutes}分钟",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        } else {
            Text(
                text = "总计：${hours}小时${minutes}分钟",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
internal fun ActionButtons(
    status: ResearchStatus,
    onStartResearch: () -> Unit,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.Top
    ) {
        // Only AVAILABLE offers a start button. The LOCKED, RESEARCHING and COMPLETED branches
        // each show a close button that calls onDismiss. The buttons are aligned to the end of the
        // row.
        when (status) {
            ResearchStatus.LOCKED -> {
                WastelandButton(
                    text = "关闭",
                    onClick = onDismiss,
                    config = ButtonConfig.secondary()
                )
            }
            ResearchStatus.AVAILABLE -> {
                // This button calls only onStartResearch and does not close the dialog itself, so
                // closing after a start is up to the caller.
                WastelandButton(
                    text = "开始研究",
                    onClick = onStartResearch,
                    config = ButtonConfig.primary()
                )
            }
            ResearchStatus.RESEARCHING -> {
                WastelandButton(
                    text = "关闭",
                    onClick = onDismiss,
                    config = ButtonConfig.secondary()
                )
            }
            ResearchStatus.COMPLETED -> {
                WastelandButton(
                    text = "关闭",
                    onClick = onDismiss,
                    config = ButtonConfig.secondary()
                )
            }
        }
    }
}
