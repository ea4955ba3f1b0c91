package com.dorlanor.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 保留旧的ColorScheme定义（向后兼容）
@Deprecated("使用 WastelandTheme 替代", ReplaceWith("WastelandTheme"))
private val LegacyDarkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFF90CAF9),
    onPrimary = Color.Black,
    primaryContainer = Color(0xFF1E3A5F),
    onPrimaryContainer = Color(0xFFD1E4FF),
    secondary = Color(0xFFA5D6A7),
    onSecondary = Color.Black,
    secondaryContainer = Color(0xFF2E4A35),
    onSecondaryContainer = Color(0xFFC8E6C9),
    tertiary = Color(0xFFFFCC80),
    onTertiary = Color.Black,
    tertiaryContainer = Color(0xFF5D4A2E),
    onTertiaryContainer = Color(0xFFFFE0B2),
    error = Color(0xFFCF6679),
    onError = Color.Black,
    background = Color(0xFF121212),
    onBackground = Color(0xFFE0E0E0),
    surface = Color(0xFF1E1E1E),
    onSurface = Color(0xFFE0E0E0),
    outline = Color(0xFF424242),
    outlineVariant = Color(0xFF2C2C2C)
)

/**
 * DorlaNorTheme below ignores its darkTheme argument and always passes true to
 * WastelandTheme, so a caller cannot select a light scheme through it. Only dynamicColor and
 * content are forwarded unchanged. The darkTheme parameter stays so existing call sites still
 * compile.
 */
@Deprecated("废土主题只支持深色模式", ReplaceWith("WastelandTheme"))
private val LegacyLightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF1976D2),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFBBDEFB),
    onPrimaryContainer = Color(0xFF0D47A1),
    secondary = Color(0xFF388E3C),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFC8E6C9),
    onSecondaryContainer = Color(0xFF1B5E20),
    tertiary = Color(0xFFF57C00),
    onTertiary = Color(0xFFFFFFFF),
    tertiaryContainer = Color(0xFFFFE0B2),
    onTertiaryContainer = Color(0xFFE65100),
    error = Color(0xFFD32F2F),
    onError = Color.White,
    background = Color(0xFFFAFAFA),
    onBackground = Color(0xFF212121),
    surface = Color.White,
    onSurface = Color(0xFF212121),
    outline = Color(0xFFBDBDBD),
    outlineVariant = Color(0xFFE0E0E0)
)

/**
 * 兼容旧代码使用的主题方法，映射到废土主题
 */
@Composable
fun DorlaNorTheme(
    darkTheme: Boolean = true,  // 默认使用深色主题
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // 始终使用废土风格深色主题
    WastelandTheme(darkTheme = true, dynamicColor = dynamicColor, content = content)
}
