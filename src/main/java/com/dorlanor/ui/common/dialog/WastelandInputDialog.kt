/*
 * Shows a single-line text input inside an AlertDialog and hands the typed text to onConfirm only
 * when the optional validator accepts it. The main overload keeps two remembered states, the
 * current text and an error flag. The confirm button sets the flag when validation fails, and any
 * edit clears it. The ImageVector overload only turns the vector into a painter and delegates to
 * the main overload. The dialog never hides itself: the caller must stop composing it from
 * onConfirm or onDismiss.
 */
package com.dorlanor.ui.common.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

/**
 * 带输入框的弹窗
 */
@Composable
fun WastelandInputDialog(
    title: String,
    message: String,
    placeholder: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String = "取消",
    icon: Painter? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    validator: ((String) -> Boolean)? = null,
    dialogStyle: DialogStyle = DialogStyle.Normal
) {
    // The text is held with remember, so it survives recomposition but starts empty again each
    // time the dialog enters composition.
    var inputText by remember { mutableStateOf("") }
    // Becomes true only when the validator rejects the input on confirm, and goes back to false on
    // the next edit.
    var isError by remember { mutableStateOf(false) }
    
    // Tapping outside the dialog or pressing back calls onDismiss, the same as the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
            modifier = modifier,
            icon = icon?.let {
                {
                    // The let turns a null icon into a null slot, so AlertDialog reserves no icon
                    // space; otherwise the icon is tinted with the title color.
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
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = message,
                    color = dialogStyle.textColor
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Any change to the value clears isError, so the error line disappears as soon as
                // the user starts correcting the input.
                OutlinedTextField(
                    value = inputText,
                    onValueChange = { newValue: String ->
                        inputText = newValue
                        isError = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(placeholder) },
                    isError = isError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true
                )
                // Shown only after a rejected confirm; it uses the style's title color rather than
                // a separate error color.
                if (isError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "输入无效",
                        color = dialogStyle.titleColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        },
        confirmButton = {
            val buttonConfig = when (dialogStyle) {
                // The when is used as a value, so it must cover every DialogStyle; a new style
                // needs a branch here, or this will not compile.
                DialogStyle.Normal -> ButtonConfig.primary()
                DialogStyle.Warning -> ButtonConfig.warning()
                DialogStyle.Danger -> ButtonConfig.danger()
                DialogStyle.Info -> ButtonConfig.secondary()
            }
            WastelandButton(
                text = confirmText,
                onClick = {
                    if (validator?.invoke(inputText) != false) {
                        // A null validator gives null != false, which is true, so input with no
                        // validator is always accepted, even when empty; only an explicit false is
                        // rejected.
                        onConfirm(inputText)
                    } else {
                        // Rejected input stays in the field and onConfirm is not called, so the
                        // dialog stays open with the error shown.
                        isError = true
                    }
                },
                config = buttonConfig
            )
        },
        dismissButton = {
            WastelandButton(
                text = dismissText,
                onClick = onDismiss,
                config = ButtonConfig.secondary()
            )
        }
    )
}

/**
 * 带输入框的弹窗（使用图标资源）
 */
@Composable
fun WastelandInputDialog(
    title: String,
    message: String,
    placeholder: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = "确认",
    dismissText: String = "取消",
    imageVector: ImageVector,
    keyboardType: KeyboardType = KeyboardType.Text,
    validator: ((String) -> Boolean)? = null,
    dialogStyle: DialogStyle = DialogStyle.Normal
) {
    // rememberVectorPainter reuses the painter across recompositions while imageVector is
    // unchanged. Because imageVector has no default, passing it selects this overload.
    WastelandInputDialog(
        title = title,
        message = message,
        placeholder = placeholder,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = confirmText,
        dismissText = dismissText,
        icon = rememberVectorPainter(imageVector),
        keyboardType = keyboardType,
        validator = validator,
        dialogStyle = dialogStyle
    )
}
