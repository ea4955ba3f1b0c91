/*
 * Builds one dark Material 3 color scheme from WastelandColors and installs it, with
 * AppTypography, through the WastelandTheme composable. That composable also tints the system
 * status bar. WastelandTheme always uses this scheme and never reads dynamicColor. The
 * WastelandTheme object returns the same scheme, colors and typography directly from getters, so
 * callers can read them without going through MaterialTheme.
 */
package com.dorlanor.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.typography.AppTypography
import com.dorlanor.ui.theme.typography.NumberTypography

/**
 * Post-Civilization Wasteland Governance Simulator
 * Main theme application with dark-mode aesthetic
 */

private val DarkColorScheme = darkColorScheme(
    primary = WastelandColors.success,
    onPrimary = Color(0xFF1A1A1A),
    primaryContainer = WastelandColors.card,
    onPrimaryContainer = WastelandColors.onBackground,
    
    secondary = WastelandColors.info,
    onSecondary = Color.White,                   // White for text on info color
    secondaryContainer = WastelandColors.surface,
    onSecondaryContainer = WastelandColors.onSurface,
    
    tertiary = WastelandColors.warning,
    onTertiary = Color(0xFF1A1A1A),
    
    error = WastelandColors.danger,
    onError = Color.White,                       // White for text on danger color
    errorContainer = Color(0xFF3D2B2B),          // Dark red container
    onErrorContainer = WastelandColors.onBackground,
    
    background = WastelandColors.background,
    onBackground = WastelandColors.onBackground,
    
    surface = WastelandColors.surface,
    onSurface = WastelandColors.onSurface,
    
    outline = WastelandColors.border,
    outlineVariant = WastelandColors.surface,
    scrim = Color(0xFF000000),                   // Black overlay
    
    inverseSurface = Color(0xFFECEFF1),          // Light surface for dialogs
    inverseOnSurface = Color(0xFF1A1A1A),
)

@Composable
fun WastelandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false, // Dynamic colors are not applied
    content: @Composable () -> Unit
) {
    // Both branches return DarkColorScheme, so neither the darkTheme argument nor the system
    // setting changes the colors.
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> DarkColorScheme // Always dark for wasteland theme
    }
    
    val view = LocalView.current
    // Outside edit mode, view.context must be an Activity; otherwise the cast below throws
    // ClassCastException. Skipping edit mode keeps tool previews from reaching that cast.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition of this theme, so the window is
        // updated again on every recomposition.
        SideEffect {
            val window = (view.context as Activity).window
            // The status bar takes primary, which is WastelandColors.success.
            window.statusBarColor = colorScheme.primary.toArgb()
            // Passing false asks for light status-bar icons, which contrast with the dark bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    // Content reads this scheme through MaterialTheme.colorScheme, which is the value ThemeColors
    // and ThemeManager.materialColors return.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography(),
        content = content
    )
}

// Preview helper
@Composable
fun PreviewWastelandTheme(content: @Composable () -> Unit) {
    WastelandTheme(darkTheme = true, content = content)
}

/**
 * Wasteland UI 设计体系主题对象
 * 配色与排版的统一入口
 */
object WastelandTheme {

    /**
     * 颜色系统
     */
    val colors: WastelandColors
        /**
         * Returns the WastelandColors object itself, so WastelandTheme.colors and WastelandColors
         * give the same values.
         */
        @Composable get() = WastelandColors

    /**
     * Material 3 排版样式
     */
    val materialTypography: Typography
        @Composable get() = AppTypography.typography()

    /**
     * Material 3 颜色方案
     */
    val materialColors: ColorScheme
        /**
         * Returns the private scheme directly rather than MaterialTheme.colorScheme, so it gives
         * the wasteland colors even where no WastelandTheme wraps the caller.
         */
        @Composable get() = DarkColorScheme

    /**
     * 数字专用字体样式
     */
    val numberTypography: NumberTypography
        @Composable get() = AppTypography.numberStyles()
}
