/*
 * A single shared callback that takes no arguments and does nothing when invoked.
 */
package com.dorlanor

internal object NoOp : () -> Unit { override fun invoke() = Unit }
