/*
 * Runs gift creation and import for a screen and reports progress and results through one state
 * flow. createGift calls the create use case, turns the gift into QR data and bitmaps, tries a
 * file export, and then publishes Created or an Error. importGift maps each import result variant
 * to either Imported or an Error with a readable message. showError and reset write the same flow
 * directly, and nothing cancels running work, so when calls overlap the last write wins.
 */
package com.dorlanor.ui.social.gift

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.social.GiftFile
import com.dorlanor.domain.usecase.social.CreateGiftUseCase
import com.dorlanor.domain.usecase.social.ImportGiftUseCase
import com.dorlanor.util.qr.QRCodeGenerator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 礼包系统ViewModel
 *
 * 功能：
 * - 创建礼包并生成二维码
 * - 导入礼包
 * - 管理礼包状态
 */
@HiltViewModel
class GiftViewModel @Inject constructor(
    private val createGiftUseCase: CreateGiftUseCase,
    private val importGiftUseCase: ImportGiftUseCase
) : ViewModel() {

    /**
     * This is the only writable copy of the state and it starts at Idle; the UI reads it through
     * the read-only uiState.
     */
    private val _uiState = MutableStateFlow<GiftUiState>(GiftUiState.Idle)
    val uiState: StateFlow<GiftUiState> = _uiState.asStateFlow()

    /**
     * 创建礼包
     * @param resources 要赠送的资源
     */
    fun createGift(resources: Map<String, Int>) {
        viewModelScope.launch {
            // Creating is set before the suspending call so the UI can show progress while the use
            // case runs.
            _uiState.value = GiftUiState.Creating

            val result = createGiftUseCase(resources)
            result.onSuccess { giftFile ->
                // 生成二维码
                val qrData = createGiftUseCase.exportToQRData(giftFile)
                // The QR step runs only after the gift is created; if it fails, the state becomes
                // an Error about the QR code instead of Created.
                qrData.onSuccess { data ->
                    val qrBitmaps = QRCodeGenerator.generateAuto(data)
                    // A failed file export is dropped by getOrNull, and giftData then falls back
                    // to the raw QR data bytes.
                    val fileData = createGiftUseCase.exportToFile(giftFile).getOrNull()

                    // fileSize is always the length of the QR data, not of the file export; with
                    // 1200 bytes of QR data it reports 1200 even when the exported file differs.
                    _uiState.value = GiftUiState.Created(
                        giftFile = giftFile,
                        qrCodes = qrBitmaps,
                        fileSize = data.size,
                        giftData = fileData ?: data
                    )

                    Timber.d("礼包创建成功: giftId=${giftFile.id}, qrCodes=${qrBitmaps.size}, qrDataSize=${data.size}")
                }
                qrData.onFailure { error ->
                    _uiState.value = GiftUiState.Error("生成二维码失败: ${error.message}")
                    Timber.e(error, "生成二维码失败")
                }
            }
            // A Result is either success or failure, so only this block or the onSuccess block
            // above runs.
            result.onFailure { error ->
                _uiState.value = GiftUiState.Error("创建礼包失败: ${error.message}")
                Timber.e(error, "创建礼包失败")
            }
        }
    }

    /**
     * 导入礼包
     * @param data 礼包文件字节数组
     */
    fun importGift(data: ByteArray) {
        viewModelScope.launch {
            _uiState.value = GiftUiState.Importing

            val result = importGiftUseCase(data)
            // Only FileTooLarge and ParseError add detail from the result to their message; the
            // other failures get fixed text.
            when (result) {
                is ImportGiftUseCase.ImportResult.Success -> {
                    _uiState.value = GiftUiState.Imported(
                        giftFile = result.giftFile,
                        resources = result.resources
                    )
                    Timber.d("礼包导入成功: giftId=${result.giftFile.id}")
                }
                is ImportGiftUseCase.ImportResult.NotLoggedIn -> {
                    _uiState.value = GiftUiState.Error("用户未登录")
                }
                is ImportGiftUseCase.ImportResult.AlreadyUsed -> {
                    _uiState.value = GiftUiState.Error("该礼包已使用过")
                }
                is ImportGiftUseCase.ImportResult.ChecksumMismatch -> {
                    _uiState.value = GiftUiState.Error("礼包文件已被篡改")
                }
                is ImportGiftUseCase.ImportResult.FormatInvalid -> {
                    _uiState.value = GiftUiState.Error("礼包文件格式无效")
                }
                is ImportGiftUseCase.ImportResult.ExceedsStorageLimit -> {
                    _uiState.value = GiftUiState.Error("资源超过存储上限")
                }
                is ImportGiftUseCase.ImportResult.FileTooLarge -> {
                    _uiState.value = GiftUiState.Error("礼包文件过大: ${result.errorMessage}")
                }
                is ImportGiftUseCase.ImportResult.DatabaseError -> {
                    _uiState.value = GiftUiState.Error("数据库错误，请稍后重试")
                }
                is ImportGiftUseCase.ImportResult.ParseError -> {
                    _uiState.value = GiftUiState.Error("礼包文件解析失败: ${result.message}")
                }
            }
        }
    }

    /**
     * 显示错误
     */
    fun showError(message: String) {
        // This does not cancel a launched create or import, which can still overwrite the state
        // later.
        _uiState.value = GiftUiState.Error(message)
        Timber.e("礼包操作错误: $message")
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Idle is the start state, so this returns the screen to where it began.
        _uiState.value = GiftUiState.Idle
    }

    /**
     * UI State for gift system
     */
    sealed class GiftUiState {
        data object Idle : GiftUiState()
        data object Creating : GiftUiState()
        data object Importing : GiftUiState()

        /**
         * giftData is a ByteArray, so the generated equals compares that field by reference rather
         * than by content.
         */
        data class Created(
            val giftFile: GiftFile,
            val qrCodes: List<Bitmap>,
            val fileSize: Int,
            val giftData: ByteArray
        ) : GiftUiState()

        data class Imported(
            val giftFile: GiftFile,
            val resources: Map<String, Int>
        ) : GiftUiState()

        data class Error(val message: String) : GiftUiState()
    }
}
