/*
 * Builds a scrolling theme preview screen from stacked themed cards. The cards show colour
 * swatches with their hex values, sample status labels, one card per card condition, and two
 * buttons that open sample dialogs. Every section is a stateless private composable that reads
 * colours straight from WastelandColors and the current MaterialTheme. The only state is a pair of
 * remembered booleans in ThemePreviewScreen. The buttons inside the Scaffold set those flags, and
 * the dialogs composed after the Scaffold read them.
 */
package com.dorlanor.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.common.dialog.DialogStyle
import com.dorlanor.ui.common.dialog.WastelandAlertDialog
import com.dorlanor.ui.common.dialog.WastelandConfirmDialog
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.CardCondition

/**
 * 主题预览页面
 *
 * 展示废土主题色、组件样式、对话框样式
 *
 * @param onNavigateBack 返回回调函数
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemePreviewScreen(
    onNavigateBack: () -> Unit = {},
) {
    // Each flag controls one dialog below: its button sets it true and both callbacks of its
    // dialog set it false, so a dialog stays up until it is confirmed or dismissed. These use
    // remember, not rememberSaveable, so the flags are not restored when the activity is recreated
    // and an open dialog comes back closed.
    val showPreviewDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }

    // The content lambda gets paddingValues from the Scaffold. Applying that padding before
    // verticalScroll keeps the scrolling column clear of the top app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("主题预览") },
                navigationIcon = {
                    IconButton(
                        onClick = onNavigateBack,
                    ) {
                        // The description is the label accessibility services read for this
                        // icon-only back button.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "返回上一页",
                        )
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
        ) {
            // -- 当前主题介绍 --
            WastelandCard(
                title = "废土主题 (Wasteland Theme)",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                condition = CardCondition.Normal,
            ) {
                Column {
                    Text(
                        text = "废土主题是游戏的核心美学体现，采用了锈蚀的橙色、金属质感与废土纹理，为末日战争策略游戏提供了独特的视觉氛围。",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // An 8dp gap separates the main description from the smaller, muted line
                    // listing the extension configuration.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "扩展配置: Shapes(自定义角形), WastelandStyles(废土样式), DialogStyle(对话框变体), WastelandVisualEffects(视觉效果)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // The intro card is padded 16dp on every side, while later cards are padded only
            // horizontally. The gap below the intro is therefore 16dp padding plus this 16dp
            // spacer, or 32dp, whereas later cards are separated by 16dp.
            Spacer(modifier = Modifier.height(16.dp))

            // -- 基础颜色展示 --
            ColorSection(title = "基础颜色") {
                // Each ColorSection wraps its preview in the same full-width Normal card. The
                // three colour groups differ only in title and in the rows they list.
                BasicColorsPreview()
            }

            Spacer(modifier = Modifier.height(16.dp))

            // -- 强调颜色展示 --
            ColorSection(title = "强调颜色") {
                AccentColorsPreview()
            }

            Spacer(modifier = Modifier.height(16.dp))

            // -- 材质颜色展示 --
            ColorSection(title = "材质颜色") {
                TextureColorsPreview()
            }

            Spacer(modifier = Modifier.height(16.dp))

            // -- 状态颜色映射 --
            WastelandCard(
                title = "状态颜色映射",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                condition = CardCondition.Normal,
            ) {
                // This card is built inline with the same modifier and condition that ColorSection
                // uses, so it lines up with the colour sections above.
                StatusColorsPreview()
            }

            Spacer(modifier = Modifier.height(16.dp))

            // -- 组件展示 --
            ComponentSection()

            Spacer(modifier = Modifier.height(16.dp))

            // -- 对话框样式预览 --
            WastelandCard(
                title = "对话框样式预览",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                condition = CardCondition.Normal,
            ) {
                // Both buttons take weight(1f), so they split the row width equally after the 8dp
                // spacing between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The buttons only flip state. The dialogs are composed after the Scaffold,
                    // not inside this card, so they are not placed inside the scrolling column.
                    Button(
                        onClick = { showPreviewDialog.value = true },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("提示对话框")
                    }
                    Button(
                        onClick = { showConfirmDialog.value = true },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text("确认对话框")
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // 展示对话框
    if (showPreviewDialog.value) {
        // Confirm and dismiss both just clear the flag, so tapping "知道了" and dismissing the dialog
        // any other way have the same effect. DialogStyle.Info selects one of the dialog variants.
        WastelandAlertDialog(
            title = "对话框样式示例",
            message = "这是 WastelandAlertDialog 的预览效果。\n\n废土主题的对话框采用深色背景和金属质感边框，提供4种样式变体：Normal、Warning、Danger、Info。",
            onConfirm = { showPreviewDialog.value = false },
            onDismiss = { showPreviewDialog.value = false },
            confirmText = "知道了",
            dialogStyle = DialogStyle.Info,
        )
    }

    // 展示确认对话框
    if (showConfirmDialog.value) {
        // Both callbacks only close the dialog and run no action, because this is a preview.
        // danger = false requests the non-danger appearance.
        WastelandConfirmDialog(
            title = "确认操作示例",
            message = "这是 WastelandConfirmDialog 的预览效果。\n\n此对话框用于需要用户确认的操作，如删除数据、恢复备份等。",
            onConfirm = { showConfirmDialog.value = false },
            onDismiss = { showConfirmDialog.value = false },
            confirmText = "确认",
            dismissText = "取消",
            danger = false,
        )
    }
}

/**
 * 颜色分区卡片
 */
