/*
 * Draws a back-arrow icon button. Tapping it calls navigateUp on the given NavController through
 * an IconNavigateUpAction, so the arrow acts like the other navigate-up callbacks.
 */
package com.dorlanor.ui.social.report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun IconButtonContent(
    navController: NavController,
) {
    IconButton(
        onClick = IconNavigateUpAction(navController),
        content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
    )
}
