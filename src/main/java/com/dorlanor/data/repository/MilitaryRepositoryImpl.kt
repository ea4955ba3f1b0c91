/*
 * Stores and changes a player's military units by pairing a unit DAO with a resource repository,
 * and converts stored entities to domain models on every read. Reads go straight to the DAO.
 * Training, equipping and treating share one sequence: load a resource amount, reject the request
 * if it is too small, write the reduced amount back, then insert or update the unit rows. Each
 * mutating method catches exceptions and returns them as Result.failure instead of throwing.
 * Training also runs under a mutex, so its check and deduction happen one call at a time.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.MilitaryUnitDao
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import com.dorlanor.data.local.entity.toDomainModel
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.repository.ResourceRepository
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * 军事单位仓库实现类
 * 整合MilitaryUnitDao和ResourceRepository，实现实体到领域模型的转换
 */
@Singleton
class MilitaryRepositoryImpl @Inject constructor(
    private val militaryDao: MilitaryUnitDao,
    private val resourceRepository: ResourceRepository
) : MilitaryRepository {

    /**
     * Held for the whole of trainMilitaryUnits, from the labor read to the unit insert. Two
     * overlapping calls therefore cannot both read the same labor amount before either writes its
     * deduction.
     */
    private val trainingMutex = Mutex()

    /**
     * The DAO flow is re-mapped on each emission, so every new list of entities reaches collectors
     * as a fresh list of domain models.
     */
    override fun observeMilitaryUnits(accountId: String): Flow<List<MilitaryUnit>> {
        Timber.d("Observing military units for account: $accountId")
        return militaryDao.observeUnits(accountId)
            .map { entities -> entities.map { it.toDomainModel() } }
    }

    /**
     * Returns null when the DAO finds no row, because the conversion is skipped by the safe call.
     */
    override suspend fun getMilitaryUnitById(unitId: String): MilitaryUnit? {
        Timber.d("Getting military unit by ID: $unitId")
        return militaryDao.getUnitById(unitId)?.toDomainModel()
    }

    /**
     * The DAO filters on a status string, so the enum is turned into the same literals this class
     * writes elsewhere, such as "IDLE" on training and treatment.
     */
    override suspend fun getMilitaryUnitsByStatus(
        accountId: String,
        status: MilitaryUnitStatus
    ): List<MilitaryUnit> {
        Timber.d("Getting military units for account $accountId with status $status")
        // The when covers every enum constant without an else, so adding a status value makes this
        // stop compiling until a string is chosen for it.
        val statusString = when (status) {
            MilitaryUnitStatus.IDLE -> "IDLE"
            MilitaryUnitStatus.EXPLORING -> "EXPLORING"
            MilitaryUnitStatus.INJURED -> "INJURED"
            MilitaryUnitStatus.DECEASED -> "DECEASED"
        }
        return militaryDao.getUnitsByStatus(accountId, statusString)
            .map { it.toDomainModel() }
    }

    /**
     * Which units count as available is decided entirely by the DAO query; this method only
     * converts the rows.
     */
    override suspend fun getAvailableUnits(accountId: String): List<MilitaryUnit> {
        Timber.d("Getting available military units for account: $accountId")
        return militaryDao.getAvailableUnits(accountId)
            .map { it.toDomainModel() }
    }

    /**
     * Trains count new units for accountId, paying one labor point per unit. On success it returns
     * the created units as domain models. Validation, lookup and deduction failures all come back
     * as Result.failure.
     */
    override suspend fun trainMilitaryUnits(accountId: String, count: Int): Result<List<MilitaryUnit>> {
        // 调试日志：记录方法调用时的账户ID
        Timber.w("=== MILITARY TRAINING DEBUG ===")
        Timber.w("Training $count military units for account: [$accountId]")
        Timber.w("Account ID type: ${accountId::class.simpleName}")
        Timber.w("Account ID length: ${accountId.length}")
        Timber.w("Account ID hash: ${accountId.hashCode()}")

        // withLock is inline, so the early return statements below leave trainMilitaryUnits
        // itself. The lock is still released on those returns, and also when an exception is
        // thrown.
        return trainingMutex.withLock {
        // require throws IllegalArgumentException for count 0 or 11. The catch below turns that
        // into Result.failure, so bad counts never reach the caller as thrown exceptions.
        try {
            // Validate input
            require(count in 1..10) { "Training count must be between 1 and 10" }
            
            // Check labor resource
            Timber.w("Fetching labor resource for account: [$accountId]")
            val laborResource = resourceRepository.getResource(accountId, ResourceType.LABOR)
            Timber.w("Labor resource result: $laborResource")
            
            // A missing labor row is reported as a failure, not treated as zero labor.
            if (laborResource == null) {
                Timber.e("ERROR: Labor resource not found for account: [$accountId]")
                return Result.failure(Exception("劳动力资源未找到"))
            }
            
            // 详细的资源信息日志
            Timber.w("Labor resource found:")
            Timber.w("  - Account ID: ${laborResource.accountId}")
            Timber.w("  - Current Amount: ${laborResource.currentAmount}")
            Timber.w("  - Type: ${laborResource.currentAmount::class.simpleName}")
            Timber.w("  - Required: $count (type: ${count::class.simpleName})")
            
            // The check is strict less-than, so labor exactly equal to count is allowed. With 5
            // labor, count 7 fails here. Count 5 leaves 0, and count 3 writes 2 through the update
            // below.
            if (laborResource.currentAmount < count) {
                // 更详细的错误日志
                Timber.e("ERROR: Insufficient labor!")
                Timber.e("  - Need: $count")
                Timber.e("  - Available: ${laborResource.currentAmount}")
                Timber.e("  - Comparison: ${laborResource.currentAmount} < $count = ${laborResource.currentAmount < count}")
                Timber.e("  - Account ID mismatch? '${laborResource.accountId}' vs '$accountId'")
                
                return Result.failure(
                    IllegalStateException("劳动力不足: 需要 $count，可用 ${laborResource.currentAmount}（账户ID: $accountId）")
                )
            }
            
            Timber.w("Labor check passed! Proceeding with training...")
            
            // Deduct labor
            val deductResult = resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = ResourceType.LABOR,
                newAmount = laborResource.currentAmount - count,
                changeReason = "Military training - $count units"
            )
            // Returning here skips the insert, so no units are created when the labor write
            // reports failure. The message carries the inner exception's message, or "null" if it
            // has none.
            if (deductResult.isFailure) {
                return Result.failure(
                    Exception("扣除劳动力失败: ${deductResult.exceptionOrNull()?.message}")
                )
            }
            
            // Create military units
            val currentTime = System.currentTimeMillis()
            // Each unit gets a random UUID and starts IDLE, unequipped, with combatPower 10.
            // createdAt is offset by the 1-based index so timestamps differ and rise in
            // creation order. For count 3 at time t, they are t+1, t+2 and t+3.
            val newUnits = (1..count).map { index ->
                MilitaryUnitEntity(
                    id = UUID.randomUUID().toString(),
                    accountId = accountId,
                    status = "IDLE",
                    isEquipped = false,
                    combatPower = 10,
                    createdAt = currentTime + index
                )
            }
            
            // Insert units into DAO
            militaryDao.insertAll(newUnits)
            
            // newUnits is the list that was passed to insertAll, so the returned models match what
            // was written, not a re-read from the DAO.
            Timber.d("Successfully trained ${newUnits.size} military units")
            Result.success(newUnits.map { it.toDomainModel() })
        } catch (e: Exception) {
            // Reached for the require failure and for any exception from the resource repository
            // or the DAO.
            Timber.e(e, "Failed to train military units")
            Result.failure(e)
        }
        }
    }

    /**
     * Equips one unit for a flat cost of 10 military supplies, charged to the account that owns
     * the unit. A missing unit, a unit already equipped, a missing supply row or too few supplies
     * each return a failure before anything is written.
     */
    override suspend fun equipMilitaryUnit(unitId: String): Result<MilitaryUnit> {
        Timber.d("Equipping military unit: $unitId")

        return try {
            // Get military unit entity
            val unitEntity = militaryDao.getUnitById(unitId)
                ?: return Result.failure(NoSuchElementException("军事单位未找到: ID=$unitId"))
            
            // Check if already equipped
            if (unitEntity.isEquipped) {
                return Result.failure(IllegalStateException("该单位已装备"))
            }
            
            // Check military resource
            val militaryResource = resourceRepository.getResource(unitEntity.accountId, ResourceType.MILITARY)
                ?: return Result.failure(Exception("军事物资资源未找到"))
            
            // Equipping costs a flat 10 military supplies. It sets combatPower to 15 outright
            // rather than adding to the stored value.
            if (militaryResource.currentAmount < 10) {
                // With 25 supplies the check passes and 15 are written back. With 9 it fails here
                // and nothing changes.
                return Result.failure(
                    IllegalStateException("军事物资不足: 需要 10，可用 ${militaryResource.currentAmount}")
                )
            }
            
            // Deduct military supplies
            val deductResult = resourceRepository.updateResourceAmount(
                accountId = unitEntity.accountId,
                resourceType = ResourceType.MILITARY,
                newAmount = militaryResource.currentAmount - 10,
                changeReason = "Equipped military unit - ID=$unitId"
            )
            // On a failed deduction the unit row is left untouched, so the unit stays unequipped.
            if (deductResult.isFailure) {
                return Result.failure(
                    Exception("Failed to deduct military supplies: ${deductResult.exceptionOrNull()?.message}")
                )
            }
            
            // Update military unit entity
            val updatedEntity = unitEntity.copy(isEquipped = true, combatPower = 15)
            // The copy keeps every other field of the loaded entity, and that copy is what gets
            // written. The returned model is built from the same copy without reading the row
            // back.
            militaryDao.update(updatedEntity)
            
            Timber.d("Successfully equipped military unit: $unitId")
            Result.success(updatedEntity.toDomainModel())
        } catch (e: Exception) {
            Timber.e(e, "Failed to equip military unit")
            Result.failure(e)
        }
    }

    /**
     * Writes the status and injury level through a single DAO call without loading the unit first.
     * Whether a missing unitId causes an error depends on the DAO. A null injuryLevel is passed
     * through as null.
     */
    override suspend fun updateMilitaryUnitStatus(
        unitId: String,
        status: MilitaryUnitStatus,
        injuryLevel: InjuryLevel?
    ): Result<Unit> {
        Timber.d("Updating military unit $unitId status to $status")

        return try {
            // Convert domain status to string
            val statusString = when (status) {
                // These strings must match the ones treatInjuredUnit compares against, such as
                // "INJURED", and the literals that trainMilitaryUnits writes.
                MilitaryUnitStatus.IDLE -> "IDLE"
                MilitaryUnitStatus.EXPLORING -> "EXPLORING"
                MilitaryUnitStatus.INJURED -> "INJURED"
                MilitaryUnitStatus.DECEASED -> "DECEASED"
            }
            
            // Convert domain injury level to string
            val injuryLevelString = when (injuryLevel) {
                // "LIGHT" and "SEVERE" are the only injury strings treatInjuredUnit prices. Any
                // other stored value makes treatment fail.
                InjuryLevel.LIGHT -> "LIGHT"
                InjuryLevel.SEVERE -> "SEVERE"
                null -> null
            }
            
            militaryDao.updateStatus(unitId, statusString, injuryLevelString)
            Timber.d("Successfully updated military unit status")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to update military unit status")
            Result.failure(e)
        }
    }

    /**
     * Heals an INJURED unit by spending medical supplies from its owner's account, then sets it
     * back to IDLE with no injury level. The unit is read again after the status write, so the
     * result reflects what the DAO stored.
     */
    override suspend fun treatInjuredUnit(unitId: String): Result<MilitaryUnit> {
        Timber.d("Treating injured military unit: $unitId")

        return try {
            // Get military unit entity
            val unitEntity = militaryDao.getUnitById(unitId)
                ?: return Result.failure(NoSuchElementException("军事单位未找到: ID=$unitId"))
            
            // Check if unit is injured
            if (unitEntity.status != "INJURED") {
                // The comparison is exact string equality with the stored status.
                return Result.failure(IllegalStateException("该单位未受伤"))
            }
            
            // Check injury level
            val requiredMedical = when (unitEntity.injuryLevel) {
                "LIGHT" -> 5   // 轻伤治疗消耗 5 点医疗物资
                "SEVERE" -> 10 // 重伤治疗消耗 10 点医疗物资
                else -> return Result.failure(IllegalStateException("无效的受伤等级"))
            }
            
            // Check medical resource
            val medicalResource = resourceRepository.getResource(unitEntity.accountId, ResourceType.MEDICAL)
                ?: return Result.failure(Exception("医疗资源未找到"))
            
            // For a SEVERE injury with 12 supplies, the check passes and 2 are written back. For a
            // LIGHT injury with 3 supplies, the cost of 5 is not met and nothing changes.
            if (medicalResource.currentAmount < requiredMedical) {
                return Result.failure(
                    IllegalStateException("医疗物资不足: 需要 $requiredMedical，可用 ${medicalResource.currentAmount}")
                )
            }
            
            // Deduct medical supplies
            val deductResult = resourceRepository.updateResourceAmount(
                accountId = unitEntity.accountId,
                resourceType = ResourceType.MEDICAL,
                newAmount = medicalResource.currentAmount - requiredMedical,
                changeReason = "治疗军事单位 - ID=$unitId"
            )
            // Returning here skips the status write, so the unit stays INJURED when the supplies
            // could not be deducted.
            if (deductResult.isFailure) {
                return Result.failure(
                    Exception("扣除医疗物资失败: ${deductResult.exceptionOrNull()?.message}")
                )
            }
            
            // Update unit status to IDLE and clear injury level
            militaryDao.updateStatus(unitId, "IDLE", null)
            
            // Get updated unit
            val updatedUnit = militaryDao.getUnitById(unitId)?.toDomainModel()
                ?: return Result.failure(Exception("获取更新后的单位失败"))
            
            // Reached only when the re-read after updateStatus found the unit. If that read
            // returns null, the method returns a failure, even though the supplies were already
            // deducted.
            Timber.d("Successfully treated military unit: $unitId")
            Result.success(updatedUnit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to treat military unit")
            Result.failure(e)
        }
    }

    /**
     * Looks the unit up first, so an unknown id returns NoSuchElementException as a failure
     * instead of depending on what deleteById does for a missing row.
     */
    override suspend fun deleteMilitaryUnit(unitId: String): Result<Unit> {
        Timber.d("Deleting military unit: $unitId")

        return try {
            // Check if unit exists
            val unit = militaryDao.getUnitById(unitId)
            if (unit == null) {
                return Result.failure(NoSuchElementException("军事单位未找到: ID=$unitId"))
            }
            
            // Only the unit row is removed. No resources are refunded.
            militaryDao.deleteById(unitId)
            Timber.d("Successfully deleted military unit: $unitId")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete military unit")
            Result.failure(e)
        }
    }
}