@Composable
private fun ColorSection(
    title: String,
    content: @Composable () -> Unit,
) {
    // The caller's content slot is invoked inside the card. Every section therefore gets full
    // width, 16dp horizontal padding and the Normal condition.
    WastelandCard(
        title = title,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        condition = CardCondition.Normal,
    ) {
        content()
    }
}

/**
 * 基础颜色展示行
 */
@Composable
private fun BasicColorsPreview() {
    // Rows appear in call order, one ColorRow per entry. Each row adds 4dp of vertical padding, so
    // consecutive swatches sit 8dp apart.
    Column(modifier = Modifier.fillMaxWidth()) {
        ColorRow("背景色", WastelandColors.background)
        ColorRow("表面色", WastelandColors.surface)
        ColorRow("表面变体", WastelandColors.surface)
        ColorRow("边框色", WastelandColors.border)
        ColorRow("主色调", WastelandColors.success)
        ColorRow("次色调", WastelandColors.onBackground)
    }
}

/**
 * 强调颜色展示行
 */
@Composable
private fun AccentColorsPreview() {
    // These six rows cover the accent colours, one label per WastelandColors value, in the same
    // ColorRow format.
    Column(modifier = Modifier.fillMaxWidth()) {
        ColorRow("成功", WastelandColors.success)
        ColorRow("警告", WastelandColors.warning)
        ColorRow("危险", WastelandColors.danger)
        ColorRow("注意", WastelandColors.caution)
        ColorRow("信息", WastelandColors.info)
        ColorRow("禁用", WastelandColors.disabled)
    }
}

/**
 * 材质颜色展示行
 */
@Composable
private fun TextureColorsPreview() {
    // These four rows use the same layout as the other colour groups.
    Column(modifier = Modifier.fillMaxWidth()) {
        ColorRow("锈迹", WastelandColors.rust)
        ColorRow("破损", WastelandColors.damaged)
        ColorRow("金属亮", WastelandColors.surface)
        ColorRow("金属暗", WastelandColors.background)
    }
}

/**
 * 单行颜色展示
 * 包含色块 + 颜色名称 + 颜色值字符串
 */
