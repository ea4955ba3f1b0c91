package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.domain.model.Resource

/**
 * Passes the tapped resource and its state holder to ResourceDestination.setSelectedResource.
 */
internal class SelectResourceCallback(private val selectedResource: MutableState<Resource?>) : (Resource) -> Unit {
    override fun invoke(resource: Resource) {
        ResourceDestination.setSelectedResource(selectedResource, resource)
    }
}
