/*
 * Renders a single question string as plain Material 3 text.
 */
package com.dorlanor.ui.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun QuestionLabel(question: String) {
    Text(text = question)
}
