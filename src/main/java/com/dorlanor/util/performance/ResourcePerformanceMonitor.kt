package com.dorlanor.util.performance

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Performance monitoring utility for resource operations.
 *
 * Tracks timing metrics for resource queries, updates, and production/consumption operations.
 *
 * Usage:
 * ```kotlin
 * @Inject lateinit var perfMonitor: ResourcePerformanceMonitor
 *
 * perfMonitor.measure("query_resources") {
 *     // Operation to measure
 * }
 * ```
 */
@Singleton
class ResourcePerformanceMonitor @Inject constructor() {
    private val operationMetrics = mutableMapOf<String, OperationStats>()
    var enableDetailedLogging = false

    /**
     * Measure execution time of a synchronous operation.
     *
     * @param operationName Name of the operation for tracking
     * @param block The operation to measure
     * @return Result of the operation
     */
    inline fun <T> measureOperation(
        operationName: String,
        block: () -> T,
    ): T {
        val startTime = System.nanoTime()

        return try {
            val result = block()
            // Integer division truncates to whole milliseconds, so 1,999,999 ns records as 1 ms
            // and anything under 1 ms records as 0.
            val duration = (System.nanoTime() - startTime) / 1_000_000 // Convert to ms

            recordOperation(operationName, duration, success = true)

            // The check is strictly greater than, so a query taking exactly 50 ms is not logged.
            // Names are matched in order query, update, batch, so "batch_update" gets 100, not
            // 200.
            if (enableDetailedLogging || duration > getWarningThreshold(operationName)) {
                Timber.tag("ResourcePerf").d("✓ $operationName: ${duration}ms")
            }

            result
        } catch (e: Exception) {
            // Only Exception subclasses land here. Other Throwables skip recording and logging
            // entirely.
            val duration = (System.nanoTime() - startTime) / 1_000_000
            recordOperation(operationName, duration, success = false)
            Timber.tag("ResourcePerf").e(e, "✗ $operationName failed after ${duration}ms")
            // The original exception is rethrown unchanged so callers still see the failure after
            // it is counted.
            throw e
        }
    }

    /**
     * Wrap an asynchronous operation so that its execution time is measured.
     *
     * @param operationName Name of the operation for tracking
     * @param block The suspend operation to measure
     * @return A suspend function that runs the operation and records its timing
     */
    inline fun <T> measureSuspendOperation(
        operationName: String,
        noinline block: suspend () -> T,
    ): suspend () -> T =
        {
            val startTime = System.nanoTime()

            try {
                // Timing starts only when the returned function is invoked, not when
                // measureSuspendOperation is called. Each invocation records its own call.
                val result = block()
                val duration = (System.nanoTime() - startTime) / 1_000_000 // Convert to ms

                recordOperation(operationName, duration, success = true)

                if (enableDetailedLogging || duration > getWarningThreshold(operationName)) {
                    Timber.tag("ResourcePerf").d("✓ $operationName: ${duration}ms")
                }

                result
            } catch (e: Exception) {
                // Coroutine cancellation arrives as a CancellationException, which is an
                // Exception, so a cancelled call is counted as a failure and the cancellation is
                // rethrown.
                val duration = (System.nanoTime() - startTime) / 1_000_000
                recordOperation(operationName, duration, success = false)
                Timber.tag("ResourcePerf").e(e, "✗ $operationName failed after ${duration}ms")
                throw e
            }
        }

    /**
     * Record operation metrics.
     */
    fun recordOperation(
        operationName: String,
        durationMs: Long,
        success: Boolean,
    ) {
        // The first record under a new name creates its stats entry, so every stored entry has at
        // least one call.
        synchronized(operationMetrics) {
            val stats = operationMetrics.getOrPut(operationName) { OperationStats(operationName) }
            stats.record(durationMs, success)
        }
    }

