package com.dorlanor.ui.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * 数字专用排版
 */
data class NumberTypography(
    val large: TextStyle,
    val medium: TextStyle,
    val small: TextStyle
)
