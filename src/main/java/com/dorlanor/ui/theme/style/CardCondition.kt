package com.dorlanor.ui.theme.style

/**
 * カードの状態を表す列挙型
 */
enum class CardCondition {
    /**
     * Entries run from least to most worn; ordinal and compareTo follow this order.
     */
    Normal, // 通常状態
    Damaged, // ダメージを受けた状態
    Ruined // 破損状態
}
