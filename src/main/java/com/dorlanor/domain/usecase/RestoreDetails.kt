package com.dorlanor.domain.usecase

/**
 * 恢复详情
 */
data class RestoreDetails(
    var resourcesRestored: Int = 0,
    var buildingsRestored: Int = 0,
    var militaryUnitsRestored: Int = 0,
    var explorationMissionsRestored: Int = 0,
    var technologiesRestored: Int = 0,
    var guidePreferencesRestored: Int = 0,
    var socialDataRestored: Int = 0
)
