/*
 * Holds the report screen's state as one StateFlow and runs export and import of a ReportFile
 * through the injected use cases. exportReport and importReport each launch in viewModelScope and
 * first publish a busy state. They then replace it with a result or with an Error that carries a
 * message. reset puts the state back to Idle. Nothing orders overlapping calls, so whichever
 * coroutine writes last sets the state.
 */
package com.dorlanor.ui.social.report

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.domain.usecase.social.ExportReportUseCase
import com.dorlanor.domain.usecase.social.ImportReportUseCase
import com.dorlanor.util.qr.QRCodeGenerator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReportViewModel @Inject constructor(
    private val exportReportUseCase: ExportReportUseCase,
    private val importReportUseCase: ImportReportUseCase
) : ViewModel() {

    /**
     * Exporting and Importing mark work in progress. The other states stay until the next call or
     * reset.
     */
    sealed class ReportUiState {
        data object Idle : ReportUiState()
        data object Exporting : ReportUiState()
        /** reportData is the exported .dfreport content (the bytes the QR codes carry). */
        data class Exported(
            val reportFile: ReportFile,
            val qrCodes: List<Bitmap>,
            val fileSize: Int,
            val reportData: ByteArray
        ) : ReportUiState()
        data object Importing : ReportUiState()
        data class Imported(val reportFile: ReportFile) : ReportUiState()
        data class Error(val message: String) : ReportUiState()
    }

    /**
     * Only this class writes the state. The UI reads the read-only uiState view, which starts at
     * Idle.
     */
    private val _uiState = MutableStateFlow<ReportUiState>(ReportUiState.Idle)
    val uiState: StateFlow<ReportUiState> = _uiState.asStateFlow()

    fun exportReport(reportFile: ReportFile) {
        viewModelScope.launch {
            _uiState.value = ReportUiState.Exporting

            val result = exportReportUseCase(reportFile)
            // On success the exported bytes become a list of QR bitmaps, and fileSize records the
            // byte count, for example 2048 for a 2048-byte export. On failure the Error text ends
            // with the exception's message.
            result.onSuccess { data ->
                val qrCodes = QRCodeGenerator.generateAuto(data)
                _uiState.value = ReportUiState.Exported(
                    reportFile = reportFile,
                    qrCodes = qrCodes,
                    fileSize = data.size,
                    reportData = data
                )
                Timber.d("战报导出成功: battleId=${reportFile.battleId}, qrCodes=${qrCodes.size}")
            }.onFailure { e ->
                _uiState.value = ReportUiState.Error("导出战报失败: ${e.message}")
                Timber.e(e, "导出战报失败")
            }
        }
    }

    fun importReport(data: ByteArray) {
        viewModelScope.launch {
            _uiState.value = ReportUiState.Importing

            // Each of the four ImportResult cases handled here maps to one state. Only ParseError
            // adds its own detail message to the Error text.
            when (val result = importReportUseCase(data)) {
                is ImportReportUseCase.ImportResult.Success -> {
                    _uiState.value = ReportUiState.Imported(result.reportFile)
                    Timber.d("战报导入成功: battleId=${result.reportFile.battleId}")
                }
                is ImportReportUseCase.ImportResult.ChecksumMismatch -> {
                    _uiState.value = ReportUiState.Error("战报文件已被篡改")
                }
                is ImportReportUseCase.ImportResult.FormatInvalid -> {
                    _uiState.value = ReportUiState.Error("战报文件格式无效")
                }
                is ImportReportUseCase.ImportResult.ParseError -> {
                    _uiState.value = ReportUiState.Error("战报文件解析失败: ${result.message}")
                }
            }
        }
    }

    /**
     * Drops any result or error. The bottom and top-bar reset callbacks call this.
     */
    fun reset() {
        _uiState.value = ReportUiState.Idle
    }
}
