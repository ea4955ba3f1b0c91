package com.dorlanor.ui.theme.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.theme.style.CardCondition
import com.dorlanor.ui.theme.style.getCardStyle

/**
 * A [Card] with wasteland styling.
 *
 * @param modifier The modifier to apply to this composable.
 * @param condition The [CardCondition] to apply.
 * @param onClick Optional click handler for the entire card.
 * @param content The content of the card.
 */
@Composable
fun WastelandCard(
    modifier: Modifier = Modifier,
    condition: CardCondition = CardCondition.Normal,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val cardStyle = getCardStyle(condition)
    
    // The click handler is attached only when one is given, so a card without onClick gets no
    // click semantics or ripple. Both branches must keep the same shape, colors, elevation and
    // border so that both variants look alike.
    if (onClick != null) {
        // The clickable modifier is chained after the caller's modifier, so any padding the caller
        // sets lies outside the clickable area.
        Card(
            modifier = modifier.clickable(onClick = onClick),
            shape = cardStyle.cornerShape,
            colors = CardDefaults.cardColors(
                containerColor = cardStyle.backgroundColor
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = cardStyle.toBorderStroke(),
        ) {
            // The 16dp padding is applied after fillMaxWidth, so content is inset on every side
            // within the full card width.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                content = content,
            )
        }
    } else {
        Card(
            modifier = modifier,
            shape = cardStyle.cornerShape,
            colors = CardDefaults.cardColors(
                containerColor = cardStyle.backgroundColor
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = cardStyle.toBorderStroke(),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                content = content,
            )
        }
    }
}

/**
 * A [Card] with wasteland styling and a title header.
 *
 * @param title The title of the card.
 * @param modifier The modifier to apply to this composable.
 * @param condition The [CardCondition] to apply.
 * @param subtitle Optional subtitle for the card.
 * @param content The content of the card.
 */
@Composable
fun WastelandCard(
    title: String,
    modifier: Modifier = Modifier,
    condition: CardCondition = CardCondition.Normal,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No onClick is passed here, so a titled card is never clickable.
    WastelandCard(modifier = modifier, condition = condition) {
        // Title
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        
        // Subtitle (if provided)
        subtitle?.let {
            // A null subtitle adds nothing, but an empty string still adds a Text.
            Text(
                text = it,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            )
        }
        
        // Content
        content()
    }
}
