/*
 * Builds a shareable card snapshot from the logged-in user's session, buildings and resources,
 * then turns it into byte payloads for a file or a QR code. invoke runs on the IO dispatcher: it
 * reads the current session, replaces the account id with an anonymized one, and gathers the
 * territory name, average building level, population and per-resource amounts before
 * CardFileSerializer assembles a CardFile with a checksum. The two export methods each take such a
 * CardFile and serialize it on their own, with no state kept between calls. Exceptions are caught
 * and returned as Result.failure instead of being thrown.
 */
package com.dorlanor.domain.usecase.social

import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.util.crypto.HashCalculator
import com.dorlanor.util.serialization.CardFileSerializer
import com.dorlanor.util.serialization.SmartStringSerializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 创建名片用例
 *
 * 从当前用户会话数据创建名片。
 *
 * 注意：名片中使用匿名化账户ID，
 * 确保社交系统中不暴露用户的真实账户ID。
 *
 * @property sessionRepository 会话仓库
 * @property resourceRepository 资源仓库
 * @property buildingRepository 建筑仓库
 */
class CreateCardUseCase @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val resourceRepository: ResourceRepository,
    private val buildingRepository: BuildingRepository
) {
    /**
     * 执行创建名片
     *
     * @param territoryName 领地名称（为空则使用用户名）
     * @return 创建成功返回名片文件，失败返回错误信息
     */
    suspend operator fun invoke(territoryName: String? = null): Result<CardFile> = withContext(Dispatchers.IO) {
        try {
            // 1. 获取当前用户ID
            val currentSession = sessionRepository.getCurrentSession()
            // Without a session there is no account to read, so it returns a failure before
            // touching any repository.
            if (currentSession == null) {
                Timber.w("无法创建名片：没有活跃会话")
                return@withContext Result.failure(IllegalStateException("用户未登录"))
            }
            
            // The raw id keys every repository lookup below, while the card itself receives the
            // anonymized value from step 2.
            val accountId = currentSession.userAccount.id
            Timber.d("开始创建名片: accountId=$accountId, territoryName=$territoryName")
            
            // 2. 匿名化账户ID（用于名片）
            val anonymizedAccountId = HashCalculator.anonymizeAccountId(accountId)
            
            // 3. 获取时间戳（UTC ISO-8601格式）
            val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                // The 'Z' in the pattern is a literal, not a zone field, so the formatter must be
                // forced to UTC for the text to match that suffix.
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }.format(Date())
            
            // 4. 获取领地名称
            val territory = territoryName?.takeIf { it.isNotBlank() } ?: currentSession.userAccount.username
            
            // 5. 计算平均建筑等级
            val buildings = buildingRepository.getAllByAccount(accountId)
            // The mean is truncated and then floored at 1, so levels 2, 3 and 3 average 2.67 and
            // give 2, and an account with no buildings also gives 1.
            val avgBuildingLevel = if (buildings.isEmpty()) 1 else {
                buildings.map { it.level }.average().toInt().coerceAtLeast(1)
            }
            
            // 6. 获取人口数量
            val laborPool = resourceRepository.getResource(accountId, com.dorlanor.domain.model.ResourceType.LABOR)
            // A missing labor resource yields population 0, and fractional amounts are truncated
            // by toInt.
            val population = laborPool?.currentAmount?.toInt() ?: 0
            
            // 7. 获取各类资源数量（食物、医疗、教育、信仰、军事、劳动力）
            val rareResources = mutableMapOf<String, Int>()
            // Resource types whose lookup returns null are left out of the map rather than stored
            // as 0. Labor is counted twice, once as population and once under key "l".
            com.dorlanor.domain.model.ResourceType.entries.forEach { type ->
                val resource = resourceRepository.getResource(accountId, type)
                if (resource != null) {
                    // The when is an expression and must cover every ResourceType, so adding an
                    // enum entry without a key here stops compilation.
                    val key = when (type) {
                        com.dorlanor.domain.model.ResourceType.FOOD -> "f"
                        com.dorlanor.domain.model.ResourceType.MEDICAL -> "m"
                        com.dorlanor.domain.model.ResourceType.EDUCATION -> "e"
                        com.dorlanor.domain.model.ResourceType.FAITH -> "fa"
                        com.dorlanor.domain.model.ResourceType.MILITARY -> "mi"
                        com.dorlanor.domain.model.ResourceType.LABOR -> "l"
                    }
                    rareResources[key] = resource.currentAmount.toInt()
                }
            }
            
            // 8. 创建名片文件（带校验和）
            val cardFile = CardFileSerializer.createWithChecksum(
                accountId = anonymizedAccountId,
                territoryName = territory,
                level = avgBuildingLevel,
                population = population,
                resources = rareResources,
                createdAt = timestamp
            )
            
            Timber.d("名片创建成功: accountId=$anonymizedAccountId, territoryName=$territory, level=$avgBuildingLevel")
            Result.success(cardFile)
            
        } catch (e: Exception) {
            Timber.e(e, "创建名片失败")
            Result.failure(e)
        }
    }
    
    /**
     * 导出名片为文件数据（压缩格式）
     *
     * @param cardFile 名片文件
     * @return 导出成功返回压缩后的字节数组，失败返回错误信息
     */
    suspend fun exportToFile(cardFile: CardFile): Result<ByteArray> {
        // Unlike invoke, this does not switch dispatcher, so serialization and compression run on
        // the caller's context.
        return try {
            Timber.d("开始导出名片文件: accountId=${cardFile.accountId}")
            val compressedData = CardFileSerializer.serializeAndCompress(cardFile)
            Timber.d("名片文件导出成功: size=${compressedData.size} bytes")
            Result.success(compressedData)
        } catch (e: Exception) {
            Timber.e(e, "导出名片文件失败: accountId=${cardFile.accountId}")
            Result.failure(e)
        }
    }
    
    /**
     * 导出名片为二维码数据（紧凑格式）
     *
     * @param cardFile 名片文件
     * @return 导出成功返回压缩后的二维码数据，失败返回错误信息
     */
    fun exportToQRData(cardFile: CardFile): Result<ByteArray> {
        return try {
            Timber.d("开始导出名片二维码数据: accountId=${cardFile.accountId}")
            val qrData = CardFileSerializer.serializeToCompactBytes(cardFile)
            // The card is serialized a second time only to measure the plain string length, which
            // is compared with the compact byte count to log the compression ratio.
            val originalSize = CardFileSerializer.serialize(cardFile).length
            val compressionRatio = SmartStringSerializer.getCompressionRatio(originalSize, qrData.size)
            Timber.d("名片二维码数据导出成功: size=${qrData.size} bytes (压缩${String.format("%.1f", compressionRatio)}%)")
            Result.success(qrData)
        } catch (e: Exception) {
            Timber.e(e, "导出名片二维码数据失败: accountId=${cardFile.accountId}")
            Result.failure(e)
        }
    }
}
