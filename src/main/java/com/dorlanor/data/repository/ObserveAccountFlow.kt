/*
 * Presents a flow of account entities as a flow of domain accounts by collecting the upstream flow
 * through ObserveAccountCollector.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemAccountEntity
import com.dorlanor.domain.model.GemAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAccountFlow(
    private val upstream: Flow<GemAccountEntity?>,
) : Flow<GemAccount?> {
    override suspend fun collect(collector: FlowCollector<GemAccount?>) {
        // The upstream flow is collected afresh on each call to collect. Any upstream exception or
        // cancellation passes straight through to the caller.
        upstream.collect(ObserveAccountCollector(collector))
    }
}
