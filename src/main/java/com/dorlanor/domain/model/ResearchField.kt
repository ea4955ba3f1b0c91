/*
 * Defines the research fields, each with a display name, description and icon resource name. The
 * companion maps each field to a fixed ARGB color for display.
 */
package com.dorlanor.domain.model

/**
 * 科技领域枚举 (5个领域)
 */
enum class ResearchField(
    val displayName: String,
    val description: String,
    val iconRes: String  // 资源文件名
) {
    /**
     * 农业领域
     * 效果：提升食物生产效率
     */
    AGRICULTURE("农业", "提升食物生产效率", "ic_agriculture"),

    /**
     * 医疗领域
     * 效果：提升医疗生产效率
     */
    MEDICAL("医疗", "提升医疗生产效率", "ic_medical"),

    /**
     * 工业领域
     * 效果：提升军事物资生产效率
     */
    INDUSTRIAL("工业", "提升军事物资生产效率", "ic_industrial"),

    /**
     * 军事领域
     * 效果：提升训练速度和战斗力
     */
    MILITARY("军事", "提升训练速度和战斗力", "ic_military"),

    /**
     * 社会领域
     * 效果：提升劳动力上限和教育效率
     */
    SOCIAL("社会", "提升劳动力上限和教育效率", "ic_social");

    /**
     * getAllFields returns the fields in declaration order as a new list on each call.
     */
    companion object {
        /**
         * 获取所有科技领域
         */
        fun getAllFields(): List<ResearchField> = values().toList()

        /**
         * 获取科技领域对应的颜色 (ARGB)
         */
        fun getColor(field: ResearchField): Long = when (field) {
            // Colors are packed as 0xAARRGGBB Longs; the when is exhaustive, so a new field will
            // not compile until it gets a branch here.
            AGRICULTURE -> 0xFF4CAF50  // 绿色
            MEDICAL -> 0xFF2196F3      // 蓝色
            INDUSTRIAL -> 0xFFFF9800   // 橙色
            MILITARY -> 0xFFF44336     // 红色
            SOCIAL -> 0xFF9C27B0       // 紫色
        }
    }
}
