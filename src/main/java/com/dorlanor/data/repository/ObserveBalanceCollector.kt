/*
 * Forwards only the balance of each emitted account downstream. A null account yields a null
 * balance.
 */
package com.dorlanor.data.repository

import com.dorlanor.domain.model.GemAccount
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveBalanceCollector(
    private val downstream: FlowCollector<Long?>,
) : FlowCollector<GemAccount?> {
    override suspend fun emit(value: GemAccount?) {
        downstream.emit(value?.balance)
    }
}
