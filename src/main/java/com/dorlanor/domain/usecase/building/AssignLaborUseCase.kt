/*
 * Assigns a number of workers to one building after checking that the count is between 0 and 100
 * and that the building's account has enough free labor. Free labor is the account's LABOR
 * resource amount minus the labor held by its other buildings. The repository then writes the new
 * count, and its returned value is wrapped in a new LaborAssignment. Validation failures and any
 * thrown exception come back as Result.failure and are logged through Timber.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.LaborAssignment
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.util.exception.BuildingNotFoundException
import com.dorlanor.util.exception.InsufficientLaborException
import com.dorlanor.util.exception.InvalidLaborCountException

import java.time.Instant
import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

class AssignLaborUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val resourceRepository: ResourceRepository
) {
    suspend operator fun invoke(
        buildingId: String,
        laborCount: Int
    ): Result<LaborAssignment> {
        return try {
            Timber.d("开始分配劳动力：buildingId=$buildingId, laborCount=$laborCount")

            if (laborCount < 0) {
                Timber.w("劳动力数量不能为负数：$laborCount")
                return Result.failure(
                    InvalidLaborCountException("劳动力数量不能为负数")
                )
            }
            // The bounds are inclusive: 0 and 100 pass, while 101 is rejected before any
            // repository call.
            if (laborCount > 100) {
                Timber.w("劳动力数量超过上限：$laborCount")
                return Result.failure(
                    InvalidLaborCountException("单个建筑最多分配100个劳动力")
                )
            }

            val building = buildingRepository.getById(buildingId)
                ?: return Result.failure(
                    BuildingNotFoundException("建筑不存在")
                )

            // A missing resource counts as 0, so free labor is then zero or negative and any
            // positive request fails.
            val availableLabor = resourceRepository.getResource(
                building.accountId,
                ResourceType.LABOR
            )?.currentAmount?.toInt() ?: run {
                Timber.w("无法获取劳动力资源，使用默认值0")
                0
            }

            // The account-wide total includes this building's current workers, so they are
            // subtracted; for example, a total of 40 with 10 here gives 30 held elsewhere.
            val totalAssigned = buildingRepository.getTotalAssignedLabor(
                building.accountId
            ).toInt() - building.totalAssignedLabor

            // Free labor is the account's total minus what its other buildings hold (this
            // building's workers are replaced by the write below), e.g. 50 owned, 30 assigned
            // elsewhere gives 20 free, so a request of 25 fails.
            val availableFreeLabor = availableLabor - totalAssigned

            if (laborCount > availableFreeLabor) {
                Timber.w("可用劳动力不足：需要$laborCount，可用$availableFreeLabor")
                return Result.failure(
                    InsufficientLaborException(
                        "可用劳动力不足。需要：$laborCount，可用：$availableFreeLabor"
                    )
                )
            }

            // The count stored in the assignment is the value returned by the repository, not the
            // requested laborCount.
            val building2 = buildingRepository.updateLaborAssignment(buildingId, laborCount)

            // Each call gets a new random id, and assignedAt and updatedAt read the clock
            // separately, so they can differ slightly.
            val assignment = LaborAssignment(
                id = UUID.randomUUID().toString(),
                buildingId = buildingId,
                laborCount = building2,
                assignedAt = Instant.ofEpochMilli(System.currentTimeMillis()),
                updatedAt = Instant.ofEpochMilli(System.currentTimeMillis())
            )

            Timber.i("劳动力分配成功：buildingId=$buildingId, laborCount=$building2")
            Result.success(assignment)

        } catch (e: Exception) {
            // The stack trace is logged, and the exception is returned rather than thrown.
            Timber.e(e, "分配劳动力失败：buildingId=$buildingId")
            Result.failure(e)
        }
    }
}
