/*
 * Renders one settings button whose click calls the view model's resetAllGuides so tutorials and
 * guide prompts show again.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable

private class ResetGuidesSettingButton(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingButton("重置所有引导", "让所有教程和引导提示重新显示", { viewModel.resetAllGuides() })
    }
}
