/*
 * Stateless helpers classify an account as a guest and make sure its per-account game data exists.
 * The resource, building and gem-account checks share one pattern: probe a repository for a marker
 * record, return success if it is found, otherwise call the repository's initializer and pass on
 * its outcome. The technology check only probes and logs, and never initializes anything. Every
 * ensure method turns a thrown exception into a logged Result.failure. Repositories are passed in
 * on each call, so nothing is kept between calls and the caller picks the order of setup.
 */
package com.dorlanor.util

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.GemAccountRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.TechnologyRepository
import timber.log.Timber

/**
 * 账号工具类，提供判断是否为临时账号等辅助方法
 */
object AccountUtils {

    /**
     * 检查是否为临时账号（以"player_"或"guest_"开头）
     */
    fun isGuestAccount(account: UserAccount?): Boolean {
        // A null account yields false through the elvis operator. The prefix match is
        // case-sensitive, so "Guest_1" is not treated as a guest.
        return account?.let {
            it.username.startsWith("player_") || it.username.startsWith("guest_")
        } ?: false
    }

    /**
     * 检查是否已初始化资源（至少有一个食物资源）
     */
    suspend fun isResourcesInitialized(accountId: String, resourceRepository: ResourceRepository): Boolean {
        // Only the FOOD resource is probed. An account that has other resources but no FOOD counts
        // as uninitialized and is sent to initializeResources again.
        return resourceRepository.getResource(accountId, ResourceType.FOOD) != null
    }

    /**
     * 确保资源已初始化，如未初始化则尝试初始化
     */
    suspend fun ensureResourcesInitialized(accountId: String, resourceRepository: ResourceRepository): Result<Unit> {
        return try {
            if (isResourcesInitialized(accountId, resourceRepository)) {
                Timber.d("Resources already initialized for account: $accountId")
                Result.success(Unit)
            } else {
                Timber.d("Initializing resources for account: $accountId")
                // The repository's own Result is returned unchanged, so a failure it reports
                // passes through without the catch below logging it.
                resourceRepository.initializeResources(accountId)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to ensure resources initialized for account: $accountId")
            // The catch covers both the probe and the initializer, so callers get a Result instead
            // of an exception from either step.
            Result.failure(e)
        }
    }

    /**
     * 检查是否已初始化建筑（至少有一个农场建筑）
     */
    suspend fun isBuildingsInitialized(accountId: String, buildingRepository: BuildingRepository): Boolean {
        // 通过检查是否有基础建筑来确定是否已初始化
        return buildingRepository.getBuildingCount(accountId, com.dorlanor.domain.model.BuildingType.FARM) > 0
    }

    /**
     * 确保建筑已初始化，如未初始化则尝试初始化
     */
    suspend fun ensureBuildingsInitialized(accountId: String, buildingRepository: BuildingRepository): Result<Unit> {
        return try {
            // A FARM count of 0 leads to initializeBuildings, while a count of 1 or more counts as
            // already done.
            if (isBuildingsInitialized(accountId, buildingRepository)) {
                Timber.d("Buildings already initialized for account: $accountId")
                Result.success(Unit)
            } else {
                Timber.d("Initializing buildings for account: $accountId")
                // As with resources, the initializer's Result is returned directly, and only
                // thrown exceptions reach the catch.
                buildingRepository.initializeBuildings(accountId)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to ensure buildings initialized for account: $accountId")
            Result.failure(e)
        }
    }

    /**
     * 获取账号显示名称（临时账号显示为临时用户，否则为已解密的用户名）
     */
    fun getDisplayName(account: UserAccount, usernameDecrypted: String): String {
        // For guests the decrypted name is ignored, so any string may be passed for them.
        return if (isGuestAccount(account)) {
            "临时用户"
        } else {
            usernameDecrypted
        }
    }

    /**
     * 确保科技已初始化，如果未初始化且查不到任何科技，则记录警告
     */
    suspend fun ensureTechnologiesInitialized(accountId: String, technologyRepository: TechnologyRepository): Result<Unit> {
        // Unlike the other ensure methods, this one never creates data. It returns success whether
        // or not technologies exist, and fails only when a repository call throws.
        return try {
            if (technologyRepository.hasInitialized(accountId)) {
                Timber.d("Technologies already initialized for account: $accountId")
                Result.success(Unit)
            } else {
                Timber.d("Technologies not initialized for account: $accountId, initializing...")
                // 统计各领域的科技数量，只记录警告，不主动初始化
                val totalTechCount = (technologyRepository.getTechnologiesByField(accountId, com.dorlanor.domain.model.ResearchField.AGRICULTURE).size +
                                     technologyRepository.getTechnologiesByField(accountId, com.dorlanor.domain.model.ResearchField.MEDICAL).size +
                                     technologyRepository.getTechnologiesByField(accountId, com.dorlanor.domain.model.ResearchField.INDUSTRIAL).size +
                                     technologyRepository.getTechnologiesByField(accountId, com.dorlanor.domain.model.ResearchField.MILITARY).size +
                                     technologyRepository.getTechnologiesByField(accountId, com.dorlanor.domain.model.ResearchField.SOCIAL).size)
                // For example, counts of 0, 0, 0, 0 and 0 across the five fields log the warning,
                // while a single technology in any field suppresses it. The result is success
                // either way.
                if (totalTechCount == 0) {
                    Timber.w("No technologies found for account: $accountId, data may not be loaded yet")
                }
                Result.success(Unit)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to ensure technologies initialized for account: $accountId")
            Result.failure(e)
        }
    }

    /**
     * 确保宝石账户已初始化，如未初始化则尝试初始化
     */
    suspend fun ensureGemAccountInitialized(accountId: String, gemAccountRepository: GemAccountRepository): Result<Unit> {
        return try {
            // An existing gem account short-circuits, so getOrCreateAccount is reached only when
            // getAccount returns null.
            if (gemAccountRepository.getAccount(accountId) != null) {
                Timber.d("Gem account already initialized for account: $accountId")
                Result.success(Unit)
            } else {
                Timber.d("Initializing gem account for: $accountId")
                gemAccountRepository.getOrCreateAccount(accountId).let {
                    // The created account itself is discarded. Only its error is carried over,
                    // which turns the result into a Result<Unit> while keeping the original
                    // exception.
                    val error = it.exceptionOrNull()
                    if (error == null) {
                        Result.success(Unit)
                    } else {
                        Result.failure(error)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to ensure gem account initialized for account: $accountId")
            Result.failure(e)
        }
    }
}
