/*
 * Builds the theme preview screen: a top bar with a back button, then a scrolling column wrapped
 * in CyberGrid and GarbageDumpBackground. The column holds an intro card, three titled color-token
 * sections and a card of status colors. The only state is the remembered scroll position.
 */
package com.dorlanor.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 主题预览界面，展示主题的各类颜色。
 *
 * @param onNavigateBack 返回回调
 */
@Composable
fun ThemePreviewScreen(
    onNavigateBack: () -> Unit
) {
    // Scaffold passes paddingValues for the top bar, and the content applies them so it does not
    // sit under the bar.
    Scaffold(
        topBar = {
            GothicTopAppBar(
                title = { Text("主题预览") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // The content description gives the icon-only back button an accessible
                        // label.
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        CyberGrid(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            GarbageDumpBackground {
                // Padding comes after verticalScroll, so it scrolls with the content instead of
                // staying fixed around the viewport.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(Dimensions.PaddingLarge),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.PaddingLarge)
                ) {
                    // 简介
                    WastelandCard {
                        // The style and color come from MaterialTheme, so the intro text follows
                        // whatever theme is active.
                        Text(
                            text = "末日堡垒的默认主题，采用废土风格的深色调设计，营造末日生存的氛围感。",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }

                    // 色彩预览卡片
                    ColorTokenSection(title = "基础色") {
                        BasicColorsPreview()
                    }
                    ColorTokenSection(title = "强调色") {
                        AccentColorsPreview()
                    }

                    // 纹理预览
                    ColorTokenSection(title = "废土纹理") {
                        TextureColorsPreview()
                    }

                    WastelandCard {
                        // Status colors sit in a plain WastelandCard rather than a
                        // ColorTokenSection, so this group has no section title.
                        StatusColorsPreview()
                    }
                }
            }
        }
    }
}
