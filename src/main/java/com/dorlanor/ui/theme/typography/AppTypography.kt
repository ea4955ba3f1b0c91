/*
 * Builds the app's Material 3 Typography and a separate set of monospaced number styles. Both
 * functions are @Composable because they read AppFonts getters that call remember, so they must be
 * invoked from composition, not from plain code. typography() sets fourteen Typography slots from
 * one default font; displaySmall is not passed, so it keeps the Material 3 default. numberStyles()
 * returns the NumberTypography data class with three monospaced sizes for numeric readouts.
 */
package com.dorlanor.ui.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 应用排版系统
 *
 * 设计理念：
 * - 使用系统默认字体
 * - 通过字重、字距、颜色保持金属感和废土美学
 */
object AppTypography {

    /**
     * Material 3 排版系统
     */
    @Composable
    fun typography(): Typography {
        // Read once and shared by every TextStyle below, so changing the font here changes all
        // fourteen slots together.
        val defaultFont = AppFonts.Default
        val monotypography = AppFonts.Monospace

        // Only displayLarge and displayMedium set an explicit color, a light blue-grey of roughly
        // RGB 176, 188, 197 (for example 0.69 × 255 ≈ 176) at full alpha. All other styles leave
        // color unspecified, so their text takes its color from the surrounding content color
        // where it is drawn. Only the body styles set lineHeight, for example bodyLarge puts 16sp
        // text on 24sp lines, a 1.5 ratio. The other styles use the default line height.
        return Typography(
            // ========== Display（超大标题）==========
            displayLarge = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Bold,
                fontSize = 57.sp,
                letterSpacing = (-0.25).sp,
                color = Color(red = 0.69f, green = 0.737f, blue = 0.773f)
            ),
            displayMedium = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Bold,
                fontSize = 45.sp,
                letterSpacing = 0.sp,
                color = Color(red = 0.69f, green = 0.737f, blue = 0.773f)
            ),

            // ========== Headline（标题）==========
            headlineLarge = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Bold,
                fontSize = 32.sp,
                letterSpacing = 0.sp
            ),
            headlineMedium = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Bold,
                fontSize = 28.sp,
                letterSpacing = 0.sp
            ),
            headlineSmall = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 24.sp,
                letterSpacing = 0.sp
            ),

            // ========== Title（卡牌标题等）==========
            // 通过字重和字号已经足够突出
            titleLarge = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 22.sp,
                letterSpacing = 0.sp
            ),
            titleMedium = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                letterSpacing = 0.15.sp
            ),
            titleSmall = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp
            ),

            // ========== Body（正文）==========
            bodyLarge = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp
            ),
            bodyMedium = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.25.sp
            ),
            bodySmall = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = 0.4.sp
            ),

            // ========== Label（标签）==========
            labelLarge = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp
            ),
            labelMedium = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp,
                letterSpacing = 0.5.sp
            ),
            labelSmall = TextStyle(
                fontFamily = defaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 11.sp,
                letterSpacing = 0.5.sp
            )
        )
    }

    /**
     * 数字专用样式
     *
     * 使用等宽字体，强调机械感和技术感
     */
    @Composable
    fun numberStyles(): NumberTypography {
        // Only the font family is remembered. Each call builds new TextStyle objects, but because
        // NumberTypography is a data class, two results with the same values compare equal.
        val monospace = AppFonts.Monospace
        // Sizes step down 24, 18 and 14 sp. large and medium are Bold, while small uses Medium
        // weight. All three use zero letterSpacing on a monospaced family, so digits in stacked
        // numbers line up in columns.
        return NumberTypography(
            large = TextStyle(
                fontFamily = monospace,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                letterSpacing = 0.sp
            ),
            medium = TextStyle(
                fontFamily = monospace,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                letterSpacing = 0.sp
            ),
            small = TextStyle(
                fontFamily = monospace,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                letterSpacing = 0.sp
            )
        )
    }

}
