/*
 * Hosts the Compose UI. The activity wraps everything in the app theme and a full-screen surface,
 * then AppNavigation chooses between the privacy agreement gate and the main navigation graph.
 * While the gate is shown, its view model's state flow drives it: Success swaps in
 * DorlaNorNavHost, Error shows a toast, and declining or pressing back closes the task.
 * DorlaNorNavHost owns one NavController and maps route strings and NavRoutes entries to
 * destination composables. On first composition it may also show a backup reminder dialog that can
 * jump to settings.
 */
package com.dorlanor

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.navigation.NavRoutes
import com.dorlanor.ui.onboarding.PreferencesManager
import com.dorlanor.ui.onboarding.PrivacyAgreementScreen
import com.dorlanor.ui.onboarding.PrivacyAgreementUiState
import com.dorlanor.ui.onboarding.PrivacyAgreementViewModel
import com.dorlanor.ui.onboarding.PrivacyAgreementViewModelFactory
import com.dorlanor.ui.resource.ResourceExportScreen
import com.dorlanor.ui.resource.ResourceLogScreen
import com.dorlanor.ui.settings.ThemePreviewScreen
import com.dorlanor.ui.social.invite.InviteScreen
import com.dorlanor.ui.social.trade.CreateTradeScreen
import com.dorlanor.ui.theme.DorlaNorTheme
import com.dorlanor.util.backup.BackupReminderManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * This is assigned in onCreate before setContent because the composition reads it at once. Any
     * access before that throws, since the field is lateinit.
     */
    private lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built from the activity, so a new instance is made each time the activity is recreated.
        preferencesManager = PreferencesManager(this)

        setContent {
            DorlaNorTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    AppNavigation(preferencesManager = preferencesManager)
                }
            }
        }
    }
}

/**
 * 应用导航入口：先显示隐私协议屏，同意后进入主 NavHost。首屏为欢迎页。
 */
