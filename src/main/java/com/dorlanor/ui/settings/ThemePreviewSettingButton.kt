/*
 * Renders one settings button whose click only invokes the caller's onShowThemePreview callback;
 * the label describes previewing the theme styles.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable

private class ThemePreviewSettingButton(
    private val onShowThemePreview: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingButton("查看主题样式", "预览废土主题的所有颜色、状态和组件样式", onShowThemePreview)
    }
}
