/*
 * Stores and reads cards per account through a Room DAO, converting between the domain CardFile
 * and its stored entity form. Saving reports failure as a Result value instead of throwing, while
 * observation returns a Flow that re-maps every list the DAO emits.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.CardDao
import com.dorlanor.data.local.entity.toCardFile
import com.dorlanor.data.local.entity.toEntity
import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.domain.repository.CardRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of CardRepository backed by Room.
 */
@Singleton
class CardRepositoryImpl @Inject constructor(
    private val cardDao: CardDao
) : CardRepository {

    override suspend fun saveCard(accountId: String, cardFile: CardFile): Result<Unit> {
        return try {
            // Conversion to the entity happens inside the try, so an error while building the
            // entity is returned as a failure just like a failed insert.
            cardDao.insert(cardFile.toEntity(accountId))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun observeCards(accountId: String): Flow<List<CardFile>> {
        return cardDao.observeCards(accountId).map { list ->
            // Stored cards are mapped back with an empty secret
            list.map { it.toCardFile("") }
        }
    }

    override suspend fun isCardImported(accountId: String, cardId: String): Boolean {
        return cardDao.isCardImported(accountId, cardId)
    }
}