@Composable
fun AppNavigation(preferencesManager: PreferencesManager) {
    // Used to build the view model factory and to show toasts. When it is a ComponentActivity, it
    // is also used to finish the task.
    val context = LocalContext.current
    // The initial value is read once when this first composes. After that, only a Success state
    // flips it, so later changes to the stored preference are not observed here.
    var showAgreement by remember { mutableStateOf(!preferencesManager.hasAgreedToPolicies()) }

    if (showAgreement) {
        // viewModel scopes the instance to the nearest ViewModelStoreOwner, so recompositions
        // reuse the same view model. The factory is used only when it is first created.
        val privacyViewModel: PrivacyAgreementViewModel = viewModel(
            factory = PrivacyAgreementViewModelFactory.create(context)
        )
        // Keyed on the flow object, so collection restarts only if uiState returns a different
        // flow. Setting showAgreement to false leaves this branch, which cancels the collector.
        LaunchedEffect(privacyViewModel.uiState) {
            privacyViewModel.uiState.collect { state ->
                when (state) {
                    is PrivacyAgreementUiState.Success -> showAgreement = false
                    is PrivacyAgreementUiState.Error -> {
                        // A toast is shown for every Error emission. showAgreement is left
                        // unchanged, so the gate stays up.
                        Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
        // On the gate, back closes every activity in the task instead of popping a screen, because
        // no NavHost exists yet.
        BackHandler {
            (context as? ComponentActivity)?.finishAffinity()
        }
        // onAgreed only asks the view model, and the gate hides later when Success is emitted.
        // onDeclined calls declineAgreement and then finishes the task at once, without waiting
        // for a state change.
        PrivacyAgreementScreen(
            onAgreed = { privacyViewModel.acceptAgreement() },
            onDeclined = {
                privacyViewModel.declineAgreement()
                (context as? ComponentActivity)?.finishAffinity()
            }
        )
        // The early return keeps DorlaNorNavHost out of composition, so its NavController and
        // backup check start only after agreement.
        return
    }

    DorlaNorNavHost(preferencesManager)
}

/**
 * 主 NavHost：注册全部页面路由，并在需要时显示备份提醒对话框。
 */
@Composable
fun DorlaNorNavHost(
    preferencesManager: PreferencesManager? = null,
) {
    // rememberNavController keeps one controller across recompositions. Every route lambda below
    // navigates or pops through it.
    val navController = rememberNavController()
    val context = LocalContext.current
    var showBackupReminder by remember { mutableStateOf(false) }
    // remember keeps one manager for as long as this host stays in composition, so the check and
    // the dismissals below use the same instance.
    val backupReminderManager = remember { BackupReminderManager(context) }

    // 检查是否需要显示备份提醒
    LaunchedEffect(Unit) {
        // The Unit key runs this check once when the host first composes, not on each
        // recomposition. It runs again only if the host leaves composition and re-enters it.
        if (backupReminderManager.shouldShowReminder()) {
            showBackupReminder = true
        }
    }

    // 显示备份提醒对话框
    if (showBackupReminder) {
        // All three exits hide the dialog and call dismissReminder. Only the confirm button also
        // navigates, to the "settings" route registered below.
        AlertDialog(
            onDismissRequest = {
                showBackupReminder = false
                backupReminderManager.dismissReminder()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        backupReminderManager.dismissReminder()
                        navController.navigate("settings")
                        showBackupReminder = false
                    },
                ) {
                    Text("立即备份")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showBackupReminder = false
                        backupReminderManager.dismissReminder()
                    },
                ) {
                    Text("稍后再说")
                }
            },
            title = { Text("备份提醒") },
            text = {
                Column {
                    // The seven-day figure is fixed wording, while the decision itself comes from
                    // shouldShowReminder. The two have to be kept in step by hand.
                    Text("您的游戏数据已超过7天未备份。")
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("建议您定期备份数据，以防数据丢失。")
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("备份可以在「攻略与说明 → 备份与恢复」中完成。")
                }
            }
        )
    }

    // Routes with a {name} segment expose that value as a string in the back stack entry's
    // arguments, read below through it.arguments.
    NavHost(
        navController = navController,
        startDestination = "welcome",
    ) {
        composable("welcome") {
            // Most route helpers are called with the NavController and the result is then invoked
            // with the composable scope and the back stack entry.
            WelcomeRouteContent(navController)(this, it)
        }
        composable("login") {
            LoginDestination(navController)(this, it)
        }
        composable("account_locked/{lockedUntil}") {
            AccountLockedRoute(navController)(this, it)
        }
        composable("create_account") {
            CreateAccountRoute(navController)(this, it)
        }
        composable("security_questions_setup/{accountId}") {
            SecurityQuestionsSetupDestination(navController)(this, it)
        }
        // The guest and logged-in routes both show ResourceDestination. Within this graph, the
        // route string is the only difference between them.
        composable("game_guest") {
            ResourceDestination(navController)(this, it)
        }
        composable("game_logged_in") {
            ResourceDestination(navController)(this, it)
        }
        composable("military") {
            // MilitaryRoute and ExplorationRoute take the back stack entry directly instead of
            // returning a function to invoke.
            MilitaryRoute(navController, it)
        }
        composable("exploration") {
            ExplorationRoute(navController, it)
        }
        composable("exploration_detail/{missionId}") {
            ExplorationDetailRoute(navController)(this, it)
        }
        composable("exploration_report_list") {
            ExplorationReportListDestination(navController)(this, it)
        }
        composable("exploration_report_detail/{reportId}") {
            ExplorationReportDetailRoute(navController)(this, it)
        }
        composable("treasure_chests/{accountId}") {
            // A missing accountId argument becomes an empty string rather than null.
            com.dorlanor.ui.exploration.TreasureChestListScreen(it.arguments?.getString("accountId") ?: "", onNavigateBack = { navController.popBackStack() })
        }
        composable("buildings") {
            BuildingsRoute(navController)(this, it)
        }
        composable("technology") {
            TechnologyRoute(navController)(this, it)
        }
        composable("settings") {
            SettingsScreenComposable(navController)(this, it)
        }
        composable("resource_export") {
            ResourceExportScreen(onNavigateBack = { navController.popBackStack() })
        }
        composable("resource_log/{resourceType}") {
            // valueOf needs the exact name of a ResourceType constant. A missing argument skips
            // valueOf and passes null to the screen.
            ResourceLogScreen(it.arguments?.getString("resourceType")?.let(ResourceType::valueOf)) { navController.popBackStack() }
        }
        composable("theme_preview") {
            ThemePreviewScreen(onNavigateBack = { navController.popBackStack() })
        }
        composable(NavRoutes.AccountList.route) {
            AccountListRoute(navController)(this, it)
        }
        composable("password_recovery_intro") {
            PasswordRecoveryComposable(navController)(this, it)
        }
        composable("security_questions/{username}") {
            // with makes the destination object the receiver, so its Content is called with the
            // back stack entry.
            with(SecurityQuestionsDestination(navController)) { Content(it) }
        }
        composable("reset_password/{username}") {
            with(ResetPasswordDestination(navController)) { Content(it) }
        }

        // ========== Social System Routes ==========
        composable(NavRoutes.SocialHub.route) {
            with(SocialHubDestination(navController)) { Content(it) }
        }
        composable(NavRoutes.CreateGift.route) {
            CreateGiftDestination(navController)(this, it)
        }
        composable(NavRoutes.ImportGift.route) {
            ImportGiftDestination(navController)(this, it)
        }
        composable(NavRoutes.CreateCard.route) {
            CreateCardDestination(navController)(this, it)
        }
        composable(NavRoutes.ViewCard.route) {
            ViewCardRoute(navController)(this, it)
        }
        composable(NavRoutes.ViewReport.route) {
            ViewReportRoute(navController)(this, it)
        }
        composable(NavRoutes.RedeemCode.route) {
            RedeemCodeRoute(navController)(this, it)
        }
        composable(NavRoutes.Trade.route) {
            // CreateTradeScreen gets the controller itself rather than a back callback like its
            // neighbours.
            CreateTradeScreen(navController = navController)
        }
        composable(NavRoutes.Invite.route) {
            InviteScreen(onBackClick = { navController.popBackStack() })
        }
    }
}

/** Shows or hides the privacy agreement gate of [AppNavigation]. */
internal fun setShowAgreement(showAgreement: MutableState<Boolean>, value: Boolean) {
    // Writing value on the passed state makes every composable that reads it recompose.
    showAgreement.value = value
}

/** Shows or hides the backup reminder of [DorlaNorNavHost]. */
internal fun setShowBackupReminder(showBackupReminder: MutableState<Boolean>, value: Boolean) {
    showBackupReminder.value = value
}
