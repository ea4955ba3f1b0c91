package com.dorlanor.ui.account

/**
 * Click handler that does nothing.
 */
internal object NoOpClick : () -> Unit {
    /**
     * Stateless singleton, so every use shares one instance.
     */
    override fun invoke() = Unit
}
