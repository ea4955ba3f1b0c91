/*
 * Marks a building as complete once its build timer has ended. It checks, in order, that the
 * building exists, that it belongs to the account, that it is still being built and that its
 * completion time has passed. Only then does it call the repository and return the updated
 * Building. A failed check returns Result.failure with a message and writes nothing.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.repository.BuildingRepository
import java.time.Instant
import javax.inject.Inject
import timber.log.Timber

/**
 * 标记建筑完成（倒计时结束）。
 */
class MarkBuildingCompletedUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository
) {
    suspend operator fun invoke(accountId: String, buildingId: String): Result<Building> {
        return try {
            Timber.d("标记建筑完成：accountId=$accountId, buildingId=$buildingId")
            val building = buildingRepository.getById(buildingId) ?: return Result.failure(Exception("建筑不存在：$buildingId"))
            if (building.accountId != accountId) { Timber.w("建筑所属账户不匹配：accountId=$accountId, buildingAccountId=${building.accountId}"); return Result.failure(Exception("建筑所属账户不匹配")) }
            // The message separates an already completed building from any other status that is
            // not building.
            if (!building.isBuilding) { val m = if (building.buildStatus == BuildStatus.COMPLETED) "建筑已完成建造" else "建筑状态异常"; Timber.w("建筑状态验证失败：buildingId=$buildingId, status=${building.buildStatus}"); return Result.failure(Exception(m)) }
            val now = Instant.now(); val cTime = building.buildCompleteTime
            // A null completion time does not block completion, and a time equal to now counts as
            // passed.
            if (cTime != null && now.isBefore(cTime)) { Timber.w("建筑尚未完成建造：buildingId=$buildingId, completeTime=$cTime"); return Result.failure(Exception("建筑尚未完成建造，预计完成时间：$cTime")) }
            // Repository failures are caught and logged on their own here, while the outer catch
            // covers exceptions from the earlier steps.
            val markResult = runCatching { buildingRepository.markBuildingCompleted(buildingId) }
            if (markResult.isFailure) { val error = markResult.exceptionOrNull(); Timber.e(error, "标记建筑完成失败：buildingId=$buildingId"); return Result.failure(error ?: Exception("标记建筑完成失败：未知错误")) }
            val updated = markResult.getOrNull()!!; Timber.i("建筑标记完成成功：buildingId=$buildingId, type=${updated.type}"); Result.success(updated)
        } catch (e: Exception) { Timber.e(e, "标记建筑完成异常：accountId=$accountId, buildingId=$buildingId"); Result.failure(e) }
    }
}
