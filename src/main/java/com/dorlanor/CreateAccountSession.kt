/*
 * Prepares a newly registered account: fetches it, makes sure its resources, buildings,
 * technologies and gem account are initialized, and only when all four succeed creates a session
 * and schedules its jobs. Any failure is logged, never thrown.
 */
package com.dorlanor

import com.dorlanor.util.AccountUtils
import timber.log.Timber

internal suspend fun createAccountSession(app: DorlaNorApp, accountId: String) {
    try {
        val account = app.userRepository.getAccountById(accountId)
        if (account != null) {
            val resourcesResult = AccountUtils.ensureResourcesInitialized(accountId, app.resourceRepository)
            val buildingsResult = AccountUtils.ensureBuildingsInitialized(accountId, app.buildingRepository)
            val techResult = AccountUtils.ensureTechnologiesInitialized(accountId, app.technologyRepository)
            val gemResult = AccountUtils.ensureGemAccountInitialized(accountId, app.gemAccountRepository)
            // All four initializers have already run by this check, even if an earlier Result
            // failed.
            if (resourcesResult.isSuccess && buildingsResult.isSuccess && techResult.isSuccess && gemResult.isSuccess) {
                app.sessionRepository.createSession(account)
                Timber.d("Session created for new registered account: $accountId")
                app.scheduleAccountJobs(accountId)
            } else {
                // Only the first failure in this order is logged.
                val exception = resourcesResult.exceptionOrNull() ?: buildingsResult.exceptionOrNull() ?: techResult.exceptionOrNull() ?: gemResult.exceptionOrNull()
                Timber.e(exception, "Failed to initialize systems for new account")
            }
        } else {
            Timber.e("Account not found after creation: $accountId")
        }
    } catch (exception: Exception) {
        // Exceptions thrown by the lookup, the initializers or the session calls end up here.
        Timber.e(exception, "Failed to create session after account creation")
    }
}
