/*
 * Exposes an account's buildings as Flows taken from the repository. invoke passes the repository
 * flow through unchanged. getByType maps each emitted list down to the buildings of one type, so
 * every repository emission produces exactly one filtered emission.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.repository.BuildingRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 获取建筑列表用例
 *
 * 职责：获取当前账号下所有建筑的实时Flow
 * 返回响应式数据流
 */
class GetBuildingsUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository
) {
    /**
     * 获取建筑列表Flow
     *
     * @param accountId 账号ID
     * @return 建筑列表的Flow
     */
    operator fun invoke(accountId: String): Flow<List<Building>> {
        return buildingRepository.observeAllByAccount(accountId)
    }

    /**
     * 获取指定类型的建筑列表
     *
     * @param accountId 账号ID
     * @param buildingType 建筑类型
     * @return 该类型的建筑列表
     */
    fun getByType(accountId: String, buildingType: BuildingType): Flow<List<Building>> {
        // If an emission holds 3 buildings and 1 matches, downstream receives a list of 1; when
        // none match, an empty list is emitted rather than skipped.
        return buildingRepository.observeAllByAccount(accountId).map { buildings ->
            buildings.filter { it.type == buildingType }
        }
    }
}
