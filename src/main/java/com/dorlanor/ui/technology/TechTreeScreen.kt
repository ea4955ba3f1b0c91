/*
 * Renders the research tree for one account. The screen collects state from TechViewModel, reloads
 * technologies whenever accountId changes, and shows a spinner, a grouped list or a retry view
 * depending on uiState. The list opens with a card that sums up the concurrent-research limit.
 * After it comes one section per research field in enum order, each holding cards colored by
 * research status. Tapping a researchable card passes it to selectTechnology. The detail dialog is
 * composed only while the view model reports both the dialog flag and a selection. A guide dialog
 * follows shouldShowTutorial and is closed through hideTutorial.
 */
package com.dorlanor.ui.technology

import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.usecase.technology.ResearchLimitStatus
import com.dorlanor.ui.technology.components.TechDetailDialog
import com.dorlanor.ui.technology.components.TechPrerequisiteIndicator
import com.dorlanor.ui.theme.color.StatusColors
import com.dorlanor.ui.util.ResponsiveUtils

/**
 * 科技树屏幕
 *
 * 显示游戏中所有科技的研究树，支持科技详情查看。
 *
 * @param accountId 账户ID
 * @param onNavigateBack 返回回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TechTreeScreen(
    accountId: String,
    viewModel: TechViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {}
) {
    // Four values are read from view model flows, so any change there recomposes the screen; only
    // the guide flag below is held locally.
    val uiState by viewModel.uiState.collectAsState()
    val operationResult by viewModel.operationResult.collectAsState()
    val selectedTechnology by viewModel.selectedTechnology.collectAsState()
    val showDetailDialog by viewModel.showDetailDialog.collectAsState()
    // rememberSaveable keeps the flag across configuration changes, but the Unit-keyed effect
    // below overwrites it with shouldShowTutorial() each time the screen enters composition.
    var showResearchGuide by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // 加载科技数据
    LaunchedEffect(accountId) {
        // Keyed on accountId, so loading runs on first composition and again only when a different
        // account is passed; recomposition with the same id does not reload.
        viewModel.loadTechnologies(accountId)
    }

    // Decide whether the research guide should be shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition and never on ordinary
        // recomposition.
        showResearchGuide = viewModel.shouldShowTutorial()
    }

    // 显示操作结果消息：成功与失败（未解锁、研究已满、资源不足）都以消息显示
    // It stays on screen for as long as operationResult holds the result; nothing in this
    // composable resets it. It sits in the Scaffold's snackbar slot so the Scaffold does not cover it.
    val resultMessage = when (val result = operationResult) {
        is TechOperationResult.Success -> result.message
        is TechOperationResult.Error -> result.message
        else -> null
    }

    // Every state branch applies the Scaffold's paddingValues, so content starts below the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("技术树") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        snackbarHost = {
            if (resultMessage != null) {
                // The Snackbar is drawn directly rather than through a SnackbarHostState, so it
                // has no timeout or dismiss action of its own.
                Snackbar(modifier = Modifier.padding(16.dp)) { Text(resultMessage) }
            }
        }
    ) { paddingValues ->
        when (val state = uiState) {
            is TechUiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is TechUiState.Success -> {
                // Both parameters get the same list. The first is grouped into field sections,
                // while the second reaches every card unchanged, so prerequisite lookups can see
                // technologies from all fields.
                TechTreeContent(
                    technologies = state.technologies,
                    researchLimitStatus = state.researchLimitStatus,
                    onTechClick = viewModel::selectTechnology,
                    allTechnologies = state.technologies,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                )
            }

            is TechUiState.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "加载失败",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            state.message,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(Modifier.height(16.dp))
                        // Retry repeats loadTechnologies with the same accountId; the branch shown
                        // afterwards depends only on the uiState the view model then emits.
                        Button(onClick = { viewModel.loadTechnologies(accountId) }) {
                            Text("重试")
                        }
                    }
                }
            }

            else -> {
                // Any other uiState value gets the same spinner as Loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    // 科技详情对话框
    if (showDetailDialog && selectedTechnology != null) {
        // Not composed unless both the flag and a selection are present. onStartResearch reads the
        // selection's id when tapped and calls startResearch before hideDetailDialog.
        TechDetailDialog(
            technology = selectedTechnology!!,
            onDismiss = viewModel::hideDetailDialog,
            onStartResearch = {
                viewModel.startResearch(selectedTechnology!!.id)
                viewModel.hideDetailDialog()
            }
        )
    }

    // Research Guide Dialog
    if (showResearchGuide) {
        // Dismissal clears the local flag, so the dialog leaves at once, and also calls
        // hideTutorial on the view model.
        ResearchGuideDialog(onDismiss = { showResearchGuide = false; viewModel.hideTutorial() })
    }
}

/**
 * 科技树内容组件
 */