    /**
     * Get warning threshold for an operation.
     * Operations exceeding this will be logged as warnings.
     */
    fun getWarningThreshold(operationName: String): Long =
        when {
            // Query operations should be fast (< 50ms)
            operationName.contains("query", ignoreCase = true) -> 50L
            // Update operations can take slightly longer (< 100ms)
            operationName.contains("update", ignoreCase = true) -> 100L
            // Batch operations have higher tolerance (< 200ms)
            operationName.contains("batch", ignoreCase = true) -> 200L
            // Default threshold
            else -> 100L
        }

    /**
     * Get current metrics for all operations.
     */
    fun getMetrics(): Map<String, OperationStats> = operationMetrics.toMap()

    /**
     * Get metrics for a specific operation.
     */
    fun getMetrics(operationName: String): OperationStats? = operationMetrics[operationName]

    /**
     * Reset all metrics.
     */
    fun reset() {
        operationMetrics.clear()
        Timber.tag("ResourcePerf").d("Performance metrics reset")
    }

    /**
     * Enable or disable detailed logging of all operations.
     */
    fun enableDetailedLogging(enabled: Boolean) {
        enableDetailedLogging = enabled
        Timber.tag("ResourcePerf").d("Detailed logging ${if (enabled) "enabled" else "disabled"}")
    }

    /**
     * Check how many operations have an average duration below their warning threshold.
     *
     * @return Pair of (passedChecks, totalChecks)
     */
    fun checkPerformanceRequirements(): Pair<Int, Int> {
        var passed = 0
        var total = 0

        operationMetrics.values.forEach { stats ->
            total++
            val avgDuration = stats.getAverageDurationMs()
            val threshold = getWarningThreshold(stats.operationName)

            // Passing needs the truncated average strictly below the threshold. A query averaging
            // 49 ms passes and one averaging 50 ms fails, even though a single 50 ms call is not
            // logged.
            if (avgDuration < threshold) {
                passed++
            }
        }

        // With no recorded operations this returns 0 to 0.
        return passed to total
    }

    /**
     * Log performance summary.
     */
    fun logSummary() {
        Timber.tag("ResourcePerf").i("=== Resource Performance Summary ===")

        val (passed, total) = checkPerformanceRequirements()
        Timber.tag("ResourcePerf").i("Performance: $passed/$total operations meeting threshold")

        // Sorted ascending, so the fastest operations print first.
        operationMetrics.values.sortedBy { it.getAverageDurationMs() }.forEach { stats ->
            val threshold = getWarningThreshold(stats.operationName)
            val status = if (stats.getAverageDurationMs() < threshold) "✓" else "⚠"

            Timber.tag("ResourcePerf").i(
                "$status ${stats.operationName}: " +
                    "avg=${stats.getAverageDurationMs()}ms, " +
                    "min=${stats.minDurationMs}ms, " +
                    "max=${stats.maxDurationMs}ms, " +
                    "count=${stats.callCount}, " +
                    "failures=${stats.failureCount}",
            )
        }
    }

    /**
     * Statistics for a single operation type.
     */
    data class OperationStats(
        val operationName: String,
        var callCount: Long = 0,
        var failureCount: Long = 0,
        var totalDurationMs: Long = 0,
        var minDurationMs: Long = Long.MAX_VALUE,
        var maxDurationMs: Long = 0,
    ) {
        fun record(
            durationMs: Long,
            success: Boolean,
        ) {
            // Failed calls still add to the count and total, so they pull the average too.
            callCount++
            if (!success) failureCount++
            totalDurationMs += durationMs
            // min starts at Long.MAX_VALUE so the first recorded duration always replaces it.
            minDurationMs = minOf(minDurationMs, durationMs)
            maxDurationMs = maxOf(maxDurationMs, durationMs)
        }

        /**
         * The guard avoids dividing by zero. The average truncates, for example 250 ms over 3
         * calls gives 83.
         */
        fun getAverageDurationMs(): Long = if (callCount > 0) totalDurationMs / callCount else 0
    }

    companion object {
        /**
         * Operation names for common resource operations.
         */
        val QUERY_OPERATIONS = setOf("query_resources", "query_resource", "query_buildings", "query_building", "query_logs")
        val UPDATE_OPERATIONS = setOf("update_resource", "update_resources", "update_building", "produce_resources", "consume_resources")
    }
}
