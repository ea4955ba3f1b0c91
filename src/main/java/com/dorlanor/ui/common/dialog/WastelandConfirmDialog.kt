/*
 * Shows a Material 3 alert dialog with a title, a message, a confirm button and a dismiss button,
 * styled by the danger flag. The second overload turns an ImageVector into a painter and passes
 * everything to the first, so both render the same way. Calls that pass no imageVector resolve to
 * the first overload, because the second has no default for it.
 */
package com.dorlanor.ui.common.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

/**
 * 废土风格确认对话框
 *
 * @param title 对话框标题
 * @param message 对话框消息内容
 * @param onConfirm 确认按钮回调
 * @param onDismiss 取消按钮回调或对话框关闭回调
 * @param modifier Modifier
 * @param confirmText 确认按钮文本
 * @param dismissText 取消按钮文本
 * @param icon 对话框图标
 * @param danger 是否是危险操作对话框（会使用警告样式）
 */
@Composable
fun WastelandConfirmDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String = "取消",
    icon: Painter? = null,
    danger: Boolean = false
) {
    // Danger picks DialogStyle.Danger and otherwise Normal. Its titleColor tints both the title
    // and the icon, and its textColor colors the message.
    val dialogStyle = if (danger) DialogStyle.Danger else DialogStyle.Normal
    
    // onDismiss serves both onDismissRequest (back press or tapping outside) and the dismiss
    // button, so callers cannot tell these apart. Neither callback hides the dialog: the caller
    // must stop composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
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
        },
        confirmButton = {
            WastelandButton(
                text = confirmText,
                onClick = onConfirm,
                config = if (danger) ButtonConfig.danger()
                else ButtonConfig.primary()
            )
        },
        dismissButton = {
            WastelandButton(
                text = dismissText,
                onClick = onDismiss,
                config = ButtonConfig.secondary()
            )
        },
        icon = icon?.let {
            {
                // A null icon makes the let yield null, so the dialog has no icon slot. A given
                // icon is decorative, with no content description.
                Icon(
                    painter = it,
                    contentDescription = null,
                    tint = dialogStyle.titleColor
                )
            }
        }
    )
}

/**
 * 废土风格确认对话框（带 ImageVector 图标）
 */
@Composable
fun WastelandConfirmDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String = "取消",
    imageVector: ImageVector,
    danger: Boolean = false
) {
    // rememberVectorPainter keeps the painter across recompositions for the same imageVector.
    // Since it is never null here, the icon always shows.
    WastelandConfirmDialog(
        title = title,
        message = message,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = confirmText,
        dismissText = dismissText,
        icon = rememberVectorPainter(image = imageVector),
        danger = danger
    )
}
