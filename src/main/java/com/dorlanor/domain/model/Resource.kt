package com.dorlanor.domain.model

/**
 * Resource entity representing a resource stockpile in the survival game.
 */
data class Resource(
    val accountId: String,
    val resourceType: ResourceType,
    val currentAmount: Long,
    val storageCap: Long,
    val productionRate: Double,
    val consumptionRate: Double,
    val lastUpdated: Long
) {
    /**
     * Checks if the resource has reached its storage capacity.
     * 
     * @return true if currentAmount >= storageCap
     */
    fun isAtCapacity(): Boolean {
        // Uses >= so an amount pushed past the cap still counts as full.
        return currentAmount >= storageCap
    }
    
    /**
     * Checks if the resource is empty.
     * 
     * @return true if currentAmount == 0
     */
    fun isEmpty(): Boolean {
        return currentAmount == 0L
    }
    
    /**
     * Calculates the available storage space before reaching capacity.
     * 
     * @return storageCap - currentAmount
     */
    fun getAvailableSpace(): Long {
        // Not clamped: currentAmount 120 with storageCap 100 returns -20.
        return storageCap - currentAmount
    }
    
    /**
     * Calculates the net production rate (production - consumption).
     * 
     * @return productionRate - consumptionRate
     */
    fun getNetProductionRate(): Double {
        // Negative means net drain, e.g. 2.0 produced minus 3.5 consumed gives -1.5.
        return productionRate - consumptionRate
    }
}
