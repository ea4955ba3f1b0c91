package com.dorlanor.ui.theme.style

/**
 * カードの状態を表す列挙型
 */
enum class CardCondition {
    /**
     * Normal, Damaged and Ruined run from least to most worn; Upgraded and Invalid follow them.
     */
    Normal, // 通常状態
    Damaged, // ダメージを受けた状態
    Ruined, // 破損状態
    Upgraded, // 強化済み状態
    Invalid // 無効状態
}
