/*
 * Draws the grid cell at an index as a ResourceItem and wires its click and recruit callbacks.
 */
package com.dorlanor.ui.resource

import androidx.compose.runtime.remember
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType

class ResourcePanelItemContent(private val items: List<Resource>, private val onResourceClick: ((Resource) -> Unit)?, private val onRecruitLabor: ((Int) -> Unit)?)
{
    @androidx.compose.runtime.Composable
    operator fun invoke(gridScope: androidx.compose.foundation.lazy.grid.LazyGridItemScope, index: Int)
    {
        val resource = items[index]
        // remember, keyed on the callback and the resource, keeps the same click action across
        // recompositions until either one changes. Only LABOR resources get the recruit callback,
        // and every other type gets null.
        ResourceItem(
            resource = resource,
            onClick = remember(onResourceClick, resource) { ResourceClickAction(onResourceClick, resource) },
            onRecruit = if (resource.resourceType == ResourceType.LABOR) onRecruitLabor else null
        )
    }
}
