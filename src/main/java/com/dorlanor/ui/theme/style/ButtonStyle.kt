package com.dorlanor.ui.theme.style

import androidx.compose.ui.graphics.Color
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * ボタンのスタイルを定義するシールドクラス
 */
sealed class ButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val borderColor: Color? = null
) {
    /**
     * プライマリアクションを表すボタンスタイル
     */
    data object Primary : ButtonStyle(
        containerColor = WastelandColors.success,
        contentColor = Color(0xFF1A1A1A),
        disabledContainerColor = Color(0xFF424242),
        disabledContentColor = Color(0xFF757575)
    )
    
    /**
     * セカンダリアクションを表すボタンスタイル
     */
    data object Secondary : ButtonStyle(
        containerColor = Color.Transparent,
        contentColor = WastelandColors.onBackground,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = WastelandColors.disabled,
        borderColor = WastelandColors.border
    )
    
    /**
     * 警告アクションを表すボタンスタイル
     */
    data object Warning : ButtonStyle(
        containerColor = WastelandColors.warning,
        contentColor = Color(0xFF1A1A1A),
        disabledContainerColor = Color(0xFF424242),
        disabledContentColor = Color(0xFF757575)
    )
    
    /**
     * 危険アクションを表すボタンスタイル
     */
    data object Danger : ButtonStyle(
        containerColor = WastelandColors.danger,
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF424242),
        disabledContentColor = Color(0xFF757575)
    )
    
    /**
     * テキストバージョンのボタンスタイル
     */
    data object Text : ButtonStyle(
        containerColor = Color.Transparent,
        contentColor = WastelandColors.success,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = WastelandColors.disabled
    )
    
    /**
     * 確認アクションを表すボタンスタイル
     */
    data object Confirm : ButtonStyle(
        containerColor = WastelandColors.caution,
        contentColor = Color(0xFF1A1A1A),
        disabledContainerColor = Color(0xFF424242),
        disabledContentColor = Color(0xFF757575)
    )
    
    /**
     * 情報表示を目的としたボタンスタイル
     */
    data object Info : ButtonStyle(
        containerColor = WastelandColors.info,
        contentColor = Color.White,
        disabledContainerColor = Color(0xFF424242),
        disabledContentColor = Color(0xFF757575)
    )
}
