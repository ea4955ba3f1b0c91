/*
 * Two slider composables let the user pick a labor count. LaborAssignmentSlider holds no state of
 * its own: it shows currentLabor against availableLabor, passes slider moves to onLaborChange, and
 * works out the remaining count and an efficiency line from its inputs. CompactLaborSlider keeps a
 * local preview value, reports every drag through onLaborChange, and commits through
 * onLaborConfirm only when its button is pressed. An optional caller message appears in a colored
 * box, and onMessageShown is called three seconds after it appears.
 */
package com.dorlanor.ui.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

// ===== 劳动力分配滑块组件 =====
@Composable
fun LaborAssignmentSlider(
    currentLabor: Int,
    availableLabor: Int,
    onLaborChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(16.dp)
    ) {
        // 标题和当前人数
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "劳动力分配",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = "$currentLabor / $availableLabor",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        
        // The slider below snaps to whole numbers: availableLabor 5 gives range 0..5 with 4 steps,
        // so the stops are 0 to 5; availableLabor 0 gives a 0..0 range with no steps.
        Spacer(modifier = Modifier.height(8.dp))
        
        // 滑块
        Slider(
            value = currentLabor.toFloat(),
            onValueChange = { newValue ->
                val labor = newValue.toInt()
                if (labor <= availableLabor) {
                    // newValue.toInt() truncates, so 2.9f becomes 2; a value is forwarded only
                    // when it is not above availableLabor.
                    onLaborChange(labor)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..availableLabor.toFloat(),
            steps = if (availableLabor > 0) availableLabor - 1 else 0
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // 剩余可用劳动力
        val remaining = availableLabor - currentLabor
        // The error color shows whenever remaining is zero or negative, e.g. 5 available and 5
        // assigned shows 0 in the error color.
        Text(
            text = "剩余可用劳动力：$remaining",
            color = if (remaining > 0) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
        
        // 效率提示
        if (currentLabor > 0) {
            // The efficiency line appears only once at least one worker is assigned.
            Spacer(modifier = Modifier.height(4.dp))
            // Integer division runs before the multiply, so 9 shows +0%, 15 shows +100% and 27
            // shows +200%.
            Text(
                text = "生产效率：+${currentLabor / 10 * 100}%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// ===== 紧凑版劳动力分配滑块 =====
@Composable
fun CompactLaborSlider(
    currentLabor: Int,
    maxLabor: Int,
    message: String? = null,
    isSuccess: Boolean = false,
    onMessageShown: () -> Unit = {},
    onLaborChange: (Int) -> Unit,
    onLaborConfirm: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // 本地状态管理滑块预览值
    var previewValue by remember(currentLabor) { mutableStateOf(currentLabor.toFloat()) }
    
    // 3秒后自动消失消息
    LaunchedEffect(message) {
        // The effect is keyed on message, so a new message cancels the pending delay and gets its
        // own three seconds; a null message starts no timer.
        if (message != null) {
            delay(3000)
            // The message is cleared only if the caller acts on this callback, since the effect
            // does not clear it itself.
            onMessageShown()
        }
    }
    
    Column(
        modifier = modifier.padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "劳动力",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The header shows the preview value, so it follows the drag before anything is
            // confirmed.
            Text(
                text = "${previewValue.toInt()} / $maxLabor",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
        }
        
        Spacer(modifier = Modifier.height(4.dp))
        
        // previewValue comes from remember(currentLabor), so a new currentLabor from the caller,
        // e.g. after a confirm, drops any unconfirmed drag and starts the slider again from that
        // value.
        Slider(
            value = previewValue,
            onValueChange = { newValue ->
                previewValue = newValue
                onLaborChange(newValue.toInt())
            },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..maxLabor.toFloat(),
            steps = if (maxLabor > 0) maxLabor - 1 else 0
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // 显示消息
        if (message != null) {
            // A success message uses the primary container colors; any other message uses the
            // error container colors.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                color = if (isSuccess) 
                    MaterialTheme.colorScheme.primaryContainer 
                else 
                    MaterialTheme.colorScheme.errorContainer
            ) {
                Text(
                    text = message,
                    modifier = Modifier.padding(8.dp),
                    color = if (isSuccess) 
                        MaterialTheme.colorScheme.onPrimaryContainer 
                    else 
                        MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        
        // 分配按钮
        val hasChanged = previewValue.toInt() != currentLabor
        // hasChanged compares the truncated preview with currentLabor, so the button stays
        // disabled until the count differs, e.g. preview 4.0 with currentLabor 4 stays disabled.
        Button(
            onClick = { onLaborConfirm(previewValue.toInt()) },
            modifier = Modifier.fillMaxWidth(),
            enabled = hasChanged
        ) {
            // The label includes the pending head count only while it differs from the current
            // assignment.
            Text(if (hasChanged) "分配劳动力 (${previewValue.toInt()}人)" else "分配劳动力")
        }
    }
}
