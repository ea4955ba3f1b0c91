/*
 * Gives Compose code one remembered AnimationPerformanceManager and gates resource-change
 * animations through it. OptimizedResourceChangeAnimation asks the manager per key and amount,
 * shows ResourceChangeAnimation when allowed, frees the key when it ends, and runs onComplete
 * either way.
 */
@file:JvmName("AnimationPerformanceManagerKt")

package com.dorlanor.ui.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import timber.log.Timber

/**
 * Remember an AnimationPerformanceManager instance
 */
@Composable
fun rememberAnimationPerformanceManager(debug: Boolean = false): AnimationPerformanceManager {
    val isInPreview = LocalInspectionMode.current
    // remember has no keys, so later changes to debug or preview mode keep the first manager.
    val manager = remember {
        if (debug && !isInPreview) {
            AnimationPerformanceManager.debug()
        } else {
            AnimationPerformanceManager.default()
        }
    }

    // In debug mode, log metrics after each recomposition (excluding previews)
    if (debug && !isInPreview) {
        // SideEffect runs after every successful recomposition, so metrics are logged on each one
        // where something is active or dropped.
        SideEffect {
            val metrics = manager.getMetrics()
            if (metrics.first > 0 || metrics.second > 0) {
                Timber.i("Animation metrics: ${metrics.first} active, ${metrics.second} frames dropped")
            }
        }
    }

    return manager
}

/**
 * Create a performance-optimized resource change animation
 */
@Composable
fun OptimizedResourceChangeAnimation(
    key: String,
    amount: Long,
    manager: AnimationPerformanceManager,
    color: Color? = null,
    modifier: Modifier = Modifier,
    onComplete: () -> Unit = {}
) {
    // Check if this animation should be shown
    val shouldAnimate = remember(key, amount) {
        // Keyed on key and amount, so recomposing with the same pair reuses this answer instead of
        // being refused as already active.
        manager.shouldAnimate(key, amount)
    }

    if (shouldAnimate) {
        ResourceChangeAnimation(
            amount = amount,
            color = color,
            modifier = modifier,
            onAnimationEnd = {
                manager.markAnimationComplete(key)
                onComplete()
            }
        )
    } else {
        // Still call the callback if animation is skipped
        LaunchedEffect(key) {
            // Keyed only on key, so while this branch stays composed an amount change does not
            // call onComplete again.
            onComplete()
        }
    }
}
