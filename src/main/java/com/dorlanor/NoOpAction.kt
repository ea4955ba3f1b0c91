/*
 * Shared callback that does nothing, for callers that need a () -> Unit.
 */
package com.dorlanor

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
