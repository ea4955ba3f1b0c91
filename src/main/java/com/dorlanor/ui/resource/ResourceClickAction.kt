/*
 * Binds one resource to an optional click callback as a no-argument action.
 */
package com.dorlanor.ui.resource

import com.dorlanor.domain.model.Resource

internal class ResourceClickAction(private val onResourceClick: ((Resource) -> Unit)?, private val resource: Resource) : () -> Unit
{
    // Does nothing when no callback was given.
    override fun invoke() { onResourceClick?.invoke(resource) }
}
