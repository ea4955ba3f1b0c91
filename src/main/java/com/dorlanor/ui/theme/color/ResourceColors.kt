package com.dorlanor.ui.theme.color

import androidx.compose.ui.graphics.Color
import com.dorlanor.domain.model.ResourceType

/**
 * Resource-specific color assignments
 */
object ResourceColors {
    
    // Resource type colors
    val Food = Color(0xFF8BC34A)           // #8BC34A - Food production (light green)
    val Medical = Color(0xFFE91E63)        // #E91E63 - Medical supplies (pink)
    val Education = Color(0xFFFF9800)      // #FF9800 - Education resources (orange)
    val Faith = Color(0xFF9C27B0)          // #9C27B0 - Faith/religious centers (purple)
    val Military = Color(0xFFF44336)       // #F44336 - Military strength (red)
    val Labor = Color(0xFFFFEB3B)          // #FFEB3B - Labor resources (yellow)
    
    /**
     * Get color for resource type
     */
    fun getColor(resourceType: ResourceType): Color {
        // With no else branch, adding a ResourceType value breaks compilation until it is mapped
        // here and in getIcon.
        return when (resourceType) {
            ResourceType.FOOD -> Food
            ResourceType.MEDICAL -> Medical
            ResourceType.EDUCATION -> Education
            ResourceType.FAITH -> Faith
            ResourceType.MILITARY -> Military
            ResourceType.LABOR -> Labor
        }
    }
    
    /**
     * Get resource type icon (emoji or text)
     */
    fun getIcon(resourceType: ResourceType): String {
        return when (resourceType) {
            ResourceType.FOOD -> "🌾"
            ResourceType.MEDICAL -> "💊"
            ResourceType.EDUCATION -> "📚"
            ResourceType.FAITH -> "✝️"
            ResourceType.MILITARY -> "⚔️"
            ResourceType.LABOR -> "👥"
        }
    }
    
    /**
     * Get status color based on percentage
     */
    fun getStatusColor(percentage: Float): Color {
        // Expects a fraction, not a percent. Exactly 0.5 is Moderate, exactly 0.2 is Critical, and
        // 50f would read as Abundant. NaN fails both checks and falls to Critical.
        return when {
            percentage > 0.5f -> Status.Abundant
            percentage > 0.2f -> Status.Moderate
            else -> Status.Critical
        }
    }
    
    /**
     * Status colors for general use
     */
    object Status {
        val Abundant = Color(0xFF4CAF50)    // #4CAF50 - Green (above 50%)
        val Moderate = Color(0xFFFFC107)    // #FFC107 - Amber (20-50%)
        /**
         * Same value as Military, so critical status and military share one red.
         */
        val Critical = Color(0xFFF44336)    // #F44336 - Red (20% and below)
    }
}
