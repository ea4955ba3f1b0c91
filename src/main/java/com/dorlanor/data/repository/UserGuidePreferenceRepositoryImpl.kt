package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.UserGuidePreferenceDao
import com.dorlanor.data.local.entity.UserGuidePreference
import com.dorlanor.domain.model.GuidePreference
import com.dorlanor.domain.repository.UserGuidePreferenceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class UserGuidePreferenceRepositoryImpl @Inject constructor(
    private val userGuidePreferenceDao: UserGuidePreferenceDao
) : UserGuidePreferenceRepository {
    
    /**
     * A null from the DAO is reported as false, so callers get a plain yes or no with no third
     * state.
     */
    override suspend fun isGuideHidden(accountId: String, guideId: String): Boolean {
        return userGuidePreferenceDao.isGuideHidden(accountId, guideId) ?: false
    }
    
    /**
     * Emits null whenever the DAO flow emits null, and a mapped GuidePreference otherwise.
     */
    override fun observePreference(accountId: String, guideId: String): Flow<GuidePreference?> {
        return userGuidePreferenceDao.observePreference(accountId, guideId).map { entity ->
            entity?.let { toDomainModel(it) }
        }
    }
    
    /**
     * Reads the current row first to choose the write: an existing row has its hidden flag and
     * timestamp updated, otherwise a new entity is inserted. Both branches stamp updatedAt with
     * System.currentTimeMillis(), which is epoch milliseconds.
     */
    override suspend fun setGuideHidden(accountId: String, guideId: String, isHidden: Boolean) {
        val existing = userGuidePreferenceDao.getPreference(accountId, guideId)
        if (existing != null) {
            userGuidePreferenceDao.updateHiddenStatus(accountId, guideId, isHidden, System.currentTimeMillis())
        } else {
            val newPreference = UserGuidePreference(
                guideId = guideId,
                accountId = accountId,
                isHidden = isHidden,
                updatedAt = System.currentTimeMillis()
            )
            userGuidePreferenceDao.insertPreference(newPreference)
        }
    }
    
    override suspend fun getAllPreferences(accountId: String): List<GuidePreference> {
        return userGuidePreferenceDao.getAllPreferences(accountId).map { toDomainModel(it) }
    }
    
    /**
     * Maps each emitted list element by element, so an empty list stays empty.
     */
    override fun observeAllPreferences(accountId: String): Flow<List<GuidePreference>> {
        return userGuidePreferenceDao.observeAllPreferences(accountId).map { list ->
            list.map { toDomainModel(it) }
        }
    }
    
    override suspend fun getHiddenPreferences(accountId: String): List<GuidePreference> {
        return userGuidePreferenceDao.getHiddenPreferences(accountId).map { toDomainModel(it) }
    }
    
    override fun observeHiddenPreferences(accountId: String): Flow<List<GuidePreference>> {
        return userGuidePreferenceDao.observeHiddenPreferences(accountId).map { list ->
            list.map { toDomainModel(it) }
        }
    }
    
    /**
     * Returns the DAO's Int result unchanged.
     */
    override suspend fun resetAllHiddenGuides(accountId: String): Int {
        return userGuidePreferenceDao.resetAllHiddenGuides(accountId)
    }
    
    override suspend fun countHiddenGuides(accountId: String): Int {
        return userGuidePreferenceDao.countHiddenGuides(accountId)
    }
    
    override fun observeHiddenGuidesCount(accountId: String): Flow<Int> {
        return userGuidePreferenceDao.observeHiddenGuidesCount(accountId)
    }
    
    override suspend fun deletePreference(accountId: String, guideId: String) {
        userGuidePreferenceDao.deletePreference(accountId, guideId)
    }
    
    /**
     * Copies the four fields one to one, with no defaults or conversions.
     */
    private fun toDomainModel(entity: UserGuidePreference): GuidePreference {
        return GuidePreference(
            guideId = entity.guideId,
            accountId = entity.accountId,
            isHidden = entity.isHidden,
            updatedAt = entity.updatedAt
        )
    }
}
