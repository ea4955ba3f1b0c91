/*
 * A callback that takes no arguments and passes its state holder with null to
 * MainMenuDestination.setSelectedResource.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.domain.model.Resource

internal class ClearSelectedResource(private val selectedResource: MutableState<Resource?>) : () -> Unit {
    override fun invoke() {
        MainMenuDestination.setSelectedResource(selectedResource, null)
    }
}
