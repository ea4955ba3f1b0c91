/*
 * Adapts a downstream collector of domain accounts so it can accept storage entities, converting
 * each entity as it is emitted.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemAccountEntity
import com.dorlanor.domain.model.GemAccount
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAccountCollector(
    private val downstream: FlowCollector<GemAccount?>,
) : FlowCollector<GemAccountEntity?> {
    override suspend fun emit(value: GemAccountEntity?) {
        // A null entity is passed downstream as null rather than converted.
        downstream.emit(value?.toDomainModel())
    }
}
