/*
 * Draws one technology as a tech-tree node, in either a full 100dp card (TechNode) or a 60dp
 * circle (TechNodeCompact), picking the colour, icon and label from the technology's
 * ResearchStatus. TechNode gets its label from getTechShortName and gets its colour from
 * StatusColors. When the status is AVAILABLE, TechNode pulses its scale and a white overlay, and
 * it accepts clicks only when the caller passes isResearchable. TechNodeCompact uses
 * WastelandColors instead, can draw a selection ring and a whole-percent progress label, and
 * decides clickability from technology.isResearchable. The two composables share no state and
 * re-read the Technology on every recomposition.
 */
package com.dorlanor.ui.technology.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * 科技树单个节点组件
 *
 * 显示科技的图标、名称、状态和研究进度
 */
@Composable
fun TechNode(
    technology: Technology,
    isResearchable: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read on every recomposition without remember, so a status change recolours the card at once.
    val statusColor = StatusColors.getTechStatus(technology.status)

    // 显示名称 - 简化：使用remember缓存
    val displayName by remember(technology.id) {
        // The block reads no Compose state, so the remember key on technology.id is what triggers
        // a recompute. The name lookup therefore runs once per distinct id, not once per frame.
        derivedStateOf { getTechShortName(technology.id) }
    }

    // 阴影高度 - 简化：使用remember缓存
    val elevation by remember(isResearchable) {
        // Researchable nodes sit higher (8dp against 4dp). This follows the caller's flag, not the
        // technology's status.
        derivedStateOf { if (isResearchable) 8.dp else 4.dp }
    }

    // 动画效果（仅在可研究状态显示）- 简化：添加remember优化
    val shouldPulse = remember(technology.status) {
        // Pulsing depends only on status AVAILABLE and not on isResearchable, so a node can pulse
        // while its clicks are disabled.
        technology.status == ResearchStatus.AVAILABLE
    }

    // The transition is remembered on every composition, whatever the value of shouldPulse, so it
    // exists before either animation below is added.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // The scale runs from 1.0 to 1.1 over 1000ms and then back. A 100dp card is therefore drawn up
    // to 110dp wide. Modifier.scale only transforms the drawing, so the layout slot stays 100dp
    // and the card can spill over its neighbours.
    val scale = if (shouldPulse) {
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "scale"
        ).value
    } else 1f

    // The overlay opacity breathes between 0.3 and 0.6 in step with the scale. The value 0 is
    // never drawn, because the overlay only exists while pulsing.
    val alpha = if (shouldPulse) {
        infiniteTransition.animateFloat(
            initialValue = 0.3f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "alpha"
        ).value
    } else 0f

    // Order matters here: the size is fixed before scale, so the scale enlarges the drawn card
    // without changing its measured size. The clickable modifier is attached only when
    // isResearchable is true, so a locked node gives no ripple or click.
    Card(
        modifier = modifier
            .size(100.dp)
            .scale(scale)
            .then(if (isResearchable) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = statusColor
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = elevation
        )
    ) {
        // The Box stacks its children in order, so the pulse overlay is painted under the icon and
        // the name.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // 脉冲效果背景
            if (shouldPulse) {
                // The overlay is clipped to the same 12dp corner radius as the card, so its white
                // tint does not show past the card's rounded edges.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White.copy(alpha = alpha))
                )
            }

            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // 状态图标
                when (technology.status) {
                    // This branch and the three below cover all four statuses, so every node shows
                    // exactly one status glyph.
                    ResearchStatus.LOCKED -> {
                        Icon(
                            imageVector = Icons.Default.Lock,
                            contentDescription = "锁定",
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                    }
                    // The play glyph is tinted with statusColor on a white disc, so it matches the
                    // card background behind it.
                    ResearchStatus.AVAILABLE -> {
                        // 可研究状态
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(Color.White, CircleShape),
                            contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                            Text(
                                text = "▶",
                                style = MaterialTheme.typography.titleMedium,
                                color = statusColor,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    ResearchStatus.RESEARCHING -> {
                        // 简化：使用remember缓存progress
                        val progress by remember(technology.getProgress()) {
                            // A null progress becomes 0, which draws an empty ring. For example,
                            // 0.45 draws a 45% arc. The key is the progress value itself, so the
                            // cached value is replaced whenever the progress changes.
                            derivedStateOf { technology.getProgress() ?: 0f }
                        }
                        // Progress is passed as a lambda, so the indicator reads the delegated
                        // state when it draws.
                        CircularProgressIndicator(
                            progress = { progress },
                            modifier = Modifier.size(32.dp),
                            color = Color.White,
                            strokeWidth = 3.dp,
                            trackColor = Color.White.copy(alpha = 0.3f)
                        )
                    }
                    // The COMPLETED branch uses the same white-disc layout as AVAILABLE, but with
                    // a check mark in a larger typography style.
                    ResearchStatus.COMPLETED -> {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(Color.White, CircleShape),
                            contentAlignment = androidx.compose.ui.Alignment.Center
                        ) {
                            Text(
                                text = "✓",
                                style = MaterialTheme.typography.titleLarge,
                                color = statusColor,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // This spacer separates the status glyph from the name. The name is limited to one
                // line to fit inside the 100dp card.
                Spacer(modifier = Modifier.height(4.dp))

                // 科技名称
                Text(
                    text = displayName,
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White,
                    fontWeight = if (technology.status == ResearchStatus.AVAILABLE) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * 获取科技的短名称
 */
private fun getTechShortName(techId: String): String {
    // 科技ID到短名称的映射
    val techNameMap = mapOf(
        // 农业科技
        "agri_basic_plow" to "犁耕",
        "agri_crop_rotation" to "轮作",
        "agri_fertilizer" to "肥料",
        "agriculture_1_basic" to "农业I",
        "agriculture_2_advanced" to "农业II",
        "agriculture_3_expert" to "农业III",

        // 军事科技
        "mil_basic_training" to "训练",
        "mil_weapon_smithing" to "锻造",
        "mil_tactics" to "战术",
        "military_1_basic" to "军事I",
        "military_2_advanced" to "军事II",
        "military_3_expert" to "军事III",

        // 工业科技
        "ind_basic_tools" to "工具",
        "ind_water_wheel" to "水车",
        "ind_mechanization" to "机械",
        "industrial_1_basic" to "工业I",
        "industrial_2_advanced" to "工业II",
        "industrial_3_expert" to "工业III",

        // 社会科技
        "soc_writing" to "文字",
        "soc_education" to "教育",
        "soc_trade" to "贸易",
        "social_1_basic" to "社会I",
        "social_2_advanced" to "社会II",
        "social_3_expert" to "社会III",

        // 医学科技
        "medi_herbal_medicine" to "草药",
        "medi_vaccination" to "疫苗",
        "medi_advanced_surgery" to "外科",
        "medical_1_basic" to "医疗I",
        "medical_2_advanced" to "医疗II",
        "medical_3_expert" to "医疗III"
    )

    // An exact map hit wins. Otherwise the text after the last underscore is turned into a Roman
    // numeral or tier word, or cut to 4 characters. For example, "mining_2" gives "II",
    // "mining_expert" gives "专家", "medical_4_master" gives "mast", and an id with no underscore,
    // such as "radar", gives "rada". The map is rebuilt on every call, but callers reach this
    // function only when the id changes.
    return techNameMap[techId] ?: run {
        // 如果有映射，使用映射后的名称
        // 否则使用原始ID的后缀作为简写
        val idSuffix = techId.split("_").lastOrNull()
        idSuffix?.let {
            when (it) {
                "1" -> "I"
                "2" -> "II"
                "3" -> "III"
                "basic" -> "基础"
                "advanced" -> "进阶"
                "expert" -> "专家"
                else -> it.take(4)
            }
        } ?: "??"
    }
}

/**
 * 简化版科技节点
 */
@Composable
fun TechNodeCompact(
    technology: Technology,
    isSelected: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 简化：使用derivedStateOf缓存
    val statusColor by remember(technology.status) {
        // This when covers all four statuses, so it needs no else branch. The colour is recomputed
        // only when the status key changes.
        derivedStateOf {
            when (technology.status) {
                ResearchStatus.LOCKED -> WastelandColors.disabled
                ResearchStatus.AVAILABLE -> WastelandColors.info
                ResearchStatus.RESEARCHING -> WastelandColors.warning
                ResearchStatus.COMPLETED -> WastelandColors.success
            }
        }
    }

    // The progress is truncated, not rounded: 0.456 becomes 45.6, then 45, then "45%". A null
    // progress gives a null label.
    val progressText = remember(technology.getProgress()) {
        technology.getProgress()?.let { "${(it * 100).toInt()}%" }
    }

    // Clickability comes from technology.isResearchable, not from a parameter, so this node can
    // differ from TechNode for the same technology.
    Box(
        modifier = modifier
            .size(60.dp)
            .then(if (technology.isResearchable) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // 选中环
        if (isSelected) {
            // The ring is drawn first, so the 50dp status circle is painted over it.
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .border(
                        width = 3.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = CircleShape
                    )
            )
        }

        // 节点背景
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(statusColor, CircleShape),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The else branch covers AVAILABLE and RESEARCHING.
            when (technology.status) {
                ResearchStatus.LOCKED -> {
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = "锁定",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
                ResearchStatus.COMPLETED -> {
                    Text(
                        text = "✓",
                        style = MaterialTheme.typography.titleSmall,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
                else -> {
                    // A percent label appears only while RESEARCHING with non-null progress. A
                    // RESEARCHING node with no progress falls back to the play glyph, the same as
                    // AVAILABLE.
                    if (progressText != null && technology.status == ResearchStatus.RESEARCHING) {
                        Text(
                            text = progressText,
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White
                        )
                    } else {
                        // Unlike TechNode's white disc, this play glyph is drawn white directly on
                        // the status-coloured circle.
                        Text(
                            text = "▶",
                            style = MaterialTheme.typography.titleSmall,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