@Composable
private fun ColorRow(
    name: String,
    color: Color,
) {
    // The swatch modifier order matters. size(40.dp) fixes the box, padding(end = 12.dp) then
    // shrinks the drawing area, and background paints only what is left. The visible swatch is
    // 28dp wide and 40dp tall, with a 12dp gap before the name, which takes the remaining width
    // through weight(1f).
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 颜色色块
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .padding(end = 12.dp)
                    .background(color, shape = RoundedCornerShape(4.dp)),
        )

        // 颜色名称
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )

        // 颜色值字符 (#RRGGBB)
        val hexString =
            color
                .toArgb()
                .toUInt()
                .toString(16)
                .uppercase()
                .takeLast(6)
                .let { "#$it" }
        // hexString comes from toArgb, which packs alpha, red, green and blue into one Int. toUInt
        // stops an opaque colour, whose alpha high bit makes the Int negative, from printing with
        // a minus sign. For an opaque colour the hex string always has eight digits, so
        // takeLast(6) keeps just RGB. For example, 0xFF1A2B3C becomes "ff1a2b3c", then "FF1A2B3C",
        // then "#1A2B3C". Alpha is dropped, so translucent colours show no transparency here.
        Text(
            text = hexString,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * 状态颜色映射展示
 * 展示不同界面状态对应的颜色
 */
@Composable
private fun StatusColorsPreview() {
    // Each label is paired with a fixed colour, and no real account, research or battle state is
    // read. Several labels share a colour, for example both "账户激活" and "战斗胜利" use success.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "不同界面状态自动映射到对应的主题颜色",
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        // 示例中使用硬编码的状态颜色展示
        StatusItem("账户激活", WastelandColors.success)
        StatusItem("账户锁定", WastelandColors.danger)
        StatusItem("科技研究中", WastelandColors.warning)
        StatusItem("科技已完成", WastelandColors.success)
        StatusItem("建造中", WastelandColors.warning)
        StatusItem("战斗胜利", WastelandColors.success)
        StatusItem("战斗失败", WastelandColors.danger)
    }
}

/**
 * 单个状态项
 * 简单的文本 + 色块展示
 */
@Composable
private fun StatusItem(
    label: String,
    color: Color,
) {
    // As in ColorRow, padding comes before background. The 16x4dp box shows a colour bar 8dp wide
    // and 4dp tall, followed by an 8dp gap before the label.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 小色条指示器
        Box(
            modifier =
                Modifier
                    .size(width = 16.dp, height = 4.dp)
                    .padding(end = 8.dp)
                    .background(color, shape = RoundedCornerShape(2.dp)),
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * 组件展示区域
 * 通过 Composable 内容槽展示各种废土主题组件
 */
@Composable
private fun ComponentSection() {
    // Four WastelandCards are nested inside this outer card, one per CardCondition in the order
    // Normal, Damaged, Upgraded and Invalid. The inner cards use fillMaxWidth without padding, so
    // they span the outer card's content width and sit 4dp apart.
    WastelandCard(
        title = "组件样式展示",
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        condition = CardCondition.Normal,
    ) {
        Column {
            // -- 卡片样式 --
            Text(
                text = "卡片样式 (CardCondition)",
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier.height(4.dp))

            // The fully qualified CardCondition here is the same type as the imported one used
            // elsewhere in this file.
            WastelandCard(
                title = "正常状态",
                modifier = Modifier.fillMaxWidth(),
                condition =
                    com.dorlanor.ui.theme.style.CardCondition
                        .Normal,
            ) {
                Text(
                    text = "正常状态的卡片，使用携 wastelandSecondary 边框",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            WastelandCard(
                title = "损坏状态",
                modifier = Modifier.fillMaxWidth(),
                condition =
                    com.dorlanor.ui.theme.style.CardCondition
                        .Damaged,
            ) {
                Text(
                    text = "损坏状态的卡片，使用 wastelandRust 边框",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            WastelandCard(
                title = "已升级",
                modifier = Modifier.fillMaxWidth(),
                condition =
                    com.dorlanor.ui.theme.style.CardCondition
                        .Upgraded,
            ) {
                Text(
                    text = "已升级状态的卡片，金色边框",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            // Invalid is the last sample, so no spacer follows it and the outer card's content
            // ends directly after this card.
            WastelandCard(
                title = "无效状态",
                modifier = Modifier.fillMaxWidth(),
                condition =
                    com.dorlanor.ui.theme.style.CardCondition
                        .Invalid,
            ) {
                Text(
                    text = "无效状态的卡片，灰色透明边框",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
