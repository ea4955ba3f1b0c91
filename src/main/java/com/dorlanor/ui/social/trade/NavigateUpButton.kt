/*
 * Composable lambda that draws a back-arrow icon button; a tap calls navigateUp on the given
 * controller through NavigateUpClick.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

private class NavigateUpButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new NavigateUpClick is built on each recomposition, and "Back" labels the icon for
        // screen readers.
        IconButton(onClick = NavigateUpClick(navController)) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
    }
}
