package com.dorlanor.ui.military

/**
 * Training costs shown by TrainingDialog, per unit. MilitaryRepositoryImpl.trainMilitaryUnits
 * deducts one labor per unit and no food.
 */
object GameConfig {
    const val MIL_TRAIN_LABOR_COST = 1
    const val MIL_TRAIN_FOOD_COST = 0
}
