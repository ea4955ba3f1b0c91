/*
 * Picks an account for guest play, makes sure its resources, buildings, technologies and gem
 * account exist, and then reports one outcome. The suspend function tries three sources in turn:
 * the current session, the first guest account among all stored accounts, and finally a newly
 * created account. Each path ends by calling a private outcome helper inside
 * withContext(Dispatchers.Main), so the isInitializing state and navigation are only touched on
 * the main thread. Any exception thrown along the way is caught by the outer try and routed to
 * onFlowError.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.util.AccountUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Handles "Play as Guest" flow:
 * - Reuse the account of the current session, if any
 * - Auto-reuse existing temporary account
 * - Auto-create new temporary account if none exists
 */
internal suspend fun playAsGuestFlow(
    app: DorlaNorApp,
    navController: NavHostController,
    isInitializing: MutableState<Boolean>
) {
    try {
        val existingSession = app.sessionRepository.getCurrentSession()

        if (existingSession != null) {
            val account = existingSession.userAccount
            // isGuest is only logged, so an account that is not a guest but has a current session
            // also takes this branch, and it gets no new session or job scheduling.
            val isGuest = AccountUtils.isGuestAccount(account)

            Timber.d("Found existing account: ${account.id}, isGuest: $isGuest")

            // Auto-initialize any missing data
            Timber.d("Checking resource initialization for account: ${account.id}")
            // All four ensure calls run even when an earlier one fails, because their Result
            // values are only inspected together afterwards.
            val resourceResult = AccountUtils.ensureResourcesInitialized(
                accountId = account.id,
                resourceRepository = app.resourceRepository
            )

            val buildingResult = AccountUtils.ensureBuildingsInitialized(
                accountId = account.id,
                buildingRepository = app.buildingRepository
            )

            val techResult = AccountUtils.ensureTechnologiesInitialized(
                accountId = account.id,
                technologyRepository = app.technologyRepository
            )

            val gemResult = AccountUtils.ensureGemAccountInitialized(
                accountId = account.id,
                gemAccountRepository = app.gemAccountRepository
            )

            if (resourceResult.isFailure || buildingResult.isFailure ||
                techResult.isFailure || gemResult.isFailure) {
                // The Elvis chain logs the first failure in call order. For example, if only the
                // technology and gem steps failed, techResult's exception is the one logged.
                val error = resourceResult.exceptionOrNull()
                    ?: buildingResult.exceptionOrNull()
                    ?: techResult.exceptionOrNull()
                    ?: gemResult.exceptionOrNull()
                Timber.e(error, "Failed to initialize systems for existing account")

                withContext(Dispatchers.Main) {
                    onAccountSystemsFailed(isInitializing)
                }
                return
            }

            Timber.d("All systems ready for account: ${account.id}")

            // The FOOD lookup only feeds the debug log below, and a null result does not change
            // the outcome.
            val foodAfterInit = app.resourceRepository.getResource(account.id, ResourceType.FOOD)
            Timber.d("Verification: FOOD resource exists = ${foodAfterInit != null}, accountId = ${account.id}")

            withContext(Dispatchers.Main) {
                onAccountReady(navController, isInitializing)
            }
            return
        }

        // No current session, check if there's an existing temporary account.
        Timber.d("No session found, checking for existing temporary account")

        val allAccounts = app.userRepository.getAllAccounts()
        // firstOrNull takes the first guest account in whatever order getAllAccounts returns and
        // ignores any others. An empty list yields null and falls through to account creation.
        val existingGuestAccount = allAccounts.firstOrNull { AccountUtils.isGuestAccount(it) }

        if (existingGuestAccount != null) {
            Timber.d("Found existing temporary account: ${existingGuestAccount.id}")

            // Unlike the new-account path, the session is created and jobs are scheduled before
            // the initialization checks, so both remain in place even when onExistingAccountFailed
            // runs.
            app.sessionRepository.createSession(existingGuestAccount)
            Timber.d("Session created for existing temporary account")
            app.scheduleAccountJobs(existingGuestAccount.id)

            val resourceResult2 = AccountUtils.ensureResourcesInitialized(
                accountId = existingGuestAccount.id,
                resourceRepository = app.resourceRepository
            )

            val buildingResult2 = AccountUtils.ensureBuildingsInitialized(
                accountId = existingGuestAccount.id,
                buildingRepository = app.buildingRepository
            )

            val techResult2 = AccountUtils.ensureTechnologiesInitialized(
                accountId = existingGuestAccount.id,
                technologyRepository = app.technologyRepository
            )

            val gemResult2 = AccountUtils.ensureGemAccountInitialized(
                accountId = existingGuestAccount.id,
                gemAccountRepository = app.gemAccountRepository
            )

            // The success test is the logical inverse of the first branch's isFailure test. A
            // single failed step is enough to take the else path.
            if (resourceResult2.isSuccess && buildingResult2.isSuccess &&
                techResult2.isSuccess && gemResult2.isSuccess) {
                Timber.d("All systems ready for existing account: ${existingGuestAccount.id}")

                withContext(Dispatchers.Main) {
                    onExistingAccountReady(navController, isInitializing)
                }
            } else {
                val error = resourceResult2.exceptionOrNull()
                    ?: buildingResult2.exceptionOrNull()
                    ?: techResult2.exceptionOrNull()
                    ?: gemResult2.exceptionOrNull()
                Timber.e(error, "Failed to initialize systems for existing account")

                withContext(Dispatchers.Main) {
                    onExistingAccountFailed(isInitializing)
                }
            }
            return
        }

        // No temporary account exists, create new one.
        Timber.d("No temporary account found, creating new one")

        val guestId = UUID.randomUUID().toString()
        // take(8) keeps the first eight characters of the UUID string, so the username is always
        // "player_" plus eight characters, 15 characters in total. guestId is not used for
        // anything else.
        val tempUsername = "player_${guestId.take(8)}"
        // The password is a second, independent random UUID. After createAccount this function
        // does not keep it anywhere.
        val tempPassword = UUID.randomUUID().toString()

        val result = app.userRepository.createAccount(tempUsername, tempPassword)

        // onFailure is inline, so the suspending withContext call is allowed here, and return
        // exits playAsGuestFlow itself rather than just the lambda.
        result.onFailure { error ->
            Timber.e(error, "Failed to create temporary account")
            withContext(Dispatchers.Main) {
                onTemporaryAccountFailed(isInitializing)
            }
            return
        }

        // getOrThrow cannot throw at this point, because the failure case already returned above.
        val newAccount = result.getOrThrow()
        Timber.d("Created temporary account: ${newAccount.id}, username: ${newAccount.username}")

        Timber.d("Initializing resources for temporary account...")
        // Resources are created with initializeResources rather than an ensure call. A failure
        // stops the flow before buildings, technologies and the gem account are attempted.
        val initResult = app.resourceRepository.initializeResources(newAccount.id)

        if (initResult.isFailure) {
            Timber.e(initResult.exceptionOrNull(), "Failed to initialize resources for new temporary account")
            withContext(Dispatchers.Main) {
                onResourceInitFailed(isInitializing)
            }
            return
        }

        Timber.d("Resources initialized successfully for temporary account: ${newAccount.id}")

        // These three calls all run before any result is checked, just as in the other branches.
        val buildingInit = AccountUtils.ensureBuildingsInitialized(newAccount.id, app.buildingRepository)
        val techInit = AccountUtils.ensureTechnologiesInitialized(newAccount.id, app.technologyRepository)
        val gemInit = AccountUtils.ensureGemAccountInitialized(newAccount.id, app.gemAccountRepository)

        if (buildingInit.isFailure || techInit.isFailure || gemInit.isFailure) {
            // The Elvis chain logs the first failure in the order buildings, technologies, gem
            // account.
            val error = buildingInit.exceptionOrNull() ?: techInit.exceptionOrNull() ?: gemInit.exceptionOrNull()
            Timber.e(error, "Failed to initialize additional systems for new temporary account")
            withContext(Dispatchers.Main) {
                onSystemsInitFailed(isInitializing)
            }
            return
        }

        Timber.d("All systems initialized successfully for temporary account: ${newAccount.id}")

        val foodAfterInit = app.resourceRepository.getResource(newAccount.id, ResourceType.FOOD)
        Timber.d("Verification: FOOD resource exists = ${foodAfterInit != null}")

        // The session and account jobs are set up only after every system has succeeded. On an
        // earlier failure the new account stays in userRepository without a session.
        app.sessionRepository.createSession(newAccount)
        Timber.d("Session created for temporary account: ${newAccount.id}")
        app.scheduleAccountJobs(newAccount.id)

        withContext(Dispatchers.Main) {
            onGuestReady(navController, isInitializing)
        }

    } catch (e: Exception) {
        // This catch handles exceptions from any repository, AccountUtils call or outcome helper
        // in the try block.
        Timber.e(e, "Error in play as guest flow")
        withContext(Dispatchers.Main) {
            onFlowError(isInitializing)
        }
    }
}

