/*
 * Converts each emitted list of transaction entities into domain transactions, keeping the list's
 * order and size. An empty list arrives downstream as an empty list.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemTransaction
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveRecentTransactionsCollector(
    private val downstream: FlowCollector<List<GemTransaction>>,
) : FlowCollector<List<GemTransactionEntity>> {
    override suspend fun emit(value: List<GemTransactionEntity>) {
        // An entity with an unknown type or source name throws during this conversion, which ends
        // the collection.
        downstream.emit(value.map { it.toDomainModel() })
    }
}
