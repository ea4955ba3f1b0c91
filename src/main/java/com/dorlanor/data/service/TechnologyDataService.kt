/*
 * Defines a fixed catalogue of technologies as one insertion-ordered map keyed by tech ID, built
 * once in the companion object and shared by every instance. Each of the five fields used here
 * holds a three-step chain: the first step has no prerequisites, and each later step lists only
 * the step before it. Costs and research times grow along each chain. Every query method reads
 * that one map: lookup by ID, filtering by field, counting and copying it out. Nothing changes the
 * map after it is built, so calls can come in any order.
 */
package com.dorlanor.data.service

import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.TechnologyBonus
import com.dorlanor.domain.model.TechnologyStaticData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 科技数据服务 - 定义所有科技
 *
 * 提供 15+ 个科技定义，覆盖5大领域
 */
@Singleton
class TechnologyDataService @Inject constructor() {

    /**
     * Living in the companion object, the map is built once when the class is initialised.
     * LinkedHashMap keeps put order, and getAllTechnologies and getTechnologiesByField return
     * entries in that order, so agriculture comes first and military last. Each key repeats the
     * techId stored in its value. A second put with the same key would replace the earlier value
     * but keep the key's original position.
     */
    companion object {
        // 按科技ID索引的全部科技定义，保持插入顺序
        private val TECHNOLOGY_MAP: Map<String, TechnologyStaticData> =
            LinkedHashMap<String, TechnologyStaticData>().apply {
                // ============ 农业科技 (Agriculture) ============
                put(
                    "agriculture_1_basic",
                    TechnologyStaticData(
                        techId = "agriculture_1_basic",
                        name = "农业科技I",
                        description = "提升食物生产效率10%",
                        field = ResearchField.AGRICULTURE,
                        prerequisites = emptyList(),
                        researchTime = java.time.Duration.ofMinutes(10),
                        cost = mapOf(ResourceType.EDUCATION to 20, ResourceType.FOOD to 50),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.FOOD, 10f)
                    )
                )
                // The 20f here is this step's own figure, not a running total that includes step
                // one's 10f; the map stores no combined value for a chain.
                put(
                    "agriculture_2_advanced",
                    TechnologyStaticData(
                        techId = "agriculture_2_advanced",
                        name = "农业科技II",
                        description = "提升食物生产效率20%",
                        field = ResearchField.AGRICULTURE,
                        prerequisites = listOf("agriculture_1_basic"),
                        researchTime = java.time.Duration.ofMinutes(30),
                        cost = mapOf(ResourceType.EDUCATION to 50, ResourceType.FOOD to 100),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.FOOD, 20f)
                    )
                )
                // Ends the agriculture chain: no entry in the map names agriculture_3_expert as a
                // prerequisite. Its research time of one hour is six times step one's 10 minutes.
                put(
                    "agriculture_3_expert",
                    TechnologyStaticData(
                        techId = "agriculture_3_expert",
                        name = "农业科技III",
                        description = "提升食物生产效率30%",
                        field = ResearchField.AGRICULTURE,
                        prerequisites = listOf("agriculture_2_advanced"),
                        researchTime = java.time.Duration.ofHours(1),
                        cost = mapOf(ResourceType.EDUCATION to 100, ResourceType.FOOD to 200),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.FOOD, 30f)
                    )
                )

                // ============ 医疗科技 (Medical) ============
                put(
                    "medical_1_basic",
                    TechnologyStaticData(
                        techId = "medical_1_basic",
                        name = "医疗科技I",
                        description = "提升医疗生产效率10%",
                        field = ResearchField.MEDICAL,
                        prerequisites = emptyList(),
                        researchTime = java.time.Duration.ofMinutes(10),
                        cost = mapOf(ResourceType.EDUCATION to 20, ResourceType.MEDICAL to 30),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MEDICAL, 10f)
                    )
                )
                // Like the agriculture chain with FOOD, the medical chain pays partly in the
                // MEDICAL resource it boosts; this step's 60 MEDICAL is double step one's 30.
                put(
                    "medical_2_advanced",
                    TechnologyStaticData(
                        techId = "medical_2_advanced",
                        name = "医疗科技II",
                        description = "提升医疗生产效率20%",
                        field = ResearchField.MEDICAL,
                        prerequisites = listOf("medical_1_basic"),
                        researchTime = java.time.Duration.ofMinutes(30),
                        cost = mapOf(ResourceType.EDUCATION to 50, ResourceType.MEDICAL to 60),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MEDICAL, 20f)
                    )
                )
                // The top medical step costs 100 MEDICAL, the same amount industrial_3_expert
                // charges in MILITARY, while agriculture_3_expert asks for 200 FOOD.
                put(
                    "medical_3_expert",
                    TechnologyStaticData(
                        techId = "medical_3_expert",
                        name = "医疗科技III",
                        description = "提升医疗生产效率30%",
                        field = ResearchField.MEDICAL,
                        prerequisites = listOf("medical_2_advanced"),
                        researchTime = java.time.Duration.ofHours(1),
                        cost = mapOf(ResourceType.EDUCATION to 100, ResourceType.MEDICAL to 100),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MEDICAL, 30f)
                    )
                )

                // ============ 工业科技 (Industrial) ============
                put(
                    "industrial_1_basic",
                    TechnologyStaticData(
                        techId = "industrial_1_basic",
                        name = "工业科技I",
                        description = "提升军事物资生产效率10%",
                        field = ResearchField.INDUSTRIAL,
                        prerequisites = emptyList(),
                        researchTime = java.time.Duration.ofMinutes(10),
                        cost = mapOf(ResourceType.EDUCATION to 20, ResourceType.MILITARY to 30),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MILITARY, 10f)
                    )
                )
                // Industrial techs boost ResourceType.MILITARY production, the same resource that
                // the military chain spends, so two chains draw on and feed one resource type.
                put(
                    "industrial_2_advanced",
                    TechnologyStaticData(
                        techId = "industrial_2_advanced",
                        name = "工业科技II",
                        description = "提升军事物资生产效率20%",
                        field = ResearchField.INDUSTRIAL,
                        prerequisites = listOf("industrial_1_basic"),
                        researchTime = java.time.Duration.ofMinutes(30),
                        cost = mapOf(ResourceType.EDUCATION to 50, ResourceType.MILITARY to 60),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MILITARY, 20f)
                    )
                )
                // Ends the industrial chain. Its 30f MILITARY bonus is the third production bonus
                // of 30f in the map.
                put(
                    "industrial_3_expert",
                    TechnologyStaticData(
                        techId = "industrial_3_expert",
                        name = "工业科技III",
                        description = "提升军事物资生产效率30%",
                        field = ResearchField.INDUSTRIAL,
                        prerequisites = listOf("industrial_2_advanced"),
                        researchTime = java.time.Duration.ofHours(1),
                        cost = mapOf(ResourceType.EDUCATION to 100, ResourceType.MILITARY to 100),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.MILITARY, 30f)
                    )
                )

                // ============ 社会科技 (Social) ============
                put(
                    "social_1_labor",
                    TechnologyStaticData(
                        techId = "social_1_labor",
                        name = "社会科技I",
                        description = "增加劳动力上限5",
                        field = ResearchField.SOCIAL,
                        prerequisites = emptyList(),
                        researchTime = java.time.Duration.ofMinutes(15),
                        cost = mapOf(ResourceType.EDUCATION to 30, ResourceType.FAITH to 30),
                        bonus = TechnologyBonus.LaborCapacity(5)
                    )
                )
                // The social chain mixes bonus kinds: step one adds 5 labor, this step gives a 20f
                // production bonus to EDUCATION, and step three adds 200 storage. EDUCATION is the
                // resource that every technology in the map spends.
                put(
                    "social_2_education",
                    TechnologyStaticData(
                        techId = "social_2_education",
                        name = "社会科技II",
                        description = "提升教育生产效率20%",
                        field = ResearchField.SOCIAL,
                        prerequisites = listOf("social_1_labor"),
                        researchTime = java.time.Duration.ofMinutes(45),
                        cost = mapOf(ResourceType.EDUCATION to 60, ResourceType.FAITH to 50),
                        bonus = TechnologyBonus.ProductionEfficiency(ResourceType.EDUCATION, 20f)
                    )
                )
                // This is the only StorageCapacity bonus in the map. Because it needs
                // social_2_education, reaching it takes the whole social chain, 15 + 45 + 60 = 120
                // minutes of research time.
                put(
                    "social_3_storage",
                    TechnologyStaticData(
                        techId = "social_3_storage",
                        name = "社会科技III",
                        description = "增加资源存储上限200",
                        field = ResearchField.SOCIAL,
                        prerequisites = listOf("social_2_education"),
                        researchTime = java.time.Duration.ofHours(1),
                        cost = mapOf(ResourceType.EDUCATION to 100, ResourceType.FAITH to 100),
                        bonus = TechnologyBonus.StorageCapacity(200)
                    )
                )

                // ============ 军事科技 (Military) ============
                put(
                    "military_1_training",
                    TechnologyStaticData(
                        techId = "military_1_training",
                        name = "军事科技I",
                        description = "提升军事单位训练速度15%",
                        field = ResearchField.MILITARY,
                        prerequisites = emptyList(),
                        researchTime = java.time.Duration.ofMinutes(15),
                        cost = mapOf(ResourceType.EDUCATION to 30, ResourceType.MILITARY to 50),
                        bonus = TechnologyBonus.TrainingSpeed(15f)
                    )
                )
                // This is the only CombatPower bonus in the map; TrainingSpeed is used by steps
                // one and three of this chain.
                put(
                    "military_2_combat",
                    TechnologyStaticData(
                        techId = "military_2_combat",
                        name = "军事科技II",
                        description = "提升军事单位战斗力20%",
                        field = ResearchField.MILITARY,
                        prerequisites = listOf("military_1_training"),
                        researchTime = java.time.Duration.ofMinutes(45),
                        cost = mapOf(ResourceType.EDUCATION to 60, ResourceType.MILITARY to 100),
                        bonus = TechnologyBonus.CombatPower(20f)
                    )
                )
                // This step has the longest research time in the map at two hours, and the highest
                // cost: 150 EDUCATION and 200 MILITARY. Its bonus value is TrainingSpeed(30f).
                put(
                    "military_3_elite",
                    TechnologyStaticData(
                        techId = "military_3_elite",
                        name = "军事科技III",
                        description = "提升训练速度30%，战斗力30%",
                        field = ResearchField.MILITARY,
                        prerequisites = listOf("military_2_combat"),
                        researchTime = java.time.Duration.ofHours(2),
                        cost = mapOf(ResourceType.EDUCATION to 150, ResourceType.MILITARY to 200),
                        bonus = TechnologyBonus.TrainingSpeed(30f)
                    )
                )
            }
    }

    /**
     * 获取所有科技
     *
     * 包含至少15个科技，覆盖5大领域（每个领域3个等级）
     */
    fun getAllTechnologies(): List<TechnologyStaticData> {
        // Copies the values into a new list in insertion order. Callers get agriculture first and
        // military last, and cannot change the map through the list.
        return TECHNOLOGY_MAP.values.toList()
    }

    /**
     * 根据ID获取科技
     */
    fun getTechnologyById(techId: String): TechnologyStaticData? {
        // Plain map lookup: an unknown ID, or one with different letter case, returns null instead
        // of throwing.
        return TECHNOLOGY_MAP[techId]
    }

    /**
     * 获取所有领域的科技ID映射
     */
    fun getTechnologyMap(): Map<String, TechnologyStaticData> {
        // toMap builds a separate copy, so changing it after a cast cannot reach TECHNOLOGY_MAP.
        // For more than one entry, Kotlin copies into a LinkedHashMap, so key order is kept.
        return TECHNOLOGY_MAP.toMap()
    }

    /**
     * 获取特定领域的所有科技
     */
    fun getTechnologiesByField(field: com.dorlanor.domain.model.ResearchField): List<TechnologyStaticData> {
        // Scans all entries in map order and keeps the matching ones; a field with no entries
        // gives an empty list. With the data above, ResearchField.SOCIAL yields social_1_labor,
        // social_2_education and social_3_storage, in that order.
        return TECHNOLOGY_MAP.values.filter { it.field == field }
    }

    /**
     * 获取科技总数
     */
    fun getTechnologyCount(): Int = TECHNOLOGY_MAP.size

    /**
     * 获取每个领域的科技数量
     */
    fun getTechnologyCountByField(): Map<ResearchField, Int> {
        // Makes one entry for each ResearchField constant, in enum order, by counting the
        // catalogue entries whose field matches. A field with no technologies still appears, with
        // 0. With the data above, each of the five fields used maps to 3.
        return ResearchField.values().associateWith { field ->
            TECHNOLOGY_MAP.values.count { it.field == field }
        }
    }
}
