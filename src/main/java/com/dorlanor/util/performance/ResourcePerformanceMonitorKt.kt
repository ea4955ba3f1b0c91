@file:JvmName("ResourcePerformanceMonitorKt")

package com.dorlanor.util.performance

/**
 * Extension function for easy performance measurement.
 *
 * Usage:
 * ```kotlin
 * viewModel.perfMonitor.measure("operation_name") {
 *     // Code to measure
 * }
 * ```
 */
inline fun <T> ResourcePerformanceMonitor.measure(
    operationName: String,
    block: () -> T,
): T = measureOperation(operationName, block)

/**
 * Extension function for suspend operations.
 */
inline fun <T> ResourcePerformanceMonitor.measureSuspend(
    operationName: String,
    noinline block: suspend () -> T,
): suspend () -> T = measureSuspendOperation(operationName, block)
