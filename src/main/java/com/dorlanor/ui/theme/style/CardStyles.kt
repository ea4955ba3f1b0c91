/*
 * Maps each CardCondition to its CardStyle object with an exhaustive when; no condition maps to
 * the Hovered or Pressed styles, so this function never returns them.
 */
package com.dorlanor.ui.theme.style

/**
 * 将卡牌状态映射到样式
 *
 * @param condition 卡牌状态
 * @return 对应的 CardStyle
 */
fun getCardStyle(condition: CardCondition): CardStyle {
    return when (condition) {
        CardCondition.Normal -> CardStyle.Normal
        CardCondition.Damaged -> CardStyle.Damaged
        CardCondition.Ruined -> CardStyle.Ruined
        CardCondition.Upgraded -> CardStyle.Upgraded
        CardCondition.Invalid -> CardStyle.Invalid
    }
}
