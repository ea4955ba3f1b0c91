/*
 * Maps each dialog severity to the colors a dialog is drawn with: Normal reuses the Material 3
 * AlertDialogDefaults, while Warning, Danger and Info take their accent from WastelandColors.
 * Every lookup is composable, so it must be read inside a composition, and titleColor and
 * textColor are property shortcuts over the matching getters.
 */
package com.dorlanor.ui.common.dialog

import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * Configuração de estilo para diálogos
 */
enum class DialogStyle {
    Normal,
    Warning,
    Danger,
    Info;

    @Composable
    fun getContainerColor(): Color {
        return when (this) {
            Normal -> AlertDialogDefaults.containerColor
            // The accent at 10% alpha gives a faint tint behind the content, while the title and
            // border use the same accent at full opacity.
            Warning -> WastelandColors.warning.copy(alpha = 0.1f)
            Danger -> WastelandColors.danger.copy(alpha = 0.1f)
            Info -> WastelandColors.info.copy(alpha = 0.1f)
        }
    }

    val titleColor: Color @Composable get() = getTitleColor()
    val textColor: Color @Composable get() = getTextColor()

    @Composable
    fun getTitleColor(): Color {
        return when (this) {
            Normal -> AlertDialogDefaults.titleContentColor
            Warning -> WastelandColors.warning
            Danger -> WastelandColors.danger
            Info -> WastelandColors.info
        }
    }

    @Composable
    fun getTextColor(): Color {
        return when (this) {
            Normal -> AlertDialogDefaults.textContentColor
            // All three non-Normal styles share onSurface for body text, so only the container,
            // title and border tell them apart.
            Warning -> WastelandColors.onSurface
            Danger -> WastelandColors.onSurface
            Info -> WastelandColors.onSurface
        }
    }

    @Composable
    fun getBorderColor(): Color {
        return when (this) {
            Normal -> Color.Transparent
            Warning -> WastelandColors.warning
            Danger -> WastelandColors.danger
            Info -> WastelandColors.info
        }
    }
}
