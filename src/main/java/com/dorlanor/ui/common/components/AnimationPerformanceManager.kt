package com.dorlanor.ui.common.components

import timber.log.Timber

/**
 * Manages animation performance to prevent jank during rapid game phases.
 * Key features:
 * - Limits maximum concurrent animations
 * - Drops duplicate animations for the same resource
 *
 * Usage:
 *   val manager = rememberAnimationPerformanceManager()
 *   if (manager.shouldAnimate("food", 10)) {
 *       // Show animation
 *   }
 */
class AnimationPerformanceManager(
    private val maxConcurrentAnimations: Int = 5,
    private val animationDurationMs: Long = 800L,
    private val enableDebugLogging: Boolean = false
) {
    // Start time of each active animation, keyed by resource
    private val activeAnimations = mutableMapOf<String, Long>()
    private var lastFrameTime = 0L
    private var droppedFrames = 0

    companion object {
        /**
         * Default animation manager with sensible defaults for mobile
         */
        fun default(): AnimationPerformanceManager {
            return AnimationPerformanceManager(
                maxConcurrentAnimations = 3,
                animationDurationMs = 600L,
                enableDebugLogging = false
            )
        }

        /**
         * Debug-enabled manager for development
         */
        fun debug(): AnimationPerformanceManager {
            return AnimationPerformanceManager(
                maxConcurrentAnimations = 5,
                animationDurationMs = 800L,
                enableDebugLogging = true
            )
        }
    }

    /**
     * Check if an animation should be shown for a specific resource
     */
    fun shouldAnimate(key: String, amount: Long): Boolean {
        val currentTime = System.currentTimeMillis()

        // Don't animate zero changes
        if (amount == 0L) {
            if (enableDebugLogging) {
                Timber.d("Animation skipped: no change (amount=$amount)")
            }
            // Returns before cleanup, so a zero amount neither expires nor registers anything.
            // Negative amounts still animate.
            return false
        }

        // Clean up expired animations
        cleanUpExpiredAnimations(currentTime)

        // Check if we're at capacity
        if (activeAnimations.size >= maxConcurrentAnimations && !activeAnimations.containsKey(key)) {
            // Find oldest animation to evict
            val oldest = activeAnimations.entries.minByOrNull { it.value }
            if (oldest != null) {
                // Drops the earliest-started entry so the map stays within maxConcurrentAnimations
                // after this call adds its key.
                activeAnimations.remove(oldest.key)
                if (enableDebugLogging) {
                    Timber.d("Animation dropped: ${oldest.key} (limit reached)")
                }
            }
        }

        // Check if this key is already animating
        if (activeAnimations.containsKey(key)) {
            if (enableDebugLogging) {
                Timber.d("Animation skipped: $key (already active)")
            }
            return false
        }

        // Start new animation
        activeAnimations[key] = currentTime
        if (enableDebugLogging) {
            Timber.d("Animation started: $key (amount=$amount, active=${activeAnimations.size})")
        }

        return true
    }

    /**
     * Mark an animation as complete (called when animation finishes)
     */
    fun markAnimationComplete(key: String) {
        activeAnimations.remove(key)
        if (enableDebugLogging) {
            Timber.d("Animation completed: $key (remaining=${activeAnimations.size})")
        }
    }

    /**
     * Clean up animations that have expired
     */
    private fun cleanUpExpiredAnimations(currentTime: Long) {
        // The comparison is strict. With a 600 ms duration, an entry started at 1000 survives at
        // 1600 and is removed at 1601. Entries expire this way even if markAnimationComplete is
        // never called.
        val expired = activeAnimations.filter { (_, startTime) ->
            currentTime - startTime > animationDurationMs
        }.keys

        // filter builds a separate map first, so removing keys never changes the map being
        // iterated.
        expired.forEach { key ->
            activeAnimations.remove(key)
            if (enableDebugLogging) {
                Timber.d("Animation expired: $key")
            }
        }
    }

    /**
     * Track frame time to detect performance issues
     */
    fun trackFrame(frameTime: Long) {
        // A zero lastFrameTime means there was no previous frame, so the first call after
        // construction or reset only records the time. Frame times 1000 then 1040 give 40, which
        // counts as dropped.
        if (lastFrameTime > 0) {
            val frameDuration = frameTime - lastFrameTime
            // If frame took longer than 2 frames worth of time (33ms at 60fps),
            // we're dropping frames
            if (frameDuration > 34) { // 34ms ~= 2 frames at 60fps
                droppedFrames++
                if (enableDebugLogging && droppedFrames % 10 == 0) {
                    // Logs only on every tenth dropped frame.
                    Timber.w("Performance: $droppedFrames frames dropped (last frame: ${frameDuration}ms)")
                }
            }
        }
        lastFrameTime = frameTime
    }

    /**
     * Reset all tracked animations and metrics
     */
    fun reset() {
        // Clears every entry, so all keys can animate again immediately.
        activeAnimations.clear()
        lastFrameTime = 0L
        droppedFrames = 0
        if (enableDebugLogging) {
            Timber.d("Animation manager reset")
        }
    }

    /**
     * Get performance metrics (active animations, dropped frames)
     */
    fun getMetrics(): Pair<Int, Int> = Pair(activeAnimations.size, droppedFrames)
}
