package com.dorlanor.util.animation

/**
 * 动画质量设置
 */
enum class AnimationQuality {
    /**
     * 高质量 - 所有动画效果，适合高端设备
     */
    HIGH,
    
    /**
     * 中等质量 - 适合大多数设备
     */
    MEDIUM,
    
    /**
     * 低质量 - 适合低端设备，禁用部分复杂动画
     */
    LOW
}
