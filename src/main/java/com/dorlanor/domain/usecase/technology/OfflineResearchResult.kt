/*
 * Holds the outcome of offline research progress: the technologies that finished, plus any
 * failures, each a String paired with its Exception.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.domain.model.Technology

/**
 * 離線研究進度的結果
 */
data class OfflineResearchResult(
    val completedTechnologies: List<Technology>,
    val failedTechnologies: List<Pair<String, Exception>> = emptyList()
) {
    /**
     * Only completions count; a result that has failures alone is still false.
     */
    val hasCompleted: Boolean get() = completedTechnologies.isNotEmpty()
    val completedCount: Int get() = completedTechnologies.size
}
