/*
 * Shows which technologies a given technology depends on and how far each has been researched. The
 * public indicator looks up each prerequisite id in the full technology list and passes every
 * match to a private row composable. That row takes its icon, tint and label from the research
 * status, and its name from a fixed id-to-name table with a word-by-word fallback. Completed
 * prerequisites also get a short green bar at the end of their row.
 */
package com.dorlanor.ui.technology.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.theme.color.WastelandColors

@Composable
fun TechPrerequisiteIndicator(
    technology: Technology,
    allTechnologies: List<Technology>,
    modifier: Modifier = Modifier
) {
    // With no prerequisites nothing is emitted, not even the heading, so the indicator takes no
    // space.
    if (technology.prerequisites.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = "前置科技",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Rows follow the order of the prerequisites list. An id with no match in allTechnologies
        // is skipped without notice, so the heading can appear above no rows at all. Each id is a
        // linear search, so the cost is prerequisites × technologies. A duplicated id shows twice,
        // because find returns the first matching technology each time.
        technology.prerequisites.forEach { prereqId ->
            val prereq = allTechnologies.find { it.id == prereqId }
            if (prereq != null) {
                PrerequisiteTechItem(technology = prereq)
            }
        }
    }
}

@Composable
private fun PrerequisiteTechItem(technology: Technology) {
    val statusColor = StatusColors.getTechStatus(technology.status)
    // This when is used as an expression, so it must cover every ResearchStatus. A new enum value
    // will not compile until a branch is added here. All branches take the same statusColor, and
    // the three unlocked states share the check icon, so only the label tells them apart.
    val (iconName, iconColor, statusText) = when (technology.status) {
        ResearchStatus.COMPLETED -> Triple(Icons.Default.CheckCircle, statusColor, "已完成")
        ResearchStatus.RESEARCHING -> Triple(Icons.Default.CheckCircle, statusColor, "研究中")
        ResearchStatus.AVAILABLE -> Triple(Icons.Default.CheckCircle, statusColor, "可研究")
        ResearchStatus.LOCKED -> Triple(Icons.Default.Lock, statusColor, "未解锁")
    }

    val name = getTechnologyDisplayName(technology.id)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24dp circle filled with the status color at 20% alpha frames the 16dp icon, which is
        // drawn in the full color.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(iconColor.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                iconName,
                contentDescription = statusText,
                modifier = Modifier.size(16.dp),
                tint = iconColor
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the text column all leftover width, which pushes the completion bar to
        // the row's trailing edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = name,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = statusText,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // The bar appears only for COMPLETED. Other states leave the text column to fill the row.
        if (technology.status == ResearchStatus.COMPLETED) {
            HorizontalLine()
        }
    }
}

@Composable
private fun HorizontalLine() {
    // The bar is a fixed 40×2dp pill, with ends rounded by CircleShape. It uses the success color
    // at half alpha no matter what statusColor is.
    Box(
        modifier = Modifier
            .width(40.dp)
            .height(2.dp)
            .background(WastelandColors.success.copy(alpha = 0.5f), CircleShape)
    )
}

@Composable
fun TechTreeCanvas(
    technologies: List<Technology>,
    modifier: Modifier = Modifier
) {
    // Empty container; nothing is drawn yet
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
    }
}

/**
 * Listed ids return fixed names. Any other id is split on underscores and each part is mapped or
 * kept. For example, "agriculture_4_master" becomes "农业 4 master", since only the first part is in
 * the table.
 */
private fun getTechnologyDisplayName(techId: String): String {
    return when (techId) {
        "agri_basic_plow" -> "基础犁耕"
        "agri_crop_rotation" -> "作物轮作"
        "agri_fertilizer" -> "有机肥料"
        "agriculture_1_basic" -> "农业科技I"
        "agriculture_2_advanced" -> "农业科技II"
        "agriculture_3_expert" -> "农业科技III"
        "ind_basic_tools" -> "基础工具"
        "ind_water_wheel" -> "水车灌溉"
        "ind_mechanization" -> "机械化生产"
        "industrial_1_basic" -> "工业科技I"
        "industrial_2_advanced" -> "工业科技II"
        "industrial_3_expert" -> "工业科技III"
        "mil_basic_training" -> "基础训练"
        "mil_tactics" -> "战术指挥"
        "mil_weapon_smithing" -> "武器锻造"
        "military_1_basic" -> "军事科技I"
        "military_2_advanced" -> "军事科技II"
        "military_3_expert" -> "军事科技III"
        "medi_herbal_medicine" -> "草药医学"
        "medi_vaccination" -> "疫苗接种"
        "medi_advanced_surgery" -> "高级外科"
        "medical_1_basic" -> "医疗科技I"
        "medical_2_advanced" -> "医疗科技II"
        "medical_3_expert" -> "医疗科技III"
        "soc_writing" -> "文字系统"
        "soc_trade" -> "贸易网络"
        "soc_education" -> "普及教育"
        "social_1_basic" -> "社会科技I"
        "social_2_advanced" -> "社会科技II"
        "social_3_expert" -> "社会科技III"
        // Unknown ids: translate each underscore-separated part
        else -> techId
            .split("_")
            .joinToString(" ") {
                // Matching is exact and case-sensitive, so "Basic" or "BASIC" passes through
                // unchanged.
                when (it) {
                    "basic" -> "基础"
                    "advanced" -> "进阶"
                    "expert" -> "专家"
                    "1" -> "I"
                    "2" -> "II"
                    "3" -> "III"
                    "agriculture" -> "农业"
                    "military" -> "军事"
                    "medical" -> "医疗"
                    "industrial" -> "工业"
                    "social" -> "社会"
                    else -> it
                }
            }
    }
}
