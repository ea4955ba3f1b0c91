package com.dorlanor.ui.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Enum que representa las posibles clases de tamaño de ventana.
 */
enum class WindowSizeClass {
    COMPACT,    // Teléfonos pequeños (< 600dp)
    MEDIUM,     // Teléfonos grandes y tablets pequeñas (600-840dp)
    EXPANDED;   // Tablets grandes (>= 840dp)
    
    companion object {
        /**
         * Determina la clase de tamaño de ventana basado en el ancho en dp.
         */
        fun fromWidth(widthDp: Dp): WindowSizeClass {
            return when {
                // Checks run from the smallest bound, and each limit is exclusive. Exactly 600dp
                // is MEDIUM, and 840dp or any larger width, including infinity, is EXPANDED.
                widthDp < 600.dp -> COMPACT
                widthDp < 840.dp -> MEDIUM
                else -> EXPANDED
            }
        }
    }
}
