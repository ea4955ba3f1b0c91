package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

/**
 * Gift file format carrying resource amounts and a checksum
 */
@Serializable
data class GiftFile(
    val version: String,
    val type: String,
    val id: String,
    val createdAt: String,
    val resources: Map<String, Int>,
    val checksum: String
) {
    /**
     * TYPE and VERSION are the only values isValid accepts, so a file with any other version
     * string is rejected outright.
     */
    companion object {
        const val TYPE = "gift"
        const val VERSION = "1.0"
    }

    /**
     * Checks shape only: the checksum must be exactly 8 non-blank characters, but its value is
     * never compared with the contents here.
     */
    fun isValid(): Boolean {
        return version == VERSION &&
               type == TYPE &&
               id.isNotBlank() &&
               resources.isNotEmpty() &&
               checksum.isNotBlank() &&
               checksum.length == 8
    }

    fun getFormattedResources(): String {
        val resourceNames = mapOf(
            "f" to "食物",
            "m" to "医疗",
            "e" to "教育",
            "fa" to "信仰",
            "mi" to "军事物资",
            "l" to "劳动力"
        )

        // Zero or negative amounts are dropped and unknown keys keep their raw key, e.g.
        // {"f":3,"x":0,"z":2} gives "食物: 3, z: 2"; if nothing is positive, the result is "".
        return resources
            .filter { it.value > 0 }
            .map { (key, value) ->
                val name = resourceNames[key] ?: key
                "$name: $value"
            }
            .joinToString(", ")
    }
}
