@file:JvmName("WindowSizeClassKt")

package com.dorlanor.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * Remember para obtener la clase de tamaño de ventana actual.
 */
@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
    // Reading LocalConfiguration here makes callers recompose when the configuration changes.
    val configuration = LocalConfiguration.current
    
    // Usar remember para evitar recálculos innecesarios
    return remember(configuration) {
        // screenWidthDp is an Int, so the thresholds only ever see whole dp. The value is keyed on
        // configuration, so a new configuration, such as one after a rotation, recomputes the
        // class.
        WindowSizeClass.fromWidth(configuration.screenWidthDp.dp)
    }
}

/**
 * Verifica si estamos en un tamaño de ventana compacto.
 */
@Composable
fun isCompactLayout(): Boolean {
    return rememberWindowSizeClass() == WindowSizeClass.COMPACT
}

/**
 * Verifica si estamos en un tamaño de ventana mediano o expandido.
 */
@Composable
fun isMediumOrExpandedLayout(): Boolean {
    val sizeClass = rememberWindowSizeClass()
    // With only three enum values, this is equivalent to not COMPACT.
    return sizeClass == WindowSizeClass.MEDIUM || sizeClass == WindowSizeClass.EXPANDED
}

/**
 * Verifica si estamos en un tamaño de ventana expandido.
 */
@Composable
fun isExpandedLayout(): Boolean {
    return rememberWindowSizeClass() == WindowSizeClass.EXPANDED
}