// Outcomes of playAsGuestFlow, run on the main dispatcher. Each ready outcome clears the flag and
// opens the game with welcome popped; each failure only clears the flag.
private fun onAccountReady(navController: NavHostController, isInitializing: MutableState<Boolean>) =
    NavigateToGame(navController, isInitializing).perform()

private fun onExistingAccountReady(navController: NavHostController, isInitializing: MutableState<Boolean>) =
    NavigateToGame2(navController, isInitializing).perform()

private fun onGuestReady(navController: NavHostController, isInitializing: MutableState<Boolean>) =
    NavigateToGame3(navController, isInitializing).perform()

/**
 * The failure helpers receive only the flag and no navController.
 */
private fun onAccountSystemsFailed(isInitializing: MutableState<Boolean>) = ClearInitializing(isInitializing).perform()

private fun onExistingAccountFailed(isInitializing: MutableState<Boolean>) = ClearInitializing2(isInitializing).perform()

/**
 * Each of these helpers maps one failure point of the new-account path, or the outer catch, to its
 * own reset function.
 */
private fun onTemporaryAccountFailed(isInitializing: MutableState<Boolean>) = resetInitializingA(isInitializing)

private fun onResourceInitFailed(isInitializing: MutableState<Boolean>) = resetInitializingB(isInitializing)

private fun onSystemsInitFailed(isInitializing: MutableState<Boolean>) = resetInitializingC(isInitializing)

private fun onFlowError(isInitializing: MutableState<Boolean>) = resetInitializingD(isInitializing)
