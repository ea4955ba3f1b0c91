/*
 * Holds fixed Compose shapes and dp constants shared across the UI. Card and button shapes reuse
 * the same 4, 8 and 12 dp corner radii as separate instances, so editing one leaves the other
 * unchanged. The nested Spacing, BorderWidth and Size objects group plain Dp values, and nothing
 * here changes after initialization.
 */
package com.dorlanor.ui.theme.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * 形状定数を一元管理するオブジェクト
 */
object AppShapes {
    // カード用の形状
    val SmallCard = RoundedCornerShape(4.dp)
    /**
     * Matches MediumButton's 8 dp radius, but the two are independent values.
     */
    val MediumCard = RoundedCornerShape(8.dp)
    val LargeCard = RoundedCornerShape(12.dp)
    
    // ボタン用の形状
    val SmallButton = RoundedCornerShape(4.dp)
    val MediumButton = RoundedCornerShape(8.dp)
    val LargeButton = RoundedCornerShape(12.dp)
    
    // 進捗バー用の形状
    val ProgressBar = RoundedCornerShape(12.dp)
    
    // ダイアログ用の形状
    val Dialog = RoundedCornerShape(16.dp)
    
    // ボトムシート用の形状
    val BottomSheet = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    
    // なし（直角）
    val None = RoundedCornerShape(0.dp)
    
    // 間隔定数
    object Spacing {
        // Steps grow by 4 dp up to Large, then by 8 dp.
        val ExtraSmall = 4.dp
        val Small = 8.dp
        val Medium = 12.dp
        val Large = 16.dp
        val ExtraLarge = 24.dp
        val Huge = 32.dp
    }
    
    // ボーダー幅定数
    object BorderWidth {
        val Thin = 1.dp
        val Normal = 2.dp
        val Thick = 3.dp
    }
    
    // サイズ定数
    object Size {
        val IconSmall = 16.dp
        val IconMedium = 24.dp
        val IconLarge = 32.dp
        val IconExtraLarge = 48.dp
        
        val ButtonSmall = 36.dp
        val ButtonMedium = 48.dp
        val ButtonLarge = 56.dp
        
        /**
         * Compose shrinks corners larger than half the shape's height, so with ProgressBar's 12 dp
         * radius each of these values gets fully round ends.
         */
        val ProgressBarThin = 4.dp
        val ProgressBarNormal = 8.dp
        val ProgressBarThick = 12.dp
    }
}
