/*
 * Provides shared Float tween specs that all use FastOutSlowInEasing and differ only in duration.
 * Fast, Medium and Slow take 200, 400 and 600 ms from the private constants.
 */
package com.dorlanor.ui.theme.style

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * アニメーションスタイルを一元管理するオブジェクト
 */
object AnimationStyles {
    // アニメーション時間定数
    private const val DURATION_FAST = 200
    private const val DURATION_MEDIUM = 400
    private const val DURATION_SLOW = 600
    
    // アニメーション仕様
    val Fast: AnimationSpec<Float> = tween(
        durationMillis = DURATION_FAST,
        easing = FastOutSlowInEasing
    )
    
    val Medium: AnimationSpec<Float> = tween(
        durationMillis = DURATION_MEDIUM,
        easing = FastOutSlowInEasing
    )
    
    val Slow: AnimationSpec<Float> = tween(
        durationMillis = DURATION_SLOW,
        easing = FastOutSlowInEasing
    )
    
    /**
     * Default, at 300 ms, falls between Fast and Medium and uses a literal, so editing the
     * constants leaves it unchanged; like the others it only fits Float animations.
     */
    val Default: AnimationSpec<Float> = tween(
        durationMillis = 300,
        easing = FastOutSlowInEasing
    )
}
