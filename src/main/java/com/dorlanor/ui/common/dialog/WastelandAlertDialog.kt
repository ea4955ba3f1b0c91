/*
 * Shows a Material 3 alert dialog in which one DialogStyle value sets the confirm button's
 * ButtonConfig, the icon and title tint, and the body and dismiss text colour. The ImageVector
 * overload turns its vector into a painter and hands every other argument unchanged to the Painter
 * overload, which builds the dialog.
 */
package com.dorlanor.ui.common.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

@Composable
fun WastelandAlertDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    icon: Painter? = null,
    dialogStyle: DialogStyle = DialogStyle.Normal
) {
    AlertDialog(
        modifier = modifier.padding(top = if (dialogStyle == DialogStyle.Normal) 0.dp else 2.dp),
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            val buttonConfig = when (dialogStyle) {
                DialogStyle.Normal -> ButtonConfig.primary()
                DialogStyle.Warning -> ButtonConfig.warning()
                DialogStyle.Danger -> ButtonConfig.danger()
                DialogStyle.Info -> ButtonConfig.secondary()
            }

            WastelandButton(
                text = confirmText,
                onClick = onConfirm,
                config = buttonConfig
            )
        },
        dismissButton = if (dismissText != null) {
            {
                TextButton(onClick = { onDismiss?.invoke() }) {
                    Text(
                        text = dismissText,
                        color = dialogStyle.textColor
                    )
                }
            }
        } else null,
        icon = icon?.let {
            {
                Icon(
                    painter = it,
                    contentDescription = null,
                    tint = dialogStyle.titleColor
                )
            }
        },
        title = {
            Text(
                text = title,
                color = dialogStyle.titleColor
            )
        },
        text = {
            Text(
                text = message,
                color = dialogStyle.textColor
            )
        }
    )
}

@Composable
fun WastelandAlertDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    imageVector: ImageVector,
    dialogStyle: DialogStyle = DialogStyle.Normal
) {
    WastelandAlertDialog(
        title = title,
        message = message,
        onConfirm = onConfirm,
        modifier = modifier,
        confirmText = confirmText,
        dismissText = dismissText,
        onDismiss = onDismiss,
        icon = rememberVectorPainter(image = imageVector),
        dialogStyle = dialogStyle
    )
}
