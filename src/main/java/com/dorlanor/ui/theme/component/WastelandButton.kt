package com.dorlanor.ui.theme.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorlanor.ui.theme.shape.AppShapes
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.ButtonSize

/**
 * A [Button] with wasteland styling.
 *
 * @param text The label of the button.
 * @param onClick Called when the button is tapped (only while [ButtonConfig.enabled]).
 * @param modifier The modifier to apply to this composable.
 * @param config Style, size and enabled state of the button.
 */
@Composable
fun WastelandButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    config: ButtonConfig = ButtonConfig.primary(),
) {
    val style = config.style
    val (height, shape) = when (config.size) {
        ButtonSize.Small -> AppShapes.Size.ButtonSmall to AppShapes.SmallButton
        ButtonSize.Medium -> AppShapes.Size.ButtonMedium to AppShapes.MediumButton
        ButtonSize.Large -> AppShapes.Size.ButtonLarge to AppShapes.LargeButton
    }

    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = config.enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = style.containerColor,
            contentColor = style.contentColor,
            disabledContainerColor = style.disabledContainerColor,
            disabledContentColor = style.disabledContentColor,
        ),
        // Only styles with a border colour (Secondary) get an outline.
        border = style.borderColor?.let { BorderStroke(AppShapes.BorderWidth.Thin, it) },
    ) {
        Text(text = text)
    }
}
