/*
 * Builds a gift of resource amounts for the logged-in account, then turns any GiftFile into either
 * an encrypted byte payload or compact QR bytes. invoke runs on the IO dispatcher and works in
 * this order: it looks up the session, checks balances through validateResources, creates a random
 * UUID id and a UTC timestamp, and hands them to GiftFileSerializer, which attaches the checksum.
 * invoke only reads balances and does not change them. The two export methods do not depend on
 * invoke or on each other. Exceptions are caught and come back as Result.failure instead of
 * propagating.
 */
package com.dorlanor.domain.usecase.social

import android.content.Context
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.social.GiftFile
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.crypto.FileEncryptionUtil
import com.dorlanor.util.serialization.GiftFileSerializer
import com.dorlanor.util.serialization.SmartStringSerializer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 创建礼包 UseCase
 *
 * 功能：
 * - 创建包含指定资源的礼包文件
 * - 验证资源是否足够
 */
class CreateGiftUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository
) {

    /**
     * 创建礼包
     *
     * - 创建包含指定资源(e/f/fa/l/m/mi)的礼包文件
     * - checksum 校验完整性
     *
     * @param resources 资源数量 Map<String, Int>
     *        key: e(教育)/f(食物)/fa(信仰)/l(劳动力)/m(医疗)/mi(军事物资)
     *        value: 数量
     * @return 礼包文件
     */
    suspend operator fun invoke(resources: Map<String, Int>): Result<GiftFile> = withContext(Dispatchers.IO) {
        try {
            // 1. 获取当前账号
            val session = sessionRepository.getCurrentSession()
            // Without a session there is no account id to check balances against, so the call
            // fails before any repository read.
            if (session == null) {
                Timber.w("无法创建礼包：没有活跃会话")
                return@withContext Result.failure(IllegalStateException("用户未登录"))
            }

            val accountId = session.userAccount.id
            Timber.d("开始创建礼包: accountId=$accountId, resources=$resources")

            // 2. 验证资源是否足够
            val validationError = validateResources(resources, accountId)
            // Creation stops at the first failing entry, and that Exception is returned as the
            // failure.
            if (validationError != null) {
                return@withContext Result.failure(validationError)
            }

            // 3. 生成礼包ID（UUID）
            val giftId = UUID.randomUUID().toString()

            // 4. 生成时间戳（ISO 8601格式）
            val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                // The pattern writes a literal Z, so the formatter must run in UTC for that suffix
                // to be true; in the device zone the hours would be local time. Building a new
                // SimpleDateFormat on each call avoids sharing that non-thread-safe class.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date())

            // 5. 创建礼包文件（自动计算checksum）
            val giftFile = GiftFileSerializer.createWithChecksum(
                id = giftId,
                resources = resources,
                createdAt = timestamp
            )

            Timber.d("礼包创建成功: giftId=$giftId")
            Result.success(giftFile)

        } catch (e: Exception) {
            Timber.e(e, "创建礼包失败")
            Result.failure(e)
        }
    }

    /**
     * 验证资源是否足够
     *
     * 检查玩家是否有足够的资源来创建礼包
     *
     * @param resources 资源Map
     * @param accountId 账号ID
     * @return 错误信息（null表示验证通过）
     */
    private suspend fun validateResources(
        resources: Map<String, Int>,
        accountId: String
    ): Exception? {
        // Entries are checked in map iteration order. The first problem found is returned as a
        // value, not thrown.
        for ((type, amount) in resources) {
            // Zero or negative amounts skip both the type check and the balance check, so {"x": 0}
            // passes while {"x": 3} fails as an unknown type. The map still reaches the serializer
            // unchanged.
            if (amount <= 0) continue

            // 将资源类型字符串转换为ResourceType枚举
            val resourceType = when (type) {
                "e" -> ResourceType.EDUCATION
                "f" -> ResourceType.FOOD
                "fa" -> ResourceType.FAITH
                "l" -> ResourceType.LABOR
                "m" -> ResourceType.MEDICAL
                "mi" -> ResourceType.MILITARY
                else -> return Exception("未知的资源类型: $type")
            }

            // 查询当前资源
            val resource = resourceRepository.getResource(accountId, resourceType)
                ?: return Exception("无法获取资源: $resourceType")

            // An equal amount passes. Holding 5 food and asking "f" to 5 is allowed; asking 6
            // returns "食物 不足：需要 6，当前 5".
            if (resource.currentAmount < amount) {
                // This when is exhaustive over ResourceType, so adding an enum constant breaks
                // compilation until a name is added here.
                val resourceName = when (resourceType) {
                    ResourceType.FOOD -> "食物"
                    ResourceType.MEDICAL -> "医疗"
                    ResourceType.EDUCATION -> "教育"
                    ResourceType.FAITH -> "信仰"
                    ResourceType.MILITARY -> "军事物资"
                    ResourceType.LABOR -> "劳动力"
                }
                return Exception("$resourceName 不足：需要 $amount，当前 ${resource.currentAmount}")
            }
        }
        // null means every positive entry had a known type and was covered by the current balance.
        return null
    }

    /**
     * 导出礼包为文件字节数组
     *
     * - 压缩序列化后加密
     *
     * @param giftFile 礼包文件
     * @return 加密后的礼包数据
     */
    suspend fun exportToFile(giftFile: GiftFile): Result<ByteArray> {
        // Unlike invoke, this method does not switch to Dispatchers.IO itself, so compression and
        // encryption run on the caller's dispatcher.
        return try {
            Timber.d("开始导出礼包文件: giftId=${giftFile.id}")

            // 1. 压缩序列化
            val compressedData = GiftFileSerializer.serializeAndCompress(giftFile)
            Timber.d("礼包数据压缩完成: size=${compressedData.size} bytes")

            // 2. 获取加密密钥并加密
            val encryptionKey = FileEncryptionUtil.getGiftEncryptionKey(context)
            // Data is compressed first and encrypted second, so a reader must decrypt with the
            // same key before decompressing.
            val encryptedData = FileEncryptionUtil.encrypt(compressedData, encryptionKey)
            Timber.d("礼包文件加密完成: encryptedSize=${encryptedData.size} bytes")

            Result.success(encryptedData)
        } catch (e: Exception) {
            Timber.e(e, "导出礼包文件失败: giftId=${giftFile.id}")
            Result.failure(e)
        }
    }

    /**
     * 导出礼包为二维码数据
     *
     * @param giftFile 礼包文件
     * @return 二维码数据（紧凑格式）
     */
    fun exportToQRData(giftFile: GiftFile): Result<ByteArray> {
        return try {
            Timber.d("开始导出礼包二维码数据: giftId=${giftFile.id}")

            // 使用紧凑序列化
            val compactData = GiftFileSerializer.serializeToCompactBytes(giftFile)

            // The full string serialization is done only to measure the uncompacted size for the
            // log. Only compactData is returned.
            val originalSize = GiftFileSerializer.serialize(giftFile).length
            val compressionRatio = SmartStringSerializer.getCompressionRatio(originalSize, compactData.size)

            Timber.d("礼包二维码数据导出成功: size=${compactData.size} bytes (压缩${String.format("%.1f", compressionRatio)}%)")
            Result.success(compactData)
        } catch (e: Exception) {
            Timber.e(e, "导出礼包二维码数据失败: giftId=${giftFile.id}")
            Result.failure(e)
        }
    }
}
