package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.GuidePreference
import com.dorlanor.domain.repository.UserGuidePreferenceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for managing user guide preferences.
 * 
 * Responsibilities:
 * - Check if a guide should be shown (not hidden)
 * - Hide a guide
 * - Show a previously hidden guide again
 * 
 * Architecture:
 * - Reads and writes preferences via repository
 * - Returns Result for error handling
 *
 * @property userGuidePreferenceRepository Repository for guide preferences
 */
class ManageGuidePreferenceUseCase @Inject constructor(
    private val userGuidePreferenceRepository: UserGuidePreferenceRepository
) {

    // ==================== Check Guide Visibility ====================

    /**
     * Check if a specific guide should be shown to the user.
     *
     * Logic:
     * ```
     * return !isGuideHidden(accountId, guideId)
     * ```
     *
     * @param accountId User identifier
     * @param guideId Guide identifier
     * @return true if guide should show, false if user hid it
     */
    suspend fun shouldShowGuide(accountId: String, guideId: String): Boolean {
        // Any read failure yields true, so callers cannot tell an error apart from a guide that is
        // not hidden; the guide is shown rather than lost.
        return try {
            val isHidden = userGuidePreferenceRepository.isGuideHidden(accountId, guideId)
            !isHidden
        } catch (e: Exception) {
            // Default to showing the guide on error
            true
        }
    }

    /**
     * Alternative signature taking GuideId directly.
     */
    suspend fun shouldShowGuide(accountId: String, guideId: GuideId): Boolean {
        // Delegates to the String overload so the error fallback lives in one place; the same
        // pattern holds for the other GuideId overloads.
        return shouldShowGuide(accountId, guideId.guideId)
    }

    // ==================== Hide & Show Guides ====================

    /**
     * Mark a guide as hidden.
     *
     * @param accountId User identifier
     * @param guideId Guide to hide
     * @return Result<Unit> Success if saved, or error details
     */
    suspend fun hideGuide(accountId: String, guideId: String): Result<Unit> {
        return try {
            // Hiding and showing go through the same repository call and differ only in the hidden
            // flag.
            userGuidePreferenceRepository.setGuideHidden(accountId, guideId, isHidden = true)
            Result.success(Unit)
        } catch (e: Exception) {
            // The exception is wrapped instead of rethrown, so callers must inspect the Result to
            // see that the save failed.
            Result.failure(e)
        }
    }

    /**
     * Alternative signature taking GuideId directly.
     */
    suspend fun hideGuide(accountId: String, guideId: GuideId): Result<Unit> {
        return hideGuide(accountId, guideId.guideId)
    }

    /**
     * Show a guide again after it was hidden.
     *
     * @param accountId User identifier
     * @param guideId Guide to show again
     * @return Result<Unit> Success if saved, or error details
     */
    suspend fun showGuide(accountId: String, guideId: String): Result<Unit> {
        return try {
            // Showing writes hidden = false through the same setter rather than using a separate
            // removal call.
            userGuidePreferenceRepository.setGuideHidden(accountId, guideId, isHidden = false)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Alternative signature taking GuideId directly.
     */
    suspend fun showGuide(accountId: String, guideId: GuideId): Result<Unit> {
        return showGuide(accountId, guideId.guideId)
    }

    // ==================== Batch Operations ====================

    /**
     * Reset all hidden guides for a user.
     *
     * Makes all guides visible again.
     *
     * @param accountId User identifier
     * @return Result<Int> Count returned by the repository, or error
     */
    suspend fun resetAllGuides(accountId: String): Result<Int> {
        return try {
            // The repository's count is passed through unchanged, with no check on its value.
            val deletedCount = userGuidePreferenceRepository.resetAllHiddenGuides(accountId)
            Result.success(deletedCount)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get all hidden guides.
     *
     * @param accountId User identifier
     * @return Result<List<GuidePreference>> List of hidden guides or error
     */
    suspend fun getHiddenGuides(accountId: String): Result<List<GuidePreference>> {
        return try {
            val hiddenGuides = userGuidePreferenceRepository.getHiddenPreferences(accountId)
            Result.success(hiddenGuides)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Observe hidden guides (Flow).
     *
     * @param accountId User identifier
     * @return Flow emitting list of hidden GuidePreferences
     */
    fun observeHiddenGuides(accountId: String): Flow<List<GuidePreference>> {
        // Unlike the suspend methods, Flows are returned without a Result wrapper, so repository
        // errors reach the collector directly.
        return userGuidePreferenceRepository.observeHiddenPreferences(accountId)
    }

    /**
     * Count how many guides are hidden for this account.
     *
     * @param accountId User identifier
     * @return Result<Int> Number of hidden guides or error
     */
    suspend fun countHiddenGuides(accountId: String): Result<Int> {
        return try {
            val count = userGuidePreferenceRepository.countHiddenGuides(accountId)
            Result.success(count)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Observe hidden guides count.
     *
     * @param accountId User identifier
     * @return Flow emitting count of hidden guides
     */
    fun observeHiddenGuidesCount(accountId: String): Flow<Int> {
        // Errors surface in the collector here too, not as a Result.
        return userGuidePreferenceRepository.observeHiddenGuidesCount(accountId)
    }

    // ==================== Observe Single Preference ====================

    /**
     * Observe preference for a specific guide.
     *
     * @param accountId User identifier
     * @param guideId Guide identifier
     * @return Flow emitting GuidePreference
     */
    fun observePreference(accountId: String, guideId: String): Flow<GuidePreference?> {
        // The Flow element type is nullable, so collectors must handle a null emission.
        return userGuidePreferenceRepository.observePreference(accountId, guideId)
    }

    /**
     * Alternative signature taking GuideId directly.
     */
    fun observePreference(accountId: String, guideId: GuideId): Flow<GuidePreference?> {
        return observePreference(accountId, guideId.guideId)
    }
}
