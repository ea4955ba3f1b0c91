/*
 * Imports a gift from raw bytes into the signed-in account and reports each outcome as an
 * ImportResult subtype. It checks the session and the size, then tries to decrypt and falls back
 * to the raw bytes. It deserializes the gift, checks its format and checksum, and rejects gifts
 * already recorded for this account. Capacity is checked for every resource before any amount is
 * written. Amounts are then added and the gift is marked as used. Validation, adding and rollback
 * all skip non-positive amounts and unknown keys in the same way, so a rollback subtracts the same
 * entries that were added.
 */
package com.dorlanor.domain.usecase.social

import android.content.Context
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.GiftFile
import com.dorlanor.domain.repository.GiftRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.crypto.FileEncryptionUtil
import com.dorlanor.util.serialization.GiftFileSerializer
import com.dorlanor.util.validation.FileValidator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 导入礼包文件用例
 *
 * 业务流程：
 * 1. 验证用户已登录
 * 2. 校验文件大小（≤50KB）
 * 3. 尝试解密礼包数据，失败时按未加密数据处理
 * 4. 反序列化
 * 5. 验证礼包格式
 * 6. 校验和验证（防篡改）
 * 7. 检查礼包是否已使用（基于giftId）
 * 8. 检查存储上限
 * 9. 添加资源到账户
 * 10. 记录使用历史
 *
 * 兼容性说明：
 * - 支持加密礼包
 * - 保留对旧版本未加密礼包的兼容
 *
 * @param context Android Context（用于获取加密密钥）
 * @param giftRepository 礼包仓库
 * @param resourceRepository 资源仓库
 * @param sessionRepository 会话仓库
 */
class ImportGiftUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val giftRepository: GiftRepository,
    private val resourceRepository: ResourceRepository,
    private val sessionRepository: SessionRepository
) {

    /**
     * 导入结果
     */
    sealed class ImportResult {
        /**
         * 导入成功
         * @param giftFile 礼包文件实体（包含完整的礼包内容和资源）
         * @param resources 导入的资源量（便于快速查询）
         */
        data class Success(
            val giftFile: GiftFile,
            val resources: Map<String, Int>
        ) : ImportResult()

        /** 用户未登录 */
        data object NotLoggedIn : ImportResult()

        /** 文件过大 */
        data class FileTooLarge(val maxSize: Int, val actualSize: Int) : ImportResult() {
            /**
             * Both sizes go through FileValidator.formatFileSize, so the text shows the actual
             * size first and the allowed maximum second.
             */
            val errorMessage: String
                get() = "${FileValidator.formatFileSize(actualSize)}，最大允许 ${FileValidator.formatFileSize(maxSize)}"
        }

        /** 格式无效 */
        data object FormatInvalid : ImportResult()

        /** 校验和验证失败（文件可能被篡改） */
        data object ChecksumMismatch : ImportResult()

        /** 已使用 */
        data object AlreadyUsed : ImportResult()

        /** 超过存储上限 */
        data object ExceedsStorageLimit : ImportResult()

        /** 数据库操作错误 */
        data object DatabaseError : ImportResult()

        /** 解析错误 */
        data class ParseError(val message: String) : ImportResult()
    }

    /**
     * 执行礼包导入
     *
     * @param data 礼包数据（完整内容，可能已加密）
     * @return 导入结果
     */
    suspend operator fun invoke(data: ByteArray): ImportResult = withContext(Dispatchers.IO) {
        // The outer catch turns any exception thrown in the steps below into ParseError, including
        // a failure to deserialize. A null exception message becomes the fixed fallback text.
        try {
            // 1. 验证用户已登录
            val currentSession = sessionRepository.getCurrentSession()
            // Without a session nothing else runs, so the data is never read or decrypted.
            if (currentSession == null) {
                Timber.w("无法导入礼包：没有活跃会话")
                return@withContext ImportResult.NotLoggedIn
            }
            // This id keys every later step: the used-gift lookup, the capacity checks, the
            // resource writes and the usage record.
            val accountId = currentSession.userAccount.id
            Timber.d("开始导入礼包: accountId=$accountId, dataSize=${data.size}")

            // 2. 校验文件大小
            val sizeValidation = FileValidator.validateFileSizeWithResult(data)
            // Any validator result other than Valid is reported as FileTooLarge, carrying
            // MAX_FILE_SIZE and the raw byte count.
            if (sizeValidation !is FileValidator.FileValidationResult.Valid) {
                Timber.w("礼包文件过大: ${data.size} bytes")
                return@withContext ImportResult.FileTooLarge(
                    maxSize = FileValidator.MAX_FILE_SIZE,
                    actualSize = data.size
                )
            }

            // 3. 尝试解密（兼容旧版本未加密礼包）
            val decryptedData = try {
                // 尝试解密
                Timber.d("尝试解密礼包数据...")
                // Any exception from getting the key or from decrypting falls through to the catch
                // below.
                val key = FileEncryptionUtil.getGiftEncryptionKey(context)
                FileEncryptionUtil.decrypt(data, key)
            } catch (e: Exception) {
                // 解密失败，可能是旧版本未加密礼包，尝试当作明文处理
                Timber.d("解密失败，使用旧格式（未加密）: ${e.message}")
                // The unchanged bytes continue as if they were plaintext. If they are not a valid
                // gift, the failure appears later as a deserialization exception (ParseError),
                // FormatInvalid or ChecksumMismatch.
                data
            }

            // 4. 从字节反序列化为GiftFile
            val giftFile = GiftFileSerializer.deserializeFromBytes(decryptedData)

            // 5. 验证礼包格式
            if (!giftFile.isValid()) {
                // The format check runs before the integrity check, so a malformed gift reports
                // FormatInvalid rather than ChecksumMismatch.
                Timber.w("礼包文件格式无效: giftId=${giftFile.id}")
                return@withContext ImportResult.FormatInvalid
            }

            // 6. 校验和验证（防篡改检测）
            if (!GiftFileSerializer.verifyIntegrity(giftFile)) {
                Timber.w("礼包校验和验证失败: giftId=${giftFile.id}")
                return@withContext ImportResult.ChecksumMismatch
            }

            // 7. 检查礼包是否已使用（基于giftId）
            if (giftRepository.isGiftUsed(giftFile.id, accountId)) {
                // The used-gift lookup takes both the gift id and the account id.
                Timber.w("礼包已使用: giftId=${giftFile.id}, accountId=$accountId")
                return@withContext ImportResult.AlreadyUsed
            }

            // 8. 检查存储上限
            val storageValidation = validateResourceLimits(giftFile.resources, accountId)
            // Every resource is checked before any write, so a limit failure leaves all account
            // amounts untouched.
            if (storageValidation != null) {
                return@withContext storageValidation
            }

            // 9. 添加资源到账户
            val resourceResult = addResourcesToAccount(giftFile.resources, accountId)
            // A non-null result means a write failed and the entries already written have been
            // subtracted again.
            if (resourceResult != null) {
                return@withContext resourceResult
            }

            // 10. 记录使用历史
            val markResult = giftRepository.markGiftAsUsed(giftFile.id, accountId, giftFile.resources)
            if (markResult.isFailure) {
                Timber.e("标记礼包为已使用失败: giftId=${giftFile.id}")
                // At this point every positive, known entry has been added. Passing the full map
                // therefore subtracts the same amounts that were just added.
                rollbackResources(giftFile.resources, accountId)
                return@withContext ImportResult.DatabaseError
            }

            Timber.d("礼包导入成功: giftId=${giftFile.id}, resources=${giftFile.resources}")
            // The resources field is the same map as giftFile.resources.
            ImportResult.Success(giftFile, giftFile.resources)
        } catch (e: Exception) {
            Timber.e(e, "导入礼包失败")
            ImportResult.ParseError(e.message ?: "未知错误")
        }
    }

    /**
     * 验证资源上限
     */
    private suspend fun validateResourceLimits(
        resources: Map<String, Int>,
        accountId: String
    ): ImportResult? {
        for ((key, amount) in resources) {
            // Zero and negative amounts are skipped before the key lookup. For example, {"f": 0,
            // "xx": 5} skips "f" and then returns FormatInvalid for "xx".
            if (amount <= 0) continue

            // 将缩写映射为完整类型名
            val type = resourceTypeOf(key) ?: run {
                Timber.w("未知的资源类型: $key")
                return ImportResult.FormatInvalid
            }

            // A missing resource row is treated as a database problem, not a format problem.
            val current = resourceRepository.getResource(accountId, type)
            if (current == null) {
                Timber.w("无法获取资源: $type")
                return ImportResult.DatabaseError
            }

            val storageCapacity = resourceRepository.getStorageCapacity(accountId, type)
            // The check is a strict greater-than. With current 80 and cap 100, adding 20 passes
            // and adding 30 (total 110) returns ExceedsStorageLimit.
            if (current.currentAmount + amount > storageCapacity) {
                Timber.w("资源超过存储上限: $type, current=${current.currentAmount}, add=$amount, cap=$storageCapacity")
                return ImportResult.ExceedsStorageLimit
            }
        }
        // Null means every positive entry has a known type, a readable row and enough room.
        return null
    }

    /**
     * 添加资源到账户
     */
    private suspend fun addResourcesToAccount(
        resources: Map<String, Int>,
        accountId: String
    ): ImportResult? {
        // This map holds only the entries already written, so a failure part-way through subtracts
        // just those.
        val applied = mutableMapOf<String, Int>()
        for ((key, amount) in resources) {
            if (amount <= 0) continue

            // 将缩写映射为完整类型名；对于未知类型，跳过（不应该发生，因为前面已经校验过）
            val type = resourceTypeOf(key) ?: continue

            val current = resourceRepository.getResource(accountId, type)
            if (current == null) {
                Timber.w("无法获取资源: $type")
                rollbackResources(applied, accountId)
                return ImportResult.DatabaseError
            }

            // The new amount is the value read just now plus the gift amount. For example, 40 read
            // plus 25 writes 65.
            val newAmount = current.currentAmount + amount
            val result = resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = type,
                newAmount = newAmount,
                changeReason = "导入礼包"
            )

            if (result.isFailure) {
                Timber.e("更新资源失败: $type")
                rollbackResources(applied, accountId)
                return ImportResult.DatabaseError
            }
            // An entry is recorded only after its update succeeds, so the entry that failed is not
            // subtracted.
            applied[key] = amount
        }
        return null
    }

    /**
     * 回退已添加的资源
     */
    private suspend fun rollbackResources(
        resources: Map<String, Int>,
        accountId: String
    ) {
        // Rollback keeps going after a problem. Entries whose row cannot be read are skipped, and
        // update failures are only logged.
        for ((key, amount) in resources) {
            if (amount <= 0) continue
            val type = resourceTypeOf(key) ?: continue
            val current = resourceRepository.getResource(accountId, type) ?: continue
            // The amount is subtracted from the value read now, not from a stored earlier value.
            // For example, 65 minus 25 writes 40.
            val result = resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = type,
                newAmount = current.currentAmount - amount,
                changeReason = "导入礼包回退"
            )
            if (result.isFailure) {
                Timber.e("回退资源失败: $type")
            }
        }
    }

    /**
     * 将资源缩写映射为资源类型，未知缩写返回 null
     */
    private fun resourceTypeOf(key: String): ResourceType? = when (key) {
        "mi" -> ResourceType.MILITARY
        "fa" -> ResourceType.FAITH
        "m" -> ResourceType.MEDICAL
        "l" -> ResourceType.LABOR
        "f" -> ResourceType.FOOD
        "e" -> ResourceType.EDUCATION
        else -> null
    }
}
