package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Notification indicator for pending treasure chests.
 *
 * Displays an icon button with a badge showing the number of pending chests.
 *
 * @param pendingChestCount Number of chests waiting to be opened
 * @param onClick Callback when the notification is tapped
 * @param modifier Optional modifier for the component
 */
@Composable
fun TreasureChestNotification(
    pendingChestCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = onClick,
        ) {
            Icon(
                imageVector = Icons.Default.Inventory2,
                contentDescription = "Treasure chests",
                tint = Color(0xFFFFD700), // Gold color for treasure chest
            )
        }

        // Badge showing number of pending chests
        if (pendingChestCount > 0) {
            // Zero or negative counts show no badge. TopEnd overrides the Box's TopStart
            // alignment, and the offset moves the badge 4dp left and 4dp down from that corner.
            Badge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-4).dp, y = 4.dp),
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ) {
                // Counts above 99 collapse to "99+", so 150 shows "99+" while 42 shows "42".
                Text(
                    text = if (pendingChestCount > 99) "99+" else pendingChestCount.toString(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
private fun Text(
    text: String,
    style: TextStyle,
) {
    // Fully qualified so the call reaches the Material 3 Text rather than this private function,
    // which would otherwise call itself without end.
    androidx.compose.material3.Text(
        text = text,
        style = style,
    )
}
