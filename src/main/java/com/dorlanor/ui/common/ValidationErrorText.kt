/*
 * Renders validation feedback as small text under a field. Failures use the theme's error color,
 * and success symbols use the primary color. Every Text adds 4dp of top padding after the caller's
 * modifier. The functions hold no state: the caller passes the ValidationResult or message, and
 * recomposition redraws the text.
 */
package com.dorlanor.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ValidationResult

/**
 * Reusable composable for displaying validation errors
 */
@Composable
fun ValidationErrorText(
    validationResult: ValidationResult,
    modifier: Modifier = Modifier,
    showSuccessMessage: Boolean = false
) {
    when (validationResult) {
        is ValidationResult.Error -> {
            Text(
                text = validationResult.message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = modifier.padding(top = 4.dp)
            )
        }
        ValidationResult.Success -> {
            // Success draws nothing unless showSuccessMessage is true, so by default only errors
            // take up space below the field.
            if (showSuccessMessage) {
                Text(
                    text = "\u2713",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = modifier.padding(top = 4.dp)
                )
            }
        }
    }
}

/**
 * Reusable composable for displaying simple error text
 *
 * Shows nothing when the message is null or empty.
 */
@Composable
fun ErrorText(
    errorMessage: String?,
    modifier: Modifier = Modifier
) {
    // A null message and an empty string both produce no Text, so a caller can pass an unset error
    // string straight through.
    errorMessage?.let {
        if (it.isNotEmpty()) {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * Reusable composable for displaying validation error with icon
 */
@Composable
fun ValidationErrorWithIcon(
    validationResult: ValidationResult,
    modifier: Modifier = Modifier
) {
    // Each branch is reduced to a symbol, a color and an optional message, so a single rendering
    // step below serves both cases; Success carries a null message.
    val (symbol, color, message) = when (validationResult) {
        is ValidationResult.Error -> {
            Triple(
                "\u2715",
                MaterialTheme.colorScheme.error,
                validationResult.message
            )
        }
        ValidationResult.Success -> {
            Triple(
                "\u2713",
                MaterialTheme.colorScheme.primary,
                null
            )
        }
    }

    // A non-null message comes only from the Error branch, so the text is the symbol, a space,
    // then the message, e.g. the error symbol followed by "Required".
    if (message != null) {
        Text(
            text = "$symbol $message",
            color = color,
            style = MaterialTheme.typography.bodySmall,
            modifier = modifier.padding(top = 4.dp)
        )
    } else if (validationResult is ValidationResult.Success) {
        // Success reaches here with a null message and shows only its symbol in the primary color.
        Text(
            text = symbol,
            color = color,
            style = MaterialTheme.typography.bodySmall,
            modifier = modifier.padding(top = 4.dp)
        )
    }
}
