/*
 * Writes byte arrays into the app-specific external files directory, with one method for each kind
 * of game file. Each method resolves the directory, writes the bytes, then reports the outcome
 * through a Toast and a Timber log. A missing directory or an exception during the write returns
 * null instead of throwing, so callers check the returned File. Every path shows a Toast, so these
 * calls belong on a thread that can display one, such as the main thread.
 */
package com.dorlanor.util.storage

import android.content.Context
import android.widget.Toast
import java.io.File
import timber.log.Timber

/**
 * 文件保存统一工具类
 * 负责将二进制数据保存到应用的外部文件目录。
 */
object FileSaver {

    /**
     * 保存城堡名片
     * @param context 上下文
     * @param accountId 玩家账号 ID
     * @param territoryName 领地名称
     * @param data 二进制数据
     * @return 保存后的文件对象，失败返回 null
     */
    fun saveCardFile(
        context: Context,
        accountId: String,
        territoryName: String,
        data: ByteArray
    ): File? {
        // getExternalFilesDir returns null when shared storage is unavailable; the run block then
        // returns null from the whole function and skips the try.
        val outputDir = context.getExternalFilesDir(null) ?: run {
            Toast.makeText(context, "保存失败：无法访问存储", Toast.LENGTH_SHORT).show()
            return null
        }
        return try {
            // Characters invalid in common file systems (\ / : * ? " < > |) become underscores, so
            // territory "North/East" under account "a1" gives "a1_North_East.dfcard".
            val sanitizedName = territoryName.replace(Regex("[\\\\/:*?\"<>|]"), "_")
            val fileName = "${accountId}_${sanitizedName}.dfcard"
            val file = File(outputDir, fileName)
            // writeBytes creates the file or overwrites one of the same name, so saving the same
            // account and territory twice keeps only the latest data.
            file.writeBytes(data)
            Toast.makeText(context, "名片已保存到: ${file.absolutePath}", Toast.LENGTH_LONG).show()
            Timber.d("名片保存成功: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            Timber.e(e, "名片保存失败")
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * 保存生存礼包（伪装为加密图片）
     * @param context 上下文
     * @param giftId 礼包 ID
     * @param data 礼包数据
     * @return 保存后的文件对象，失败返回 null
     */
    fun saveGiftFile(
        context: Context,
        giftId: String,
        data: ByteArray
    ): File? {
        val outputDir = context.getExternalFilesDir(null) ?: run {
            Toast.makeText(context, "保存失败：无法访问存储", Toast.LENGTH_SHORT).show()
            return null
        }
        return try {
            // The name gets a .jpg extension whatever the bytes contain, and giftId skips the
            // character replacement used for card names.
            val fileName = "$giftId.jpg"
            val file = File(outputDir, fileName)
            file.writeBytes(data)
            Toast.makeText(
                context,
                "礼包已保存为加密图片: ${file.name}",
                Toast.LENGTH_LONG
            ).show()
            Timber.d("礼包保存成功（伪装格式）: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            Timber.e(e, "礼包保存失败")
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * 保存战报
     * @param context 上下文
     * @param battleId 战斗 ID
     * @param data 战报二进制数据
     * @return 保存后的文件对象，失败返回 null
     */
    fun saveReportFile(
        context: Context,
        battleId: String,
        data: ByteArray
    ): File? {
        val outputDir = context.getExternalFilesDir(null) ?: run {
            Toast.makeText(context, "保存失败：无法访问存储", Toast.LENGTH_SHORT).show()
            return null
        }
        return try {
            // As with cards, a repeated battleId replaces the earlier report.
            val fileName = "$battleId.dfreport"
            val file = File(outputDir, fileName)
            file.writeBytes(data)
            Toast.makeText(context, "战报已保存到: ${file.absolutePath}", Toast.LENGTH_LONG).show()
            Timber.d("战报保存成功: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            Timber.e(e, "战报保存失败")
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * 保存交易文件（请求 .dftrade 或确认 .dfconfirm）
     * @param context 上下文
     * @param fileName 文件名（交易 ID 加扩展名）
     * @param data 交易文件二进制数据
     * @return 保存后的文件对象，失败返回 null
     */
    fun saveTradeFile(
        context: Context,
        fileName: String,
        data: ByteArray
    ): File? {
        val outputDir = context.getExternalFilesDir(null) ?: run {
            Toast.makeText(context, "保存失败：无法访问存储", Toast.LENGTH_SHORT).show()
            return null
        }
        return try {
            // fileName is used as given, so the caller supplies the extension and any character
            // cleanup.
            val file = File(outputDir, fileName)
            file.writeBytes(data)
            Toast.makeText(context, "交易文件已保存到: ${file.absolutePath}", Toast.LENGTH_LONG).show()
            Timber.d("交易文件保存成功: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            Timber.e(e, "交易文件保存失败")
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            null
        }
    }
}
