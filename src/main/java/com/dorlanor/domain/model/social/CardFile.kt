/*
 * Holds a serializable territory summary card, with a check against its fixed version and type
 * constants and a formatter that turns the resource map into labelled display text.
 */
package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

/**
 * Card file data class
 * Represents a territory summary
 */
@Serializable
data class CardFile(
    val version: String,
    val type: String,
    val accountId: String,
    val territoryName: String,
    val level: Int,
    val population: Int,
    val resources: Map<String, Int>,
    val createdAt: String,
    val checksum: String
) {
    /**
     * isValid compares against these, so a card with any other version or type string fails.
     */
    companion object {
        const val VERSION = "1.0"
        const val TYPE = "card"
    }
    
    /**
     * Check if the card file is valid
     */
    fun isValid(): Boolean {
        // Every condition must hold: accountId exactly 16 characters, a non-blank name of at most
        // 50 characters, level at least 1, a non-empty resource map and an 8-character checksum.
        return version == VERSION &&
                type == TYPE &&
                accountId.length == 16 &&
                territoryName.isNotBlank() &&
                territoryName.length <= 50 &&
                level >= 1 &&
                population >= 0 &&
                resources.isNotEmpty() &&
                checksum.length == 8
    }
    
    /**
     * Get resource display text
     */
    fun getFormattedResources(): String {
        val resourceNames = mapOf(
            "f" to "食物",
            "m" to "医疗",
            "e" to "教育",
            "fa" to "信仰",
            "mi" to "军事物资",
            "l" to "劳动力"
        )
        
        // Zero or negative amounts are dropped and unknown keys print as-is, so
        // {"f":3,"x":2,"m":0} gives "食物: 3, x: 2"; with no positive amounts the result is empty.
        return resources
            .filter { it.value > 0 }
            .map { (key, value) -> "${resourceNames[key] ?: key}: $value" }
            .joinToString(", ")
    }
}
