/*
 * Maps every emitted list of transaction entities to domain transactions element by element and
 * passes the resulting list downstream.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemTransaction
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveTransactionsByAccountCollector(
    private val downstream: FlowCollector<List<GemTransaction>>,
) : FlowCollector<List<GemTransactionEntity>> {
    override suspend fun emit(value: List<GemTransactionEntity>) {
        // If any element has an unmatched enum name, the whole list fails, and no partial list is
        // emitted.
        downstream.emit(value.map { it.toDomainModel() })
    }
}
