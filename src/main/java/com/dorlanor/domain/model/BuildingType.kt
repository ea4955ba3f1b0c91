package com.dorlanor.domain.model

import java.time.Duration

/**
 * 建筑类型（包括生产建筑和功能建筑）
 */
enum class BuildingType(
    val displayName: String,
    val iconRes: String,
    val baseProduction: Double,
    val producedResource: ResourceType?
) {
    /**
     * Production types pair a positive baseProduction with a non-null producedResource, while the
     * functional types below use 0.0 and null.
     */
    FARM("农场", "ic_farm", 10.0, ResourceType.FOOD),
    HOSPITAL("医院", "ic_hospital", 5.0, ResourceType.MEDICAL),
    SCHOOL("学校", "ic_school", 2.0, ResourceType.EDUCATION),
    TEMPLE("神庙", "ic_temple", 2.0, ResourceType.FAITH),
    FACTORY("工厂", "ic_factory", 8.0, ResourceType.MILITARY),
    HOUSE("住宅", "ic_house", 0.0, null),
    BARRACKS("兵营", "ic_barracks", 0.0, null),
    WAREHOUSE("仓库", "ic_warehouse", 0.0, null);

    /**
     * Get building type description
     * Generated based on building type
     */
    fun getDescription(): String {
        return when (this) {
            FARM -> "生产食物，喂养劳动力"
            HOSPITAL -> "生产医疗，治疗伤员"
            SCHOOL -> "生产教育，用于科技研究"
            TEMPLE -> "生产信仰，提升士气"
            FACTORY -> "生产军事物资"
            HOUSE -> "增加劳动力上限"
            BARRACKS -> "军事训练场所"
            WAREHOUSE -> "增加资源存储上限"
        }
    }

    /**
     * Get building icon emoji
     * Generated based on building type
     */
    fun getIcon(): String {
        return when (this) {
            FARM -> "🌾"
            HOSPITAL -> "🏥"
            SCHOOL -> "🏫"
            TEMPLE -> "⛪"
            FACTORY -> "🏭"
            HOUSE -> "🏠"
            BARRACKS -> "⚔️"
            WAREHOUSE -> "📦"
        }
    }

    /**
     * Check if building is a production building
     *
     * @return true if building produces resources, false otherwise
     */
    fun isProductionType(): Boolean {
        // This list is kept apart from producedResource, so a new constant must be placed here to
        // match it. No when in this enum has an else, so adding a constant fails to compile until
        // every branch lists it.
        return when (this) {
            FARM, HOSPITAL, SCHOOL, TEMPLE, FACTORY -> true
            HOUSE, BARRACKS, WAREHOUSE -> false
        }
    }

    /**
     * Get base production type
     * Used as the resource type produced by production buildings
     */
    val baseProductionType: ResourceType? get() {
        return producedResource
    }

    /**
     * Get building construction time
     *
     * @return Construction time in Duration
     */
    val buildTime: Duration get() {
        return when (this) {
            // Production buildings take no build time. Only functional buildings have a nonzero
            // duration.
            FARM, HOSPITAL, SCHOOL, TEMPLE, FACTORY -> Duration.ZERO
            HOUSE -> Duration.ofMinutes(5)
            BARRACKS -> Duration.ofMinutes(3)
            WAREHOUSE -> Duration.ofMinutes(2)
        }
    }

    /**
     * Get short name
     * Short name used for UI display
     */
    fun getShortName(): String {
        return when (this) {
            // These currently match displayName, so a rename must change both.
            FARM -> "农场"
            HOSPITAL -> "医院"
            SCHOOL -> "学校"
            TEMPLE -> "神庙"
            FACTORY -> "工厂"
            HOUSE -> "住宅"
            BARRACKS -> "兵营"
            WAREHOUSE -> "仓库"
        }
    }

    companion object {
        /**
         * 获取所有建筑类型
         */
        fun getAllBuildingTypes(): List<BuildingType> {
            return values().toList()
        }

        /**
         * 获取所有生产建筑类型
         */
        val productionBuildingTypes: List<BuildingType> get() {
            // Both filtered lists keep declaration order and together cover every constant exactly
            // once.
            return values().filter { it.isProductionType() }
        }

        /**
         * 获取功能建筑类型（非生产）
         */
        fun getFunctionalBuildingTypes(): List<BuildingType> {
            return values().filter { !it.isProductionType() }
        }

        /**
         * Get base production type or null
         * @deprecated Use baseProductionType instead
         */
        @Deprecated(
            message = "Use baseProductionType instead",
            replaceWith = ReplaceWith("baseProductionType")
        )
        /**
         * Gives the same result as reading baseProductionType on the argument.
         */
        fun getProducedResource(buildingType: BuildingType): ResourceType? {
            return buildingType.baseProductionType
        }
    }
}
