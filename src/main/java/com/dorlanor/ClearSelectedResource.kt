/*
 * Clears the shared selected-resource state by passing null through
 * ResourceDestination.setSelectedResource when invoked.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.domain.model.Resource

internal class ClearSelectedResource(
    private val selectedResource: MutableState<Resource?>
) : () -> Unit {
    override fun invoke() {
        ResourceDestination.setSelectedResource(selectedResource, null)
    }
}
