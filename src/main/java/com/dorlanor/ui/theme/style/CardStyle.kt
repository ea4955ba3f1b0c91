package com.dorlanor.ui.theme.style

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.shape.AppShapes

/**
 * 卡牌视觉样式定义
 *
 * 每种样式对应卡牌的一种显示状态（正常、悬停、按下、损坏、废墟）。
 *
 * @property backgroundColor 卡牌背景颜色
 * @property borderColor 边框颜色
 * @property borderWidth 边框宽度（dp）
 * @property cornerRadius 圆角半径（dp）
 */
sealed class CardStyle(
    val backgroundColor: Color,
    val borderColor: Color,
    val borderWidth: Int = 2,  // 固定 2dp 边框
    val cornerRadius: Int = 8  // 固定 8dp 圆角
) {
    /**
     * 将边框样式转换为 Compose BorderStroke
     */
    fun toBorderStroke(): BorderStroke = BorderStroke(borderWidth.dp, borderColor)

    /**
     * 获取圆角形状（由 AppShapes.MediumCard 定义）
     */
    val cornerShape: RoundedCornerShape get() = AppShapes.MediumCard

    /**
     * 正常卡牌 - 默认状态
     */
    data object Normal : CardStyle(
        backgroundColor = WastelandColors.card,
        borderColor = WastelandColors.border
    )

    /**
     * 悬停状态 - 鼠标悬停或选中时
     * 深灰背景，灰色边框，用于提供交互反馈
     */
    data object Hovered : CardStyle(
        backgroundColor = Color(0xFF424242),
        borderColor = Color(0xFF757575)
    )

    /**
     * 按下状态 - 点击或激活时
     * 深灰背景
     */
    data object Pressed : CardStyle(
        backgroundColor = Color(0xFF2D2D2D),
        borderColor = WastelandColors.border
    )

    /**
     * 废墟卡牌
     */
    data object Ruined : CardStyle(
        backgroundColor = WastelandColors.damagedBorder,
        borderColor = WastelandColors.damaged
    )

    /**
     * 已升级卡牌 - 金色边框
     */
    data object Upgraded : CardStyle(
        backgroundColor = WastelandColors.card,
        borderColor = WastelandColors.caution
    )

    /**
     * 无效卡牌 - 灰色半透明边框
     */
    data object Invalid : CardStyle(
        backgroundColor = WastelandColors.card.copy(alpha = 0.5f),
        borderColor = WastelandColors.disabled.copy(alpha = 0.5f)
    )

    /**
     * 损坏卡牌
     */
    data object Damaged : CardStyle(
        backgroundColor = WastelandColors.rustBorder,
        borderColor = WastelandColors.rust
    )
}
