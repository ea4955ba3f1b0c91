package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class ThemePreviewSettingButton(
    private val onShowThemePreview: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // This only opens the preview through the callback; no theme setting changes here.
        SettingButton("查看主题样式", "预览废土主题的所有颜色、状态和组件样式", onShowThemePreview)
    }
}
