/*
 * Turns a flow of accounts into a flow of balances, emitting one balance for every account
 * received.
 */
package com.dorlanor.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dorlanor.domain.model.GemAccount

internal class ObserveBalanceFlow(
    private val upstream: Flow<GemAccount?>,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Repeated balances are not filtered out, so two accounts with equal balances give two
        // equal emissions.
        upstream.collect(ObserveBalanceCollector(collector))
    }
}
