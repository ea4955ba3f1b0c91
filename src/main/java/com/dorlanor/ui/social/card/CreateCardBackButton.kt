/*
 * Composable back-arrow button for the create-card screen. A click runs CreateCardExitAction,
 * which calls navigateUp on the same NavController.
 */
package com.dorlanor.ui.social.card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class CreateCardBackButton(
    private val navController: NavController
) {

    @Composable
    operator fun invoke() {
        // A new action object is built on each recomposition, and it holds only the NavController.
        IconButton(onClick = CreateCardExitAction(navController)) {
            // contentDescription is null, so accessibility services get no label for the icon.
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}
