/*
 * Turns one quality tier into the feature switches and size or speed factors that animation code
 * reads; every value is derived on each read from the single private quality field, so equal tiers
 * give equal settings.
 */
package com.dorlanor.util.animation

/**
 * 动画优化设置
 */
data class AnimationOptimizerSettings(
    private val quality: AnimationQuality
) {
    /**
     * 是否启用彩带效果
     */
    val enableConfetti: Boolean
        get() = quality != AnimationQuality.LOW
    
    /**
     * 获取彩带粒子数量倍增器
     */
    val confettiParticleMultiplier: Float
        get() = when (quality) {
            // Scales particle counts: 100 base particles become 70 on MEDIUM, while on LOW
            // confetti is already off through enableConfetti.
            AnimationQuality.HIGH -> 1.0f
            AnimationQuality.MEDIUM -> 0.7f
            AnimationQuality.LOW -> 0.4f
        }
    
    /**
     * 获取动画持续时间倍增器
     */
    val animationDurationMultiplier: Float
        get() = when (quality) {
            AnimationQuality.HIGH -> 1.0f
            AnimationQuality.MEDIUM -> 0.8f
            AnimationQuality.LOW -> 0.6f
        }
    
    /**
     * 是否启用资源飞入动画
     */
    val enableResourceFlyIn: Boolean
        get() = quality != AnimationQuality.LOW
    
    /**
     * 是否启用宝箱开箱动画
     */
    val enableChestOpening: Boolean
        get() = quality != AnimationQuality.LOW
    
    /**
     * 是否启用按钮闪烁
     */
    val enableBlinking: Boolean
        get() = quality == AnimationQuality.HIGH
}
