/*
 * Composables that return the color scheme and typography of the nearest MaterialTheme, compiled
 * into a Java class named ThemeManagerKt.
 */
@file:JvmName("ThemeManagerKt")

package com.dorlanor.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

@Composable
fun ThemeColors(): ColorScheme {
    return MaterialTheme.colorScheme
}

@Composable
fun ThemeTypography(): Typography {
    return MaterialTheme.typography
}
