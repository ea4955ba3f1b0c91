/*
 * Shows one account's pending treasure chests and lets the player open them and see what they won.
 * The screen first hands the account id to the view model, then renders from two flows it exposes:
 * uiState (loading, which chest is opening, dialog visibility, rewards, error) and pendingChests.
 * Tapping a card's button calls openChest with that chest's id, and the result shows up only
 * through later uiState emissions. The reward dialog is visible while uiState.showRewardDialog is
 * true and goes away through dismissRewardDialog. The private composables below draw the cards,
 * the reward rows and the dialog, and a helper turns an expiry timestamp into remaining-time text.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.TreasureRarity
import com.dorlanor.ui.theme.color.TreasureChestColors
import timber.log.Timber

/**
 * 宝箱列表界面
 * 显示玩家已获得但尚未领取的宝箱
 * 允许玩家点击领取宝箱并查看奖励
 *
 * @param accountId 玩家账号ID
 * @param viewModel 宝箱视图模型
 * @param modifier 修饰符
 * @param onNavigateBack 返回上一页回调
 */
@Composable
fun TreasureChestListScreen(
    accountId: String,
    viewModel: TreasureChestViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {}
) {
    // 设置当前账号ID
    LaunchedEffect(accountId) {
        // Keyed on accountId, so this runs on first composition and again only when a different id
        // is passed, not on every recomposition.
        viewModel.setAccountId(accountId)
    }

    // Both states recompose the screen on each emission; the view model alone decides loading,
    // opening and dialog state, and this screen only reads it.
    val uiState by viewModel.uiState.collectAsState()
    val pendingChests by viewModel.pendingChests.collectAsState()

    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("宝箱仓库") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.refresh() }) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "刷新"
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Loading takes precedence, so while isLoading is true the spinner replaces the list
            // even if pendingChests already has items.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else if (pendingChests.isEmpty()) {
                // 空状态
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "暂无待领取的宝箱",
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "完成探索任务后有机会发现宝箱",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            } else {
                // 宝箱列表
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A card shows the opening spinner only when its id equals
                    // uiState.openingChestId; every other card keeps its normal button.
                    items(pendingChests) { chest ->
                        TreasureChestCard(
                            chest = chest,
                            onOpenClick = {
                                viewModel.openChest(chest.id)
                            },
                            isOpening = uiState.openingChestId == chest.id
                        )
                    }
                }
            }
        }
    }

    // 奖励显示对话框
    if (uiState.showRewardDialog) {
        // Drawn outside the Scaffold so it overlays the whole screen; it stays up until the view
        // model clears showRewardDialog after dismissRewardDialog.
        RewardDialog(
            rewards = uiState.rewards,
            onDismiss = { viewModel.dismissRewardDialog() }
        )
    }

    // 错误提示
    uiState.error?.let { error ->
        LaunchedEffect(error) {
            // Keyed on the error value, so an error is logged once while it stays unchanged in
            // state, and a new value is logged again; errors are only logged here and not shown on
            // screen.
            Timber.e("宝箱UI错误: $error")
        }
    }
}

/**
 * 单个宝箱卡片
 *
 * @param chest 宝箱数据
 * @param isOpening 是否正在打开宝箱
 * @param onOpenClick 打开宝箱的回调
 */
