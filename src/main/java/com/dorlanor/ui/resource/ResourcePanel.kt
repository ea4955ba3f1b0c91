/*
 * Draws the resource views of the game: a two-column grid of resource tiles with subsystem buttons
 * beneath it, a single resource tile, and a smaller panel of four fixed resources with a refresh
 * button. The main panel turns its nullable navigation callbacks into label and action pairs,
 * drops the null ones and lays the rest out two per row. Tile clicks and the labor recruit
 * callback are handed down into the grid items. ResourcePanelThemed builds its tiles from
 * ResourceItem, whose card style, progress bar and net rate all come from the Resource it is
 * given.
 */
package com.dorlanor.ui.resource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.common.color
import com.dorlanor.ui.common.icon
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition

/**
 * 资源面板：游戏主界面的主体
 * 上方为资源网格（点击资源查看详情，劳动力可招募），下方为各子系统入口按钮。
 * A null callback hides its button.
 */
@Composable
fun ResourcePanel(
    resources: List<Resource>,
    modifier: Modifier = Modifier,
    onResourceClick: ((Resource) -> Unit)? = null,
    onNavigateToMilitary: (() -> Unit)? = null,
    onNavigateToExploration: (() -> Unit)? = null,
    onNavigateToBuildings: (() -> Unit)? = null,
    onNavigateToTechnology: (() -> Unit)? = null,
    onNavigateToSocial: (() -> Unit)? = null,
    onNavigateToSettings: (() -> Unit)? = null,
    onShowRecruitDialog: (() -> Unit)? = null,
) {
    // The recruit button of the labor tile opens the recruit dialog; the count it passes is not
    // used, since the dialog lets the player choose.
    val onRecruitLabor: ((Int) -> Unit)? = onShowRecruitDialog?.let { show -> { _: Int -> show() } }
    // mapNotNull keeps only the entries whose callback is set, in the order listed here. Example:
    // with only military, buildings and settings given, the list is 军事, 建筑, 设置.
    val navigation = listOf(
        "军事" to onNavigateToMilitary,
        "探索" to onNavigateToExploration,
        "建筑" to onNavigateToBuildings,
        "科技" to onNavigateToTechnology,
        "社交" to onNavigateToSocial,
        "设置" to onNavigateToSettings,
    ).mapNotNull { (label, action) -> action?.let { label to it } }

    Column(modifier = modifier.fillMaxSize()) {
        Text(
            text = "资源",
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        // weight(1f) gives the grid whatever height the title and the button block leave over. The
        // buttons therefore stay at the bottom while the grid scrolls within its share.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(8.dp),
        ) {
            // The lambdas handed to the lookup helpers return the resource type's name as key, a
            // span of one cell, and the single content type 'resource'. Because the key comes from
            // the type, two entries of the same type would share a key, which lazy grids do not
            // accept.
            items(
                count = resources.size,
                key = ResourcePanelKeyLookup({ it.resourceType.name }, resources),
                span = ResourcePanelSpanLookup({ _, _ -> GridItemSpan(1) }, resources),
                contentType = ResourcePanelContentTypeLookup({ "resource" }, resources),
            ) { index ->
                ResourcePanelItemContent(resources, onResourceClick, onRecruitLabor)(this, index)
            }
        }
        // 子系统入口：每行两个按钮
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // chunked(2) splits the list into rows of two, with a shorter last row when the count
            // is odd. For the example above, the rows are [军事, 建筑] and [设置]. With no callbacks
            // there are no rows at all.
            navigation.chunked(2).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    row.forEach { (label, action) ->
                        WastelandButton(
                            text = label,
                            onClick = action,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // A lone button in the last row is paired with an empty weighted spacer. This
                    // keeps the button at half the width instead of stretching it across the row.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * 单个资源卡片：图标、名称、数量/上限、净产量；劳动力卡片带招募按钮
 */
@Composable
fun ResourceItem(
    resource: Resource,
    onClick: () -> Unit,
    onRecruit: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val type = resource.resourceType
    // A resource that reports isEmpty() gets the damaged card style. The whole card is the click
    // target.
    WastelandCard(
        modifier = modifier.fillMaxWidth().padding(4.dp),
        condition = if (resource.isEmpty()) CardCondition.Damaged else CardCondition.Normal,
        onClick = onClick
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = type.icon,
                contentDescription = type.displayName,
                tint = type.color
            )
            Spacer(Modifier.width(8.dp))
            Text(type.displayName, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = "${resource.currentAmount} / ${resource.storageCap}",
            style = MaterialTheme.typography.bodyMedium
        )
        // The fill is the amount divided by the cap, clamped to 0..1. A cap of 0 or less shows an
        // empty bar instead of dividing by zero. Example: 30 of 120 gives 0.25, and 150 of 100 is
        // clamped to 1.
        LinearProgressIndicator(
            progress = {
                if (resource.storageCap > 0) (resource.currentAmount.toFloat() / resource.storageCap).coerceIn(0f, 1f) else 0f
            },
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = type.color
        )
        val net = resource.getNetProductionRate()
        // Zero and positive rates get a '+' and the muted colour. Negative rates use the error
        // colour and keep their own minus. '%.1f' rounds to one decimal using the device locale,
        // so 2.36 shows '+2.4/小时' and -0.04 shows '-0.0/小时' in the error colour.
        Text(
            text = "${if (net >= 0) "+" else ""}${"%.1f".format(net)}/小时",
            style = MaterialTheme.typography.bodySmall,
            color = if (net >= 0) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error
        )
        // The recruit button appears only when a callback is given. ResourcePanelThemed always
        // passes null.
        if (onRecruit != null) {
            TextButton(onClick = ResourceItemRecruitAction(onRecruit)) { Text("招募") }
        }
    }
}

/**
 * 主题化资源面板：四种主要资源的卡片，各自带点击回调，外加刷新按钮
 */
@Composable
fun ResourcePanelThemed(
    resources: List<Resource>,
    onFoodClick: () -> Unit,
    onMedicalClick: () -> Unit,
    onLaborClick: () -> Unit,
    onMilitaryClick: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Links each of the four shown types to its click callback. The same map also serves as the
    // filter below.
    val clicks = mapOf(
        ResourceType.FOOD to onFoodClick,
        ResourceType.MEDICAL to onMedicalClick,
        ResourceType.LABOR to onLaborClick,
        ResourceType.MILITARY to onMilitaryClick,
    )
    Column(modifier = modifier.fillMaxWidth().padding(8.dp)) {
        // Tiles follow the order of resources, not the order of the map, and other types are
        // skipped. getValue cannot miss, because the filter has already checked the key. No
        // recruit callback is given, so even the labor tile has no recruit button here.
        resources.filter { it.resourceType in clicks }.forEach { resource ->
            ResourceItem(
                resource = resource,
                onClick = clicks.getValue(resource.resourceType),
                onRecruit = null
            )
        }
        // The refresh button comes after the tiles and is shown even when no resource matched the
        // four types.
        WastelandButton(
            text = "刷新",
            onClick = onRefresh,
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            config = ButtonConfig.secondary()
        )
    }
}
