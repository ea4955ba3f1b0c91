/*
 * Describes an expedition kind by id, display name, description and a resource multiplier that
 * defaults to 1.0. The companion holds three presets whose multipliers rise 1.0, 2.0 and 3.0 from
 * short trip to danger zone.
 */
package com.dorlanor.domain.usecase

data class ExpeditionType(
    val id: String,
    val name: String,
    val description: String,
    val resourceMultiplier: Double = 1.0
) {
    companion object {
        val SHORT_EXPEDITION = ExpeditionType(
            id = "short",
            name = "短途探索",
            description = "探索周边区域",
            resourceMultiplier = 1.0
        )

        val LONG_EXPEDITION = ExpeditionType(
            id = "long",
            name = "长途探险",
            description = "深入未知区域",
            resourceMultiplier = 2.0
        )

        val DANGER_ZONE = ExpeditionType(
            id = "danger",
            name = "危险区域",
            description = "探索高风险区域",
            resourceMultiplier = 3.0
        )
    }
}