@Composable
private fun TreasureChestCard(
    chest: TreasureChest,
    isOpening: Boolean,
    onOpenClick: () -> Unit
) {
    // One rarity color drives the title text, the 2dp border and, at alpha 0.1, the card
    // background.
    val rarityColor = TreasureChestColors.getRarityColor(chest.rarity)
    // Used as an expression with no else branch, so any value added to TreasureRarity must get a
    // label here before the code compiles.
    val rarityDisplayName = when (chest.rarity) {
        TreasureRarity.COMMON -> "普通"
        TreasureRarity.UNCOMMON -> "罕见"
        TreasureRarity.RARE -> "稀有"
        TreasureRarity.EPIC -> "史诗"
        TreasureRarity.LEGENDARY -> "传说"
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(
            containerColor = rarityColor.copy(alpha = 0.1f)
        ),
        border = androidx.compose.foundation.BorderStroke(
            width = 2.dp,
            color = rarityColor
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 头部：稀有度和过期时间
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "$rarityDisplayName 宝箱",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = rarityColor
                )
                // The remaining time is computed from the clock during composition, so this text
                // changes only when the card recomposes, not as time passes.
                Text(
                    text = formatExpiresAt(chest.expiresAt),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 奖励预览
            Text(
                "奖励预览：",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // At most three rewards are previewed; for a chest with 5 rewards this draws 3 rows
            // and the line below reads "还有 2 种奖励".
            chest.rewards.take(3).forEach { reward ->
                RewardPreviewItem(reward = reward)
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Shown only when there are more than three rewards, and the count is whatever is left
            // after the first three.
            if (chest.rewards.size > 3) {
                Text(
                    "... 还有 ${chest.rewards.size - 3} 种奖励",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 打开按钮
            Button(
                onClick = onOpenClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isOpening && chest.canBeOpened
            ) {
                // The button is disabled while this chest is opening or when chest.canBeOpened is
                // false; during opening a 20dp spinner replaces the label, so the button keeps its
                // size.
                if (isOpening) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .height(20.dp)
                            .width(20.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Text("打开宝箱")
                }
            }
        }
    }
}

/**
 * 奖励预览项
 * 显示单个奖励的类型和数量
 *
 * @param reward 奖励对象
 */
@Composable
private fun RewardPreviewItem(reward: Reward) {
    // The label depends on reward.type: RESOURCE maps resourceType to a name and falls back to
    // "未知资源" when it is null, and GEM ignores resourceType; for example a FOOD reward with amount
    // 50 reads "食物 x50".
    val rewardLabel = when (reward.type) {
        com.dorlanor.domain.model.RewardType.RESOURCE -> {
            val resourceName = when (reward.resourceType) {
                com.dorlanor.domain.model.ResourceType.FOOD -> "食物"
                com.dorlanor.domain.model.ResourceType.MEDICAL -> "医疗"
                com.dorlanor.domain.model.ResourceType.EDUCATION -> "教育"
                com.dorlanor.domain.model.ResourceType.FAITH -> "信仰"
                com.dorlanor.domain.model.ResourceType.MILITARY -> "军事物资"
                com.dorlanor.domain.model.ResourceType.LABOR -> "劳动力"
                null -> "未知资源"
            }
            "$resourceName x${reward.amount}"
        }
        com.dorlanor.domain.model.RewardType.GEM -> {
            "宝石 x${reward.amount}"
        }
    }

    // The row holds only the label, so SpaceBetween has no second item to spread against.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            rewardLabel,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * 奖励结果显示对话框
 *
 * @param rewards 获得的奖励列表
 * @param onDismiss 对话框关闭回调
 */
@Composable
private fun RewardDialog(
    rewards: List<Reward>,
    onDismiss: () -> Unit
) {
    // A tap outside, back, and the "完成" button all call the same onDismiss, so every way out goes
    // through the view model's dismissRewardDialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text("获得奖励！")
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the card preview, the dialog lists every reward it is given, with no
                // three-item cap.
                rewards.forEach { reward ->
                    RewardPreviewItem(reward = reward)
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("完成")
            }
        }
    )
}

/**
 * 格式化过期时间为用户友好的文本
 *
 * @param expiresAt 过期时间戳（毫秒）
 * @return 用户友好的过期时间描述
 */
private fun formatExpiresAt(expiresAt: Long): String {
    // The clock is read on every call, so the same chest can give different text on each
    // recomposition.
    val nowMillis = System.currentTimeMillis()
    // A negative or zero difference means the deadline has passed; the buckets below are checked
    // in order, smallest first.
    val remainingMillis = expiresAt - nowMillis

    return when {
        // A chest whose expiry equals the current millisecond already counts as expired.
        remainingMillis <= 0 -> "已过期"
        // These Int constants (at most 86,400,000) fit in Int and are widened when compared with
        // the Long difference.
        remainingMillis < 60 * 60 * 1000 -> {
            // Integer division truncates, so 30 seconds left shows "0 分钟后过期" and 59 minutes 59
            // seconds shows 59.
            val minutes = remainingMillis / (60 * 1000)
            "$minutes 分钟后过期"
        }
        remainingMillis < 24 * 60 * 60 * 1000 -> {
            // Between one hour and one day, whole hours are shown; 90 minutes (5,400,000 ms)
            // divided by 3,600,000 gives "1 小时后过期".
            val hours = remainingMillis / (60 * 60 * 1000)
            "$hours 小时后过期"
        }
        else -> {
            // One day or more shows whole days truncated, so 47 hours left reads "1 天后过期".
            val days = remainingMillis / (24 * 60 * 60 * 1000)
            "$days 天后过期"
        }
    }
}
