/*
 * Drives business-card creation and import for the UI through one state flow. createCard and
 * importCard each run in viewModelScope, first set a busy state (Creating or Importing), then
 * replace it with one result state: Created, Imported or Error. Creation chains the use case's
 * build, QR-export and file-export steps, then renders QR bitmaps. exportCardData leaves the state
 * untouched, and reset returns it to Idle.
 */
package com.dorlanor.ui.social.card

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.domain.usecase.social.CreateCardUseCase
import com.dorlanor.domain.usecase.social.ImportCardUseCase
import com.dorlanor.util.qr.QRCodeGenerator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 名片ViewModel
 */
@HiltViewModel
class CardViewModel @Inject constructor(
    private val createCardUseCase: CreateCardUseCase,
    private val importCardUseCase: ImportCardUseCase
) : ViewModel() {

    // UI状态
    private val _uiState = MutableStateFlow<CardUiState>(CardUiState.Idle)
    /**
     * Only this class writes the state, and each new call overwrites whatever state the previous
     * call left.
     */
    val uiState: StateFlow<CardUiState> = _uiState.asStateFlow()

    /** 生成名片 */
    fun createCard(territoryName: String? = null) {
        viewModelScope.launch {
            _uiState.value = CardUiState.Creating

            // A failure of the card step or of the QR export ends in Error with the exception
            // message; a failure of the file export does not, because getOrNull turns it into a
            // fallback.
            createCardUseCase(territoryName).fold(
                onSuccess = { cardFile ->
                    // 导出二维码数据
                    createCardUseCase.exportToQRData(cardFile).fold(
                        onSuccess = { qrData ->
                            // 自动分片（如果数据太大）
                            val bitmaps = QRCodeGenerator.generateAuto(qrData)
                            // 导出为文件格式
                            val fileData = createCardUseCase.exportToFile(cardFile).getOrNull()
                            _uiState.value = CardUiState.Created(
                                cardFile = cardFile,
                                qrCodes = bitmaps,
                                fileSize = qrData.size,
                                cardData = fileData ?: qrData
                            )
                            Timber.d("名片创建成功: accountId=${cardFile.accountId}, qrCodes=${bitmaps.size}, qrDataSize=${qrData.size}")
                        },
                        onFailure = { error ->
                            _uiState.value = CardUiState.Error("生成二维码失败: ${error.message}")
                            Timber.e(error, "生成二维码失败")
                        }
                    )
                },
                onFailure = { error ->
                    _uiState.value = CardUiState.Error("创建名片失败: ${error.message}")
                    Timber.e(error, "创建名片失败")
                }
            )
        }
    }

    /** 导出名片数据 */
    suspend fun exportCardData(cardFile: CardFile): Result<ByteArray> {
        // Delegates straight to the use case without touching uiState, so callers must handle the
        // Result themselves.
        return createCardUseCase.exportToFile(cardFile)
    }

    /** 导入名片 */
    fun importCard(data: ByteArray) {
        viewModelScope.launch {
            _uiState.value = CardUiState.Importing

            // Each of the four import outcomes maps to one state; only Success yields Imported,
            // and only ParseError adds its own message to the Error text.
            when (val result = importCardUseCase(data)) {
                is ImportCardUseCase.ImportResult.Success -> {
                    _uiState.value = CardUiState.Imported(result.cardFile)
                    Timber.d("名片导入成功: accountId=${result.cardFile.accountId}")
                }
                is ImportCardUseCase.ImportResult.ChecksumMismatch -> {
                    _uiState.value = CardUiState.Error("名片文件已被篡改")
                }
                is ImportCardUseCase.ImportResult.FormatInvalid -> {
                    _uiState.value = CardUiState.Error("名片文件格式无效")
                }
                is ImportCardUseCase.ImportResult.ParseError -> {
                    _uiState.value = CardUiState.Error("名片文件解析失败: ${result.message}")
                }
            }
        }
    }

    /** 重置状态 */
    fun reset() {
        // Drops any Created or Imported payload, bitmaps included, but a coroutine still running
        // from an earlier call can later overwrite Idle.
        _uiState.value = CardUiState.Idle
    }

    /** UI状态 */
    sealed class CardUiState {
        data object Idle : CardUiState()
        data object Creating : CardUiState()
        /**
         * cardData holds the file-format bytes when exportToFile succeeded and the QR payload
         * otherwise, while fileSize is always the QR payload's length.
         */
        data class Created(
            val cardFile: CardFile,
            val qrCodes: List<Bitmap>,
            val fileSize: Int,
            val cardData: ByteArray
        ) : CardUiState()
        data object Importing : CardUiState()
        data class Imported(val cardFile: CardFile) : CardUiState()
        data class Error(val message: String) : CardUiState()
    }
}
