package com.dorlanor.ui.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Utilidades para componentes responsivos.
 */
object ResponsiveUtils {
    
    /**
     * Padding para el contenido principal basado en el tipo de dispositivo.
     */
    @Composable
    fun getContentPadding(): PaddingValues {
        // The same padding is applied on all four sides, and it grows with the window class.
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> PaddingValues(16.dp)
            WindowSizeClass.MEDIUM -> PaddingValues(24.dp)
            WindowSizeClass.EXPANDED -> PaddingValues(32.dp)
        }
    }
    
    /**
     * Tamaño de padding para cartas y tarjetas.
     */
    @Composable
    fun getCardPadding(): Dp {
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 12.dp
            WindowSizeClass.MEDIUM -> 16.dp
            WindowSizeClass.EXPANDED -> 20.dp
        }
    }
    
    /**
     * Número de columnas recomendado para grids basado en el tipo de dispositivo.
     */
    @Composable
    fun getGridColumns(
        defaultColumns: Int = 1,
        maxColumns: Int = 4
    ): Int {
        // COMPACT returns defaultColumns without applying maxColumns. EXPANDED returns maxColumns
        // even when it is below defaultColumns. With the defaults 1 and 4, the results are COMPACT
        // 1, MEDIUM 2 and EXPANDED 4.
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> defaultColumns
            WindowSizeClass.MEDIUM -> (defaultColumns + 1).coerceAtMost(maxColumns)
            WindowSizeClass.EXPANDED -> maxColumns
        }
    }
    
    /**
     * Número de columnas para la cuadrícula de recursos.
     */
    @Composable
    fun getResourceGridColumns(): Int {
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 2
            WindowSizeClass.MEDIUM -> 3
            WindowSizeClass.EXPANDED -> 4
        }
    }
    
    /**
     * Número de columnas para la cuadrícula de edificios.
     */
    @Composable
    fun getBuildingGridColumns(): Int {
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 2
            WindowSizeClass.MEDIUM -> 3
            WindowSizeClass.EXPANDED -> 4
        }
    }
    
    /**
     * Determina si los elementos deben ser apilados verticalmente.
     */
    @Composable
    fun shouldStackButtons(): Boolean {
        // This is the same test as isCompactLayout, kept here alongside the other layout helpers.
        return rememberWindowSizeClass() == WindowSizeClass.COMPACT
    }
    
    /**
     * Ancho recomendado para diálogos.
     */
    @Composable
    fun getDialogWidthRatio(): Float {
        // This is a fraction of the available width. For example, 0.5 of a 1000dp EXPANDED window
        // is 500dp, which is under the 800dp from getMaxDialogWidth.
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 0.95f
            WindowSizeClass.MEDIUM -> 0.7f
            WindowSizeClass.EXPANDED -> 0.5f
        }
    }
    
    /**
     * Ancho máximo para diálogos en dp.
     */
    @Composable
    fun getMaxDialogWidth(): Dp {
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 600.dp
            WindowSizeClass.MEDIUM -> 700.dp
            WindowSizeClass.EXPANDED -> 800.dp
        }
    }
    
    /**
     * Crea un modificador con padding de contenido.
     */
    @Composable
    fun applyContentPadding(modifier: Modifier): Modifier {
        // The padding is added after the caller's modifier, so anything already in it, such as a
        // background or size, applies outside the padding.
        return modifier.then(
            Modifier.padding(getContentPadding())
        )
    }
    
    /**
     * Calcula el espaciado responsivo para elementos en listas o grids.
     */
    @Composable
    fun getItemSpacing(): Dp {
        return when (rememberWindowSizeClass()) {
            WindowSizeClass.COMPACT -> 8.dp
            WindowSizeClass.MEDIUM -> 12.dp
            WindowSizeClass.EXPANDED -> 16.dp
        }
    }
    
    /**
     * Obtiene el ancho máximo recomendado para el contenido principal, evitando que
     * se expanda demasiado en pantallas grandes.
     */
    @Composable
    fun getMaxContentWidth(): Dp {
        return when (rememberWindowSizeClass()) {
            // Dp.Infinity sets no upper bound, so compact screens are never narrowed by this
            // value.
            WindowSizeClass.COMPACT -> Dp.Infinity // Usa todo el ancho disponible
            WindowSizeClass.MEDIUM -> 840.dp
            WindowSizeClass.EXPANDED -> 1200.dp // Máximo ancho para contenido principal
        }
    }
}
