package com.dorlanor.ui.social

import androidx.compose.ui.graphics.vector.ImageVector

/** 功能项数据 */
internal data class SocialFeature(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val route: String
)