@Composable
private fun TechTreeContent(
    technologies: List<Technology>,
    researchLimitStatus: ResearchLimitStatus,
    onTechClick: (Technology) -> Unit,
    allTechnologies: List<Technology>,
    modifier: Modifier = Modifier
) {
    // Both values come from ResponsiveUtils and apply to the whole list: padding around it and a
    // fixed gap between items.
    val contentPadding = ResponsiveUtils.getContentPadding()
    val itemSpacing = ResponsiveUtils.getItemSpacing()

    // 按领域分组
    val groupedTechs = technologies.groupBy { it.field }

    // groupBy keeps each field's technologies in their list order. Sections follow
    // ResearchField.values() declaration order, not the order in which fields first appear in the
    // list. The limit card is always the first item.
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        // 显示研究限制信息
        item {
            ResearchLimitCard(
                currentResearching = researchLimitStatus.currentResearching,
                maxConcurrent = researchLimitStatus.maxConcurrent,
                canStartNew = researchLimitStatus.canStartNew
            )
        }

        // 按领域分组显示
        ResearchField.values().forEach { field ->
            val fieldTechs = groupedTechs[field] ?: emptyList()
            // A field with no technologies gets no section at all, not an empty header.
            if (fieldTechs.isNotEmpty()) {
                // A whole field is one lazy item, so all of a section's cards are composed
                // together when it scrolls into view, not card by card.
                item {
                    ResearchFieldSection(
                        field = field,
                        technologies = fieldTechs,
                        onTechClick = onTechClick,
                        allTechnologies = allTechnologies
                    )
                }
            }
        }
    }
}

/**
 * 研究限制信息卡片
 */
