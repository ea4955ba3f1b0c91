/*
 * Checks gift resource maps, keyed by short type codes, before a gift is sent.
 * validateResourceAmounts checks the gift's own amounts, and validateStorageLimit checks the
 * receiver's stock once the gift is added. Both stop at the first failing entry in the map's
 * iteration order and return a sealed ValidationResult. The display helpers turn type codes into
 * names and a comma-separated summary. The only shared state is the fixed limits table.
 */
package com.dorlanor.ui.social.gift

/**
 * 礼包资源验证器
 * 验证礼包资源数量、库存空间和资源类型
 */
object GiftResourceValidator {

    // 最大存储空间限制
    private const val MAX_STORAGE = 1000
    /**
     * Labour is capped at 100 per type. Every other known type is capped at 1000.
     */
    private const val MAX_LABOR_STORAGE = 100

    // 资源存储空间限制映射
    private val resourceLimits = mapOf(
        "f" to MAX_STORAGE,  // 食物
        "m" to MAX_STORAGE,  // 医疗
        "e" to MAX_STORAGE,  // 教育
        "fa" to MAX_STORAGE, // 信仰
        "mi" to MAX_STORAGE, // 军事物资
        "l" to MAX_LABOR_STORAGE // 劳动力
    )

    /**
     * 验证礼包资源数量
     * @param resources 礼包资源Map
     * @return 验证结果
     */
    fun validateResourceAmounts(resources: Map<String, Int>): ValidationResult {
        // 验证非空
        if (resources.isEmpty()) {
            return ValidationResult.Error("礼包不能为空")
        }

        // 验证每个资源数量
        resources.forEach { (type, amount) ->
            // 验证非负数
            if (amount < 0) {
                return ValidationResult.Error("$type 资源数量不能为负数")
            }

            // 验证不超过上限 (0 表示不赠送该资源，是合法的)
            if (amount > 0) {
                // An unknown type is rejected only when its amount is positive, so a zero entry
                // such as "x" to 0 passes.
                val limit = resourceLimits[type]
                if (limit == null) {
                    return ValidationResult.Error("未知的资源类型: $type")
                }
                // An amount equal to the limit is allowed. "l" to 150 fails here because 150 >
                // 100.
                if (amount > limit) {
                    return ValidationResult.Error("$type 资源数量超过上限 (${limit})")
                }
            }
        }

        // 验证至少包含一种资源
        val hasPositiveAmount = resources.values.any { it > 0 }
        // This is reached only if no entry was negative or over its limit. A map with only zero
        // amounts, such as {"f":0}, fails here.
        if (!hasPositiveAmount) {
            return ValidationResult.Error("礼包必须至少包含一种资源")
        }

        return ValidationResult.Valid
    }

    /**
     * 检查库存空间是否足够
     * @param giftResources 礼包资源Map
     * @param currentResources 当前收礼方资源
     * @return 验证结果
     */
    fun validateStorageLimit(
        giftResources: Map<String, Int>,
        currentResources: Map<String, Int>
    ): ValidationResult {
        giftResources.forEach { (type, giftAmount) ->
            if (giftAmount > 0) {
                val currentAmount = currentResources[type] ?: 0
                val totalAfterGift = currentAmount + giftAmount
                // Unlike validateResourceAmounts, an unknown type is not rejected here and falls
                // back to the 1000 cap.
                val limit = resourceLimits[type] ?: MAX_STORAGE

                // Example: the receiver has "l" 80 and the gift has 30, so total 110 > 100 gives
                // ExceedsLimit(l, 80, 30, 110, 100).
                if (totalAfterGift > limit) {
                    return ValidationResult.ExceedsLimit(
                        resource = type,
                        current = currentAmount,
                        gift = giftAmount,
                        total = totalAfterGift,
                        max = limit
                    )
                }
            }
        }

        return ValidationResult.Valid
    }

    /**
     * 获取资源显示名称
     */
    fun getResourceDisplayName(type: String): String {
        return when (type) {
            "f" -> "食物"
            "m" -> "医疗"
            "e" -> "教育"
            "fa" -> "信仰"
            "mi" -> "军事物资"
            "l" -> "劳动力"
            else -> type
        }
    }

    /**
     * 格式化资源显示
     */
    fun formatResources(resources: Map<String, Int>): String {
        // Zero and negative entries are dropped, so an empty or all-zero map yields an empty
        // string.
        return resources
            .filter { it.value > 0 }
            .map { (type, amount) ->
                val name = getResourceDisplayName(type)
                "$name: $amount"
            }
            .joinToString(", ")
    }

    /**
     * 计算礼包资源总数量
     * @param resources 礼包资源Map
     * @return 礼包总数量
     */
    fun calculateTotalAmount(resources: Map<String, Int>): Int {
        // Zeros and any negatives are included, and amounts of different types are added together.
        return resources.values.sum()
    }

    /**
     * 验证结果
     */
    sealed class ValidationResult {
        data object Valid : ValidationResult() {
            override fun toString(): String = "Valid"
        }

        data class Error(val message: String) : ValidationResult()

        /**
         * Holds the figures behind a storage failure so callers can build their own message.
         */
        data class ExceedsLimit(
            val resource: String,
            val current: Int,
            val gift: Int,
            val total: Int,
            val max: Int
        ) : ValidationResult()
    }
}
