/*
 * Renders the labor section of a building's detail panel: a slider, a remaining-labor readout, an
 * efficiency line and estimated hourly output. The slider value is local Compose state holding an
 * unconfirmed preview count, and efficiency and output are computed from it through
 * BuildingProductionCalculator, so they update while dragging. Confirming checks the change
 * against availableLabor, then calls the suspending onLaborChange in the caller's coroutineScope.
 * The outcome is written into the shared laborAssignMessage and laborAssignSuccess states, which
 * CompactLaborSlider shows and clears through onMessageShown.
 */
package com.dorlanor.ui.building.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorlanor.domain.model.Building
import com.dorlanor.ui.common.components.CompactLaborSlider
import com.dorlanor.util.building.BuildingProductionCalculator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 建筑详情面板内容
 */
@Composable
internal fun ColumnScope.BuildingDetailPanelContent(
    building: Building,
    availableLabor: Int,
    laborAssignMessage: MutableState<String?>,
    laborAssignSuccess: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    onLaborChange: suspend (Int) -> Result<Unit>,
    onProduceResources: suspend () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text("劳动力分配", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(8.dp))
        // Holds the previewed, unconfirmed count; the state is recreated from the first
        // assignment's count whenever the building id or the number of assignments changes.
        val laborSliderValue = remember(building.id, building.laborAssignments.size) {
            mutableStateOf(building.laborAssignments.firstOrNull()?.laborCount ?: 0)
        }
        // Only the first labor assignment is read, and a building with no assignments counts as 0
        // workers.
        val currentLabor = building.laborAssignments.firstOrNull()?.laborCount ?: 0
        // Workers already in this building can stay, so the ceiling adds them back: 5 available
        // plus 3 assigned gives a maximum of 8.
        val sliderMaxAvailable = availableLabor + currentLabor
        // Snaps the preview back to the committed count whenever the assigned counts change, such
        // as after a confirmed change, even when the number of assignments stays the same.
        LaunchedEffect(building.laborAssignments.map { it.laborCount }.hashCode()) {
            laborSliderValue.value = currentLabor
        }
        CompactLaborSlider(
            currentLabor = currentLabor,
            maxLabor = sliderMaxAvailable,
            message = laborAssignMessage.value,
            isSuccess = laborAssignSuccess.value,
            onMessageShown = {
                laborAssignMessage.value = null
                laborAssignSuccess.value = false
            },
            onLaborChange = { laborSliderValue.value = it },
            onLaborConfirm = { newValue ->
                val oldValue = currentLabor
                if (newValue >= 0 && newValue != oldValue) {
                    val diff = newValue - oldValue
                    // Only an increase needs free workers: going from 3 to 10 with 5 available
                    // gives diff 7, which exceeds by 2, so nothing is sent.
                    if (diff > availableLabor) {
                        laborAssignMessage.value = "可用劳动力不足，超出 ${diff - availableLabor}"
                        laborAssignSuccess.value = false
                    } else {
                        // The change runs asynchronously; oldValue was captured at confirm time,
                        // so the success message reports the difference from the count before the
                        // change.
                        coroutineScope.launch {
                            val result = onLaborChange(newValue)
                            result.fold(
                                onSuccess = {
                                    laborAssignMessage.value = if (newValue > oldValue) "已分配 ${newValue - oldValue} 名劳动力"
                                    else "已释放 ${oldValue - newValue} 名劳动力"
                                    laborAssignSuccess.value = true
                                    // 仅在从无劳动力到分配劳动力时生产
                                    if (oldValue == 0 && newValue > 0) {
                                        onProduceResources()
                                    }
                                },
                                onFailure = { throwable ->
                                    laborAssignMessage.value = throwable.message
                                    laborAssignSuccess.value = false
                                }
                            )
                        }
                    }
                }
            }
        )
        Spacer(Modifier.height(8.dp))
        // This goes negative when the preview passes the ceiling: a maximum of 8 with the slider
        // at 10 gives -2, shown in the error colour and negated in the warning below.
        val remaining = sliderMaxAvailable - laborSliderValue.value
        Text(
            text = "剩余可用劳动力：$remaining",
            color = if (remaining >= 0) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.error
            },
            style = MaterialTheme.typography.bodySmall
        )
        if (laborSliderValue.value > sliderMaxAvailable) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = "⚠️ 可用劳动力不足（超出 ${-remaining}）",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.height(4.dp))
        val efficiency = BuildingProductionCalculator.calculateEfficiency(building, laborSliderValue.value)
        // Shows efficiency as the percentage above a 1.0 baseline, truncated toward zero by toInt:
        // 1.5 shows 50% and 0.5 shows -50%.
        val effPercent = ((efficiency - 1.0f) * 100).toInt()
        Text(
            text = "当前生产效率：${effPercent}%",
            color = if (laborSliderValue.value > sliderMaxAvailable) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.primary
            },
            style = MaterialTheme.typography.bodySmall
        )
        if (laborSliderValue.value > 0) {
            Spacer(Modifier.height(4.dp))
            // Estimated output uses the preview count and prints one line per resource with one
            // decimal; it is hidden while the preview is 0.
            val hourly = BuildingProductionCalculator.calculateHourlyProduction(building, laborSliderValue.value)
            hourly.forEach { (res, amt) ->
                Text(
                    text = "预计产量：${"%.1f".format(amt)} ${res.displayName}/小时",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
