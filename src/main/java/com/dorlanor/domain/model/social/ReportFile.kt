/*
 * Models a serializable battle report made of attacker and defender summaries, a timeline of
 * events, a result with casualties and rewards, and a checksum string. isValid checks the format
 * constants, a non-blank id, a known winner, a non-empty timeline and an eight-character checksum,
 * while getWinnerDescription turns the winner into display text.
 */
package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

@Serializable
data class ReportFile(
    val version: String,
    val type: String,           // "report"
    val battleId: String,
    val battleTime: String,
    val attacker: AttackerInfo,
    val defender: DefenderInfo,
    val timeline: List<TimelineEvent>,
    val result: BattleResult,
    val checksum: String
) {
    companion object {
        const val VERSION = "1.0"
        const val TYPE = "report"
    }

    @Serializable
    data class AttackerInfo(
        val name: String,
        val units: Int,
        val power: Int
    )

    @Serializable
    data class DefenderInfo(
        val name: String,
        val type: String,
        val power: Int
    )

    @Serializable
    data class TimelineEvent(
        val time: String,
        val event: String       // 事件描述
    )

    @Serializable
    data class BattleResult(
        val winner: String,     // "attacker" | "defender"
        val casualties: Casualties,
        val rewards: Map<String, Int>
    ) {
        @Serializable
        data class Casualties(
            val attacker: Int,
            val defender: Int
        )
    }

    /**
     * Checks shapes only: a report with version "1.0", type "report", winner "defender", one event
     * and checksum "abcd1234" passes on length alone.
     */
    fun isValid(): Boolean {
        return version == VERSION &&
               type == TYPE &&
               battleId.isNotBlank() &&
               (result.winner == "attacker" || result.winner == "defender") &&
               timeline.isNotEmpty() &&
               checksum.length == 8
    }

    /**
     * 获取战果描述
     */
    fun getWinnerDescription(): String {
        // Any winner other than the two accepted by isValid reaches the else branch, so an invalid
        // report still yields text.
        return when (result.winner) {
            "attacker" -> "${attacker.name} 获胜"
            "defender" -> "${defender.name} 获胜"
            else -> "未知"
        }
    }
}
