package com.dorlanor.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.typography.AppTypography
import com.dorlanor.ui.theme.typography.NumberTypography

/**
 * Wasteland UI 设计体系主题对象
 * 配色与排版的统一入口
 */
object WastelandTheme {

    /**
     * 颜色系统
     */
    val colors: WastelandColors
        /**
         * Returns the WastelandColors object itself, not a per-theme copy.
         */
        @Composable get() = WastelandColors

    /**
     * Material 3 排版样式
     */
    val materialTypography: Typography
        @Composable get() = AppTypography.typography()

    /**
     * Material 3 颜色方案
     */
    val materialColors: ColorScheme
        /**
         * Always the dark scheme; this object offers no light variant.
         */
        @Composable get() = DarkColorScheme

    /**
     * 数字专用字体样式
     */
    val numberTypography: NumberTypography
        @Composable get() = AppTypography.numberStyles()
}
