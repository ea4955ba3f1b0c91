package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state for the general error message (none).
 */
internal object GeneralErrorInit : () -> MutableState<String?> {
    /**
     * null means no message until SaveQuestionsClick sets one.
     */
    override fun invoke(): MutableState<String?> = mutableStateOf<String?>(null)
}
