/*
 * Gives each treasure rarity a fixed color constant, from Common up to Legendary.
 */
package com.dorlanor.ui.theme.color

import androidx.compose.ui.graphics.Color
import com.dorlanor.domain.model.TreasureRarity

object TreasureChestColors {

    val Common = Color(0xFF9E9E9E)
    val Uncommon = Color(0xFF4CAF50)
    val Rare = Color(0xFF2196F3)
    val Epic = Color(0xFF9C27B0)
    val Legendary = Color(0xFFFF9800)

    fun getRarityColor(rarity: TreasureRarity): Color = when (rarity) {
        TreasureRarity.COMMON -> Common
        TreasureRarity.UNCOMMON -> Uncommon
        TreasureRarity.RARE -> Rare
        TreasureRarity.EPIC -> Epic
        TreasureRarity.LEGENDARY -> Legendary
    }
}
