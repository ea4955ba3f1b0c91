/*
 * Keeps the active theme mode as Compose state and turns it into concrete colors from
 * WastelandColors and ResourceColors. currentTheme is snapshot state, so any composable that reads
 * it through backgroundColor, surfaceColor, cardColor or borderColor recomposes when switchTheme
 * changes it. The mode-based getters branch on currentTheme, while the resource, status and
 * semantic color helpers ignore the mode and delegate straight to the color objects.
 * materialColors and materialTypography read the nearest MaterialTheme, so they only reflect the
 * wasteland scheme inside a WastelandTheme call. ThemeMode here is a nested enum, separate from
 * the top-level ThemeMode.
 */
package com.dorlanor.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.theme.color.ResourceColors
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * 主题管理器
 */
object ThemeManager {
    /**
     * 当前主题模式
     */
    var currentTheme by mutableStateOf(ThemeMode.Wasteland)
        /**
         * The setter is private, so switchTheme is the only way to change the mode.
         */
        private set
    
    /**
     * 切换主题
     */
    fun switchTheme(mode: ThemeMode) {
        // This write to snapshot state invalidates every composition that read currentTheme.
        currentTheme = mode
    }
    
    /**
     * 获取背景色 - 在 Compose 中调用
     */
    @Composable
    fun backgroundColor(): Color {
        // This when is an expression with no else branch, so adding a ThemeMode value makes it
        // fail to compile until that mode gets a color here.
        return when (currentTheme) {
            ThemeMode.Wasteland -> WastelandColors.background
        }
    }
    
    /**
     * 获取表面色 - 在 Compose 中调用
     */
    @Composable
    fun surfaceColor(): Color {
        return when (currentTheme) {
            ThemeMode.Wasteland -> WastelandColors.surface
        }
    }
    
    /**
     * 获取卡片背景色 - 在 Compose 中调用
     */
    @Composable
    fun cardColor(): Color {
        return when (currentTheme) {
            ThemeMode.Wasteland -> WastelandColors.card
        }
    }
    
    /**
     * 获取边框颜色 - 在 Compose 中调用
     */
    @Composable
    fun borderColor(): Color {
        return when (currentTheme) {
            ThemeMode.Wasteland -> WastelandColors.border
        }
    }
    
    /**
     * 获取资源颜色 - 在 Compose 中调用
     */
    @Composable
    fun resourceColor(resourceType: ResourceType): Color {
        return ResourceColors.getColor(resourceType)
    }
    
    /**
     * 获取资源图标
     */
    fun resourceIcon(resourceType: ResourceType): String {
        return ResourceColors.getIcon(resourceType)
    }
    
    /**
     * 获取资源状态颜色
     */
    fun resourceStatusColor(percentage: Float): Color {
        // The percentage is passed through unchanged; ResourceColors.getStatusColor decides its
        // range and thresholds.
        return ResourceColors.getStatusColor(percentage)
    }
    
    /**
     * 获取成功色
     */
    fun getSuccessColor(): Color {
        // This getter is not composable and does not depend on currentTheme, so it can be called
        // outside composition.
        return WastelandColors.success
    }
    
    /**
     * 获取警告色
     */
    fun getWarningColor(): Color {
        return WastelandColors.warning
    }
    
    /**
     * 获取危险色
     */
    fun getDangerColor(): Color {
        return WastelandColors.danger
    }
    
    /**
     * 获取信息色
     */
    fun getInfoColor(): Color {
        return WastelandColors.info
    }
    
    /**
     * 获取Material配色 - 在 Compose 中调用
     */
    @Composable
    fun materialColors() = MaterialTheme.colorScheme
    
    /**
     * 获取Material排版 - 在 Compose 中调用
     */
    @Composable
    fun materialTypography() = MaterialTheme.typography
    
    /**
     * 可用的主题模式
     */
    enum class ThemeMode {
        /**
         * 废土风主题
         */
        Wasteland
    }
}
