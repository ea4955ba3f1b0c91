/*
 * Draws a back-arrow icon button that calls the caller's onNavigateBack when tapped. The icon has
 * no content description, so it gives accessibility services no label of its own.
 */
package com.dorlanor.ui.resource

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Export screen navigation icon content
 */
@Composable
internal fun ExportScreenNavigationIconContent(
    onNavigateBack: () -> Unit
) {
    IconButton(
        onClick = onNavigateBack,
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }
    )
}
