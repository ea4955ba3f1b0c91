/*
 * Picks an animation quality tier from the OS version and processor count and hands it to Compose
 * code as AnimationOptimizerSettings; the composable calls getAnimationQuality, which consults
 * isHighPerformanceDevice.
 */
package com.dorlanor.util.animation

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * 动画性能优化管理器
 */
object AnimationOptimizer {
    /**
     * 判断设备是否为高性能设备
     */
    fun isHighPerformanceDevice(context: Context): Boolean {
        // 获取可用处理器数量
        val processors = Runtime.getRuntime().availableProcessors()
        
        // Android 11及以上系统，并且处理器核心数>=6，则视为高性能设备
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && processors >= 6
    }

    /**
     * 获取推荐的动画质量设置
     */
    fun getAnimationQuality(context: Context): AnimationQuality {
        // Cases are checked in order, so an API 30 device with four cores fails the first case and
        // gets MEDIUM; only devices below API 29 get LOW.
        return when {
            isHighPerformanceDevice(context) -> AnimationQuality.HIGH
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> AnimationQuality.MEDIUM
            else -> AnimationQuality.LOW
        }
    }
}

/**
 * 记住动画优化器设置
 */
@Composable
fun rememberAnimationOptimizer(): AnimationOptimizerSettings {
    val context = LocalContext.current
    // This remember has no keys, so the tier is computed once per composition.
    val quality = remember { AnimationOptimizer.getAnimationQuality(context) }
    return remember { AnimationOptimizerSettings(quality) }
}
