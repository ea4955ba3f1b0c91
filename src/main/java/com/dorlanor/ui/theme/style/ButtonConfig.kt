/*
 * Bundles a ButtonStyle, a ButtonSize and an enabled flag into one immutable value. Size defaults
 * to Medium and enabled to true, so only the style is required, and variants come from copy, for
 * example primary().copy(enabled = false).
 */
package com.dorlanor.ui.theme.style

/**
 * ボタン設定クラス
 * ボタンの表示スタイル、サイズ、有効/無効状態をまとめて管理します
 */
data class ButtonConfig(
    val style: ButtonStyle,
    val size: ButtonSize = ButtonSize.Medium,
    val enabled: Boolean = true
) {
    /**
     * Each call returns a new default config; outline() and secondary() build equal values.
     */
    companion object {
        /**
         * デフォルトのプライマリボタン設定
         */
        fun primary() = ButtonConfig(style = ButtonStyle.Primary)
        
        /**
         * デフォルトのセカンダリボタン設定
         */
        fun secondary() = ButtonConfig(style = ButtonStyle.Secondary)
        
        /**
         * デフォルトの警告ボタン設定
         */
        fun warning() = ButtonConfig(style = ButtonStyle.Warning)
        
        /**
         * デフォルトの危険ボタン設定
         */
        fun danger() = ButtonConfig(style = ButtonStyle.Danger)
        
        /**
         * デフォルトのテキストボタン設定
         */
        fun text() = ButtonConfig(style = ButtonStyle.Text)
        
        /**
         * アウトラインボタン設定
         */
        fun outline() = ButtonConfig(style = ButtonStyle.Secondary)
    }
}
