/*
 * Renders the login screen for a route and wires its callbacks to navigation. On a successful
 * login it loads the account on the IO dispatcher, makes sure resources, buildings, technologies
 * and the gem account exist, creates a session and schedules account jobs. Only after that work
 * reports success does it navigate, on the main thread, to the logged-in game. The other callbacks
 * map straight to fixed routes, with the lock time embedded in the locked-account route.
 */
package com.dorlanor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorlanor.ui.login.LoginScreen
import com.dorlanor.util.AccountUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Throws if the application is not a DorlaNorApp.
        val application = context.applicationContext as DorlaNorApp

        // onLoginSuccess is the only callback that does asynchronous work; the others navigate at
        // once, and the account-locked one appends lockedUntil as a path segment of its route.
        LoginScreen(
            onLoginSuccess = { accountId ->
                CoroutineScope(Dispatchers.Main).launch {
                    // This scope belongs to no composition, so the work outlives the login screen.
                    // The navigation below waits for it, because the game reads the session on
                    // entry.
                    val sessionCreated = withContext(Dispatchers.IO) { try {
                        val account = application.userRepository.getAccountById(accountId)
                        if (account == null) {
                            timber.log.Timber.e("Account not found after login: $accountId")
                            // Without an account no session is created, so navigation to the game
                            // does not happen.
                            return@withContext false
                        }

                        // Each initializer reports through a Result instead of ending the block,
                        // so all four run before any outcome is checked; an exception thrown
                        // instead of returned falls to the outer catch.
                        val resourceInitResult = AccountUtils.ensureResourcesInitialized(accountId, application.resourceRepository)
                        val buildingInitResult = AccountUtils.ensureBuildingsInitialized(accountId, application.buildingRepository)
                        val technologyInitResult = AccountUtils.ensureTechnologiesInitialized(accountId, application.technologyRepository)
                        val gemInitResult = AccountUtils.ensureGemAccountInitialized(accountId, application.gemAccountRepository)

                        if (resourceInitResult.isSuccess && buildingInitResult.isSuccess &&
                            technologyInitResult.isSuccess && gemInitResult.isSuccess) {

                            // Reached only when all four results succeed, so a session, and with
                            // it navigation to the game, follows only a complete initialization.
                            application.sessionRepository.createSession(account)

                            val isGuest = AccountUtils.isGuestAccount(account)
                            timber.log.Timber.d("Session created for account: $accountId, isGuest: $isGuest")
                            // A failure to schedule jobs is caught and logged here, so the session
                            // stays created and the block still yields true.
                            try {
                                application.scheduleAccountJobs(accountId)
                                timber.log.Timber.i("已启动劳动力自动增长任务：accountId=$accountId")
                            } catch (e: Exception) {
                                timber.log.Timber.e(e, "启动劳动力自动增长任务失败：accountId=$accountId")
                            }
                            true
                        } else {
                            // Takes the first failure in the order resources, buildings,
                            // technologies, gems; if buildings and gems both fail, only the
                            // buildings error is logged.
                            val initError = resourceInitResult.exceptionOrNull()
                                ?: buildingInitResult.exceptionOrNull()
                                ?: technologyInitResult.exceptionOrNull()
                                ?: gemInitResult.exceptionOrNull()
                            timber.log.Timber.e(initError, "Failed to initialize systems after login")
                            false
                        }
                    } catch (e: Exception) {
                        // Any exception from the lookup, the initializers or session creation
                        // yields false, so no navigation happens.
                        timber.log.Timber.e(e, "Failed to create session after login")
                        false
                    } }

                    // Runs on the main dispatcher once withContext returns; popUpTo with inclusive
                    // removes the welcome entry and everything above it, so back does not lead to
                    // the login flow.
                    if (sessionCreated) navController.navigate("game_logged_in") {
                        popUpTo("welcome") { inclusive = true }
                    }
                }
            },
            onNavigateToCreateAccount = {
                navController.navigate("create_account")
            },
            onNavigateToPasswordRecovery = {
                navController.navigate("password_recovery_intro")
            },
            onNavigateBack = { navController.popBackStack() },
            onAccountLocked = { lockedUntil -> navController.navigate("account_locked/$lockedUntil") }
        )
    }
}
