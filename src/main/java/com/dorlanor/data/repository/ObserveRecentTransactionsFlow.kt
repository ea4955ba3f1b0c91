/*
 * Exposes a flow of transaction entity lists as domain transaction lists, mapping every list
 * through ObserveRecentTransactionsCollector.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveRecentTransactionsFlow(
    private val upstream: Flow<List<GemTransactionEntity>>,
) : Flow<List<GemTransaction>> {
    override suspend fun collect(collector: FlowCollector<List<GemTransaction>>) {
        // Each collector triggers its own collection of upstream, so two collectors do not share
        // emissions.
        upstream.collect(ObserveRecentTransactionsCollector(collector))
    }
}
