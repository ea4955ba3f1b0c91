/*
 * Renders a back-arrow icon button as a composable lambda object, so a screen can hand it straight
 * to a slot.
 */
package com.dorlanor.ui.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class PasswordRecoveryIntroBackButton(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Tapping calls onBack as given, and accessibility services read the icon's description
        // "返回".
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = "返回"
            )
        }
    }
}
