/*
 * Maps each ResourceType to the icon and tint that ResourceBar's items draw. Both getters are when
 * expressions with no else branch. Adding a ResourceType entry therefore fails to compile here
 * until that entry has both an icon and a color. iconFilled returns the same vector as icon.
 */
package com.dorlanor.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.Healing
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Work
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.dorlanor.domain.model.ResourceType

val ResourceType.icon: ImageVector
    get() = when (this) {
        ResourceType.FOOD -> Icons.Filled.Fastfood
        ResourceType.MEDICAL -> Icons.Filled.MedicalServices
        ResourceType.EDUCATION -> Icons.Filled.School
        ResourceType.FAITH -> Icons.Filled.Healing
        ResourceType.MILITARY -> Icons.Filled.Security
        ResourceType.LABOR -> Icons.Filled.Work
    }

/**
 * Each literal is an ARGB Long passed to Compose's Color constructor. The tint is fixed per type
 * and does not follow the theme, unlike the count text, whose color comes from colorScheme.
 */
val ResourceType.color: Color
    get() = when (this) {
        ResourceType.FOOD -> Color(0xFF4CAF50)
        ResourceType.MEDICAL -> Color(0xFFE91E63)
        ResourceType.EDUCATION -> Color(0xFF2196F3)
        ResourceType.FAITH -> Color(0xFFFF9800)
        ResourceType.MILITARY -> Color(0xFFF44336)
        ResourceType.LABOR -> Color(0xFFFFEB3B)
    }

val ResourceType.iconFilled: ImageVector
    get() = icon
