package com.dorlanor

import androidx.navigation.PopUpToBuilder

// Helper for popUpTo with inclusive = true
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    /**
     * Inclusive also pops the popUpTo destination, not only the entries above it.
     */
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
