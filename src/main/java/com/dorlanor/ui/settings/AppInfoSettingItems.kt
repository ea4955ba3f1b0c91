package com.dorlanor.ui.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class AppInfoSettingItems(
    private val context: Context
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SettingItem("应用名称", "末日堡垒")
        // The version is a fixed literal; nothing here reads it from the installed package.
        SettingItem("版本", "1.8.3 (21)")
        SettingItem("包名", context.getPackageName())
    }
}
