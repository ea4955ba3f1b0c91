/*
 * Social hub: a scrolling list with one card for each entry of socialFeatures, each naming an
 * offline exchange feature. Tapping a card passes that feature's route string to onNavigate, so
 * the caller does the navigation and this screen holds no state. The back arrow only calls
 * onBackClick. A new entry needs a SocialFeature whose route comes from NavRoutes, and the list
 * order is the display order.
 */
package com.dorlanor.ui.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.navigation.NavRoutes

/** 社交中心的功能列表，每项打开已注册的路由 */
private val socialFeatures = listOf(
    SocialFeature("城堡名片", "生成自己的领地名片并分享", Icons.Default.Badge, NavRoutes.CreateCard.route),
    SocialFeature("查看名片", "扫描二维码或选择文件查看他人名片", Icons.Default.QrCodeScanner, NavRoutes.ViewCard.route),
    SocialFeature("赠送礼包", "打包资源生成礼包文件", Icons.Default.CardGiftcard, NavRoutes.CreateGift.route),
    SocialFeature("领取礼包", "导入他人赠送的礼包文件", Icons.Default.Download, NavRoutes.ImportGift.route),
    SocialFeature("战报", "导入并查看战报文件", Icons.Default.Assessment, NavRoutes.ViewReport.route),
    SocialFeature("礼包码", "输入礼包码兑换资源", Icons.Default.Redeem, NavRoutes.RedeemCode.route),
    SocialFeature("交易", "用资源与其他玩家交换", Icons.Default.SwapHoriz, NavRoutes.Trade.route),
    SocialFeature("邀请码", "生成自己的邀请码或兑换他人的邀请码", Icons.Default.PersonAdd, NavRoutes.Invite.route)
)

/**
 * 社交中心：离线交换（文件与二维码）功能入口
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialHubScreen(
    onBackClick: () -> Unit,
    onNavigate: (String) -> Unit
) {
    // Scaffold pushes the list below the top bar through paddingValues. contentPadding adds a 16
    // dp margin inside the scroll area, so the first and last cards do not touch the edges.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("社交中心") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // items walks the fixed list of eight features. Each click lambda captures its own
            // feature's route, so every card opens its own destination.
            items(socialFeatures) { feature ->
                SocialFeatureCard(feature = feature, onClick = { onNavigate(feature.route) })
            }
        }
    }
}

/**
 * One tappable card with the icon on the left and the title and description stacked on the right.
 * The whole card is the click target.
 */
@Composable
private fun SocialFeatureCard(
    feature: SocialFeature,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null because the title text beside the icon already names the
            // entry, so screen readers do not read it twice.
            Icon(
                feature.icon,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(feature.title, style = MaterialTheme.typography.titleMedium)
                // The description uses the muted onSurfaceVariant colour, which keeps the title as
                // the main text.
                Text(
                    feature.description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
