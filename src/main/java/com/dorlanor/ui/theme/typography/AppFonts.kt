/*
 * Supplies the font families used by the app's typography. Default and Monospace wrap the platform
 * families in remember, DisplayFont reuses Default, and the remaining members report a fixed
 * system-default status. The font getters are @Composable because they call remember, so they can
 * be read only during composition.
 */
package com.dorlanor.ui.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontFamily

/**
 * 应用字体管理
 *
 * ## 字体系统说明
 *
 * ### 当前状态：使用系统默认字体
 * - 优势：无需额外配置，跨平台一致
 *
 * ### 字体设计风格
 * 虽然使用系统字体，但通过以下方式营造废土/金属风格：
 * - 字重：Bold用于标题，增强视觉冲击力
 * - 字距：适当调整letterSpacing
 */
object AppFonts {

    /**
     * 默认字体
     *
     * 使用系统默认无衬线字体，保证跨平台一致性和可维护性
     */
    val Default: FontFamily
        /**
         * remember without keys keeps the same FontFamily instance for this call site across
         * recompositions of the caller.
         */
        @Composable
        get() = remember { FontFamily.Default }

    /**
     * 显示字体
     *
     * 用于大标题，目前与默认字体相同
     */
    val DisplayFont: FontFamily
        /**
         * Delegates to the Default getter, so it shares that getter's remember and composition
         * requirement.
         */
        @Composable
        get() = Default

    /**
     * 等宽字体
     *
     * 用于数字和代码显示，强调机械感和技术感
     */
    val Monospace: FontFamily
        @Composable
        get() = remember {
            FontFamily.Monospace
        }

    /**
     * 当前字体状态
     */
    val currentFontStatus: FontStatus
        get() = FontStatus.SystemDefault

    /**
     * 字体状态信息
     */
    val fontInfo: String
        get() = """
            字体系统：使用系统默认字体（跨平台一致，无需额外配置）
            """.trimIndent()

    /**
     * 是否需要升级字体
     */
    fun needsFontUpgrade(): Boolean = false

    /**
     * 字体来源
     */
    enum class FontStatus {
        /**
         * This is the value currentFontStatus returns, and needsFontUpgrade returns false to
         * match.
         */
        SystemDefault,
        Custom
    }
}
