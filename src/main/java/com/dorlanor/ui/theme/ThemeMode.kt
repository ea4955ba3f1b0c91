package com.dorlanor.ui.theme

/**
 * 主题模式枚举
 *
 * 本游戏只有一种废土主题，此枚举保留用于向后兼容
 */
enum class ThemeMode {
    /**
     * 废土主题
     */
    WASTELAND;

    companion object {
        /**
         * 从字符串获取主题模式
         *
         * @param value 字符串值
         * @return 主题模式枚举，默认为废土主题
         */
        fun fromString(value: String?): ThemeMode {
            // The match is exact and case-sensitive. Null, unknown or differently cased input
            // falls back to WASTELAND.
            return values().find { it.name == value } ?: WASTELAND
        }
    }
}
