package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class ResetGuidesSettingButton(
    private val viewModel: SettingsViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Clicking resets every guide at once, with no confirmation step in this code.
        SettingButton("重置所有引导", "让所有教程和引导提示重新显示", { viewModel.resetAllGuides() })
    }
}
