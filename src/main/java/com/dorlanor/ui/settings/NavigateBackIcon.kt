package com.dorlanor.ui.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Composable slot content: an icon button that calls onNavigateBack, with its icon drawn by the
 * shared lambda-2 content.
 */
private class NavigateBackIcon(
    private val onNavigateBack: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        IconButton(
            onClick = onNavigateBack,
            content = `ComposableSingletons$SettingsScreenKt`.`lambda-2`
        )
    }
}