@Composable
private fun ResearchLimitCard(
    currentResearching: Int,
    maxConcurrent: Int,
    canStartNew: Boolean
) {
    // canStartNew alone picks the palette: true uses the primary colors and false the error
    // colors, with the container drawn at 30% alpha.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (canStartNew) {
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f)
            }
        ),
        border = CardDefaults.outlinedCardBorder().copy(
            brush = SolidColor(
                if (canStartNew) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.error
                }
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "🔬",
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        "研究进度",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The counts are shown exactly as given, e.g. 2 and 3 give "正在研究 2 / 3 个";
                    // nothing here compares them with canStartNew.
                    Text(
                        "正在研究 $currentResearching / $maxConcurrent 个",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // 状态指示器
            if (!canStartNew) {
                // The label follows the same flag as the colors: false shows 已满 in the error
                // color, true shows 可用 in primary.
                Text(
                    "已满",
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
            } else {
                Text(
                    "可用",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * 研究领域分组
 */
@Composable
private fun ResearchFieldSection(
    field: ResearchField,
    technologies: List<Technology>,
    onTechClick: (Technology) -> Unit,
    allTechnologies: List<Technology>
) {
    // The 8dp bottom padding separates sections, on top of the list's own item spacing.
    Column(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 领域标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                field.displayName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Counts completed technologies within this field only. With three COMPLETED out of
            // five it shows "3/5"; researching, available and locked ones add only to the total.
            Text(
                "${technologies.count { it.status == ResearchStatus.COMPLETED }}/${technologies.size}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // 科技卡片列表
        technologies.forEach { tech ->
            TechnologyCard(
                technology = tech,
                onClick = { onTechClick(tech) },
                allTechnologies = allTechnologies
            )
            // Cards are laid out with forEach rather than lazily. Every card, including the last,
            // is followed by this 8dp spacer, which adds to the section's bottom padding.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * 科技卡片
 */
@Composable
private fun TechnologyCard(
    technology: Technology,
    onClick: () -> Unit,
    allTechnologies: List<Technology>
) {
    // One status color drives the border, the 15% alpha background, the progress bar and the
    // percentage text, so every part of a card shares it.
    val techStatusColor = StatusColors.getTechStatus(technology.status)
    // The name comes from the ID table below, not from a field of Technology.
    val technologyDisplayName = getTechnologyDisplayName(technology.id)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (technology.isResearchable) {
                    // Only technologies that report isResearchable react to taps. Tapping any
                    // other card does nothing, so it never reaches selectTechnology.
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            ),
        colors = CardDefaults.cardColors(
            containerColor = techStatusColor.copy(alpha = 0.15f)
        ),
        border = CardDefaults.outlinedCardBorder().copy(
            brush = SolidColor(techStatusColor)
        )
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 头部：名称和状态
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name the width left after the status icon, so a long name
                // wraps instead of pushing the icon off the card. LOCKED names use the dimmer
                // onSurfaceVariant.
                Text(
                    technologyDisplayName,
                    modifier = Modifier.weight(1f),
                    color = when (technology.status) {
                        ResearchStatus.LOCKED -> MaterialTheme.colorScheme.onSurfaceVariant
                        else -> MaterialTheme.colorScheme.onSurface
                    },
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )

                // getProgress() is passed for every status, but StatusIcon uses it only for
                // RESEARCHING.
                StatusIcon(
                    status = technology.status,
                    progress = technology.getProgress()
                )
            }

            Spacer(Modifier.height(8.dp))

            // 描述
            Text(
                technology.bonus.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )

            // 进度条
            if (technology.isResearching) {
                Spacer(Modifier.height(8.dp))
                // The bar needs both isResearching and a non-null progress; with null progress
                // only the spacer above is added. The percentage truncates, so 0.456 gives 45%.
                val progress = technology.getProgress()
                if (progress != null) {
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth(),
                        color = techStatusColor
                    )
                    Text(
                        text = "研究进度：${(progress * 100).toInt()}%",
                        modifier = Modifier.padding(top = 4.dp),
                        color = techStatusColor,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            // 前置条件指示器
            if (technology.status == ResearchStatus.LOCKED || technology.status == ResearchStatus.AVAILABLE) {
                // Shown only for LOCKED and AVAILABLE, so cards that are researching or completed
                // skip the prerequisite list. allTechnologies lets it resolve prerequisites from
                // any field.
                Spacer(Modifier.height(8.dp))
                TechPrerequisiteIndicator(technology, allTechnologies)
            }
        }
    }
}

/**
 * 科技ID对应的显示名称，未知ID按下划线拆分后拼接
 */
private fun getTechnologyDisplayName(techId: String): String {
    // The lookup is an exact string match. An unlisted ID is split at each underscore, each part
    // gets its first character uppercased, and the parts are joined by spaces, so "agri_new_tool"
    // becomes "Agri New Tool".
    return when (techId) {
        "medi_vaccination" -> "疫苗接种"
        "agriculture_2_advanced" -> "农业科技II"
        "soc_education" -> "普及教育"
        "ind_mechanization" -> "机械化生产"
        "military_2_advanced" -> "军事科技II"
        "medical_1_basic" -> "医疗科技I"
        "soc_trade" -> "贸易网络"
        "ind_basic_tools" -> "基础工具"
        "social_2_advanced" -> "社会科技II"
        "industrial_1_basic" -> "工业科技I"
        "medi_advanced_surgery" -> "高级外科"
        "mil_weapon_smithing" -> "武器锻造"
        "industrial_3_expert" -> "工业科技III"
        "agriculture_3_expert" -> "农业科技III"
        "medical_3_expert" -> "医疗科技III"
        "soc_writing" -> "文字系统"
        "ind_water_wheel" -> "水车灌溉"
        "military_1_basic" -> "军事科技I"
        "agri_crop_rotation" -> "作物轮作"
        "agriculture_1_basic" -> "农业科技I"
        "social_3_expert" -> "社会科技III"
        "military_3_expert" -> "军事科技III"
        "medical_2_advanced" -> "医疗科技II"
        "agri_basic_plow" -> "基础犁耕"
        "agri_fertilizer" -> "有机肥料"
        "mil_tactics" -> "战术指挥"
        "social_1_basic" -> "社会科技I"
        "medi_herbal_medicine" -> "草药医学"
        "industrial_2_advanced" -> "工业科技II"
        "mil_basic_training" -> "基础训练"
        else -> techId.split("_").joinToString(" ") { it.replaceFirstChar { char -> char.uppercase() } }
    }
}

/**
 * 状态图标
 */
@Composable
private fun StatusIcon(
    status: ResearchStatus,
    progress: Float?
) {
    // Uses the same StatusColors lookup as the card. The LOCKED padlock ignores this color.
    val color = StatusColors.getTechStatus(status)

    // Only the four statuses handled here get an icon; any other status shows nothing.
    when (status) {
        ResearchStatus.COMPLETED ->
            Text(
                "✓",
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

        // With null progress nothing is drawn, leaving the header with just the name. The
        // percentage truncates like the card's, so 0.999 shows 99%.
        ResearchStatus.RESEARCHING ->
            if (progress != null) {
                Text(
                    "${(progress * 100).toInt()}%",
                    color = color,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }

        ResearchStatus.AVAILABLE ->
            Text(
                "▶",
                color = color,
                style = MaterialTheme.typography.titleMedium
            )

        ResearchStatus.LOCKED ->
            Text(
                "🔒",
                style = MaterialTheme.typography.titleSmall
            )

        else -> {}
    }
}

/**
 * The Dialog's dismiss request (back press or outside tap under Dialog defaults) and the button
 * both call the same onDismiss, so the caller clears its flag and calls hideTutorial either way.
 */
@Composable
private fun ResearchGuideDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = MaterialTheme.shapes.large
        ) {
            // spacedBy(16.dp) puts an even gap between the title, each step and the button.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    "研究指南",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                // The three steps are fixed text; nothing here reads them from the view model or
                // the technologies.
                GuideStep(
                    icon = "📜",
                    title = "科学家参谋",
                    description = "科学部长和研究员可提供研究建议，连续参谋触发界面供选择方案。"
                )
                GuideStep(
                    icon = "⚖️",
                    title = "两个方案",
                    description = "紧急(加速研究)或安全(降低风险)。"
                )
                GuideStep(
                    icon = "⚡",
                    title = "管理科技",
                    description = "已解锁科技可在此管理，消耗维护点数可按需弃用。"
                )
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("知道了")
                }
            }
        }
    }
}

/**
 * 研究指南中的单个步骤
 */
@Composable
private fun GuideStep(
    icon: String,
    title: String,
    description: String
) {
    // The icon keeps its natural width, and the column with weight(1f) takes the rest, so a long
    // description wraps beside the icon instead of below it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            icon,
            style = MaterialTheme.typography.headlineMedium
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
