/*
 * Wraps an upstream flow of transaction entity lists so that collectors receive domain transaction
 * lists, with conversion done by ObserveTransactionsByAccountCollector.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveTransactionsByAccountFlow(
    private val upstream: Flow<List<GemTransactionEntity>>,
) : Flow<List<GemTransaction>> {
    override suspend fun collect(collector: FlowCollector<List<GemTransaction>>) {
        // Collection suspends until the upstream flow completes or fails, and a failure is
        // rethrown to the caller of collect.
        upstream.collect(ObserveTransactionsByAccountCollector(collector))
    }
}
