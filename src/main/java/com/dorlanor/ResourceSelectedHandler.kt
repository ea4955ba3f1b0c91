/*
 * Stores each resource it receives into the shared selected-resource state through
 * ResourceDestination.setSelectedResource; ClearSelectedResource performs the matching reset with
 * null.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.domain.model.Resource

internal class ResourceSelectedHandler(
    private val selectedResource: MutableState<Resource?>
) : (Resource) -> Unit {
    override fun invoke(resource: Resource) {
        ResourceDestination.setSelectedResource(selectedResource, resource)
    }
}
