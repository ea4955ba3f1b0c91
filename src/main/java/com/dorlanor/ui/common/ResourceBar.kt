/*
 * Draws a full-width card that shows one icon-and-count entry per ResourceType, with counts read
 * from the given map. ResourceBar walks ResourceType.entries in declaration order and passes each
 * type and its amount to ResourceItem. ResourceItem takes the icon and tint from the
 * ResourceTypeExtensions properties and puts the number beside them. Types missing from the map
 * show 0, so every entry always appears.
 */
package com.dorlanor.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ResourceType

@Composable
fun ResourceBar(
    resources: Map<ResourceType, Int>,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The loop runs over the enum entries, not the map, so the set and order of items stay
            // fixed whatever keys the map holds. For example, a map holding only FOOD to 5 still
            // shows every type, with FOOD at 5 and the rest at 0.
            ResourceType.entries.forEach { type ->
                ResourceItem(
                    type = type,
                    amount = resources[type] ?: 0
                )
                // Spacers are added only between items, so n types get n-1 gaps of 16dp and there
                // is no trailing gap after the last item.
                if (type != ResourceType.entries.last()) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}

@Composable
private fun ResourceItem(
    type: ResourceType,
    amount: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the width is set, so the icon is 20dp wide. The contentDescription uses
        // displayName, so screen readers name the resource rather than just reading the number.
        Icon(
            imageVector = type.icon,
            contentDescription = type.displayName,
            modifier = Modifier.width(20.dp),
            tint = type.color,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = amount.toString(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
        )
    }
}
