/*
 * Renders three read-only rows of app information; only the package-name row reads a live value,
 * taken from the given context.
 */
package com.dorlanor.ui.settings

import android.content.Context
import androidx.compose.runtime.Composable

private class AppInfoSettingItems(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingItem("应用名称", "末日堡垒")
        SettingItem("版本", "1.8.3 (21)")
        SettingItem("包名", context.getPackageName())
    }
}
