/*
 * Drives a two-sided resource trade and publishes its progress through a single StateFlow. One
 * side creates a request, and the request is exported as file bytes plus QR bitmaps. The other
 * side decodes those bytes, confirms the trade and exports a confirmation in the same way.
 * completeTrade then applies the received bytes. Each operation first sets a busy state and then
 * ends in a result state or Error. reset puts the flow back to Idle. Operations run in separate
 * coroutines that all write the same state, so the last write to land is what the UI sees.
 */
package com.dorlanor.ui.social.trade

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.social.TradeConfirm
import com.dorlanor.domain.model.social.TradeRequest
import com.dorlanor.domain.usecase.CompleteTradeUseCase
import com.dorlanor.domain.usecase.ConfirmTradeUseCase
import com.dorlanor.domain.usecase.CreateTradeRequestUseCase
import com.dorlanor.util.qr.QRCodeGenerator
import com.dorlanor.util.serialization.TradeFileSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 交易ViewModel
 * 
 * 处理交易操作
 */
@HiltViewModel
class TradeViewModel @Inject constructor(
    private val createTradeRequestUseCase: CreateTradeRequestUseCase,
    private val confirmTradeUseCase: ConfirmTradeUseCase,
    private val completeTradeUseCase: CompleteTradeUseCase
) : ViewModel() {
    
    /**
     * Mutable backing state that starts as Idle; only this class writes to it.
     */
    private val _uiState = MutableStateFlow<TradeUiState>(TradeUiState.Idle)
    /**
     * Read-only view for observers, so the UI cannot change trade state directly.
     */
    val uiState: StateFlow<TradeUiState> = _uiState.asStateFlow()
    
    /**
     * 创建交易请求
     * 
     * @param offer 提供的资源
     * @param request 需要的资源
     */
    fun createTradeRequest(offer: Map<String, Int>, request: Map<String, Int>) {
        // The coroutine is tied to the view model's lifetime and is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            try {
                // The busy state is set before the suspending call so the UI can show progress
                // while the request is built.
                _uiState.value = TradeUiState.Creating
                Timber.d("开始创建交易请求")
                
                // The use case returns a Result, so its ordinary failure reaches onFailure rather
                // than the catch block.
                val result = createTradeRequestUseCase(offer, request)
                
                // If the export fails, getOrThrow rethrows inside onSuccess; that exception
                // escapes the lambda and is handled by the outer catch.
                result.onSuccess { tradeRequest ->
                    val data = createTradeRequestUseCase.exportToFile(tradeRequest).getOrThrow()
                    // The QR bitmaps, fileSize and fileData all come from the same exported bytes,
                    // so fileSize always equals fileData.size.
                    _uiState.value = TradeUiState.RequestCreated(
                        tradeRequest = tradeRequest,
                        qrCodes = QRCodeGenerator.generateAuto(data),
                        fileSize = data.size,
                        fileData = data
                    )
                    Timber.d("交易请求创建成功: ${tradeRequest.tradeId}")
                }.onFailure { error ->
                    _uiState.value = TradeUiState.Error(error.message ?: "创建交易请求失败")
                    Timber.e(error, "创建交易请求失败")
                }
            } catch (e: Exception) {
                // Covers exceptions thrown by the use case, the export or QR generation; when the
                // exception has no message, fixed text is shown instead.
                _uiState.value = TradeUiState.Error(e.message ?: "创建交易请求失败")
                Timber.e(e, "创建交易请求失败")
            }
        }
    }
    
    /**
     * 确认交易
     * 
     * @param tradeRequest 交易请求
     */
    fun confirmTrade(tradeRequest: TradeRequest) {
        // This is the same pattern as createTradeRequest, applied to the counterparty's
        // confirmation.
        viewModelScope.launch {
            try {
                _uiState.value = TradeUiState.Confirming
                Timber.d("开始确认交易: ${tradeRequest.tradeId}")
                
                val result = confirmTradeUseCase(tradeRequest)
                
                // The confirmation is exported and shown as QR codes, so it can be passed back to
                // the side that created the request.
                result.onSuccess { tradeConfirm ->
                    val data = confirmTradeUseCase.exportToFile(tradeConfirm).getOrThrow()
                    _uiState.value = TradeUiState.Confirmed(
                        tradeConfirm = tradeConfirm,
                        qrCodes = QRCodeGenerator.generateAuto(data),
                        fileSize = data.size,
                        fileData = data
                    )
                    Timber.d("交易确认成功: ${tradeConfirm.tradeId}")
                }.onFailure { error ->
                    _uiState.value = TradeUiState.Error(error.message ?: "确认交易失败")
                    Timber.e(error, "确认交易失败")
                }
            } catch (e: Exception) {
                _uiState.value = TradeUiState.Error(e.message ?: "确认交易失败")
                Timber.e(e, "确认交易失败")
            }
        }
    }
    
    /**
     * 确认对方的交易请求文件（.dftrade）
     */
    fun confirmTradeFile(data: ByteArray) {
        // Decoding runs synchronously on the caller's thread; only a successful decode reaches
        // confirmTrade, which launches its own coroutine. A parse failure goes straight to Error
        // without passing through Confirming and without logging.
        runCatching { TradeFileSerializer.decompressAndDeserializeTradeRequest(data) }
            .onSuccess(::confirmTrade)
            .onFailure { _uiState.value = TradeUiState.Error("交易请求文件解析失败: ${it.message}") }
    }

    /**
     * 完成交易
     * 
     * @param data 交易数据
     */
    fun completeTrade(data: ByteArray) {
        viewModelScope.launch {
            try {
                _uiState.value = TradeUiState.Completing
                Timber.d("开始完成交易")
                
                // Unlike the other use cases, this one returns a TradeResult type whose cases are
                // matched one by one below.
                val result = completeTradeUseCase(data)
                
                // Only Success produces Completed and only Success logs; every other case listed
                // here maps to an Error with a fixed message, except ParseError.
                when (result) {
                    is CompleteTradeUseCase.TradeResult.Success -> {
                        _uiState.value = TradeUiState.Completed(
                            tradeConfirm = result.tradeConfirm,
                            role = result.role,
                            resources = result.resources
                        )
                        Timber.d("交易完成成功: ${result.tradeConfirm.tradeId}")
                    }
                    is CompleteTradeUseCase.TradeResult.NotLoggedIn -> {
                        _uiState.value = TradeUiState.Error("用户未登录")
                    }
                    is CompleteTradeUseCase.TradeResult.ParseError -> {
                        // ParseError is the only failure case that passes its own message through
                        // to the UI.
                        _uiState.value = TradeUiState.Error(result.message)
                    }
                    is CompleteTradeUseCase.TradeResult.FormatInvalid -> {
                        _uiState.value = TradeUiState.Error("交易文件格式无效")
                    }
                    is CompleteTradeUseCase.TradeResult.ChecksumMismatch -> {
                        _uiState.value = TradeUiState.Error("交易文件已被篡改")
                    }
                    is CompleteTradeUseCase.TradeResult.AlreadyProcessed -> {
                        _uiState.value = TradeUiState.Error("该交易已完成")
                    }
                    is CompleteTradeUseCase.TradeResult.NotParticipant -> {
                        _uiState.value = TradeUiState.Error("您不是该交易的参与者")
                    }
                    is CompleteTradeUseCase.TradeResult.UnknownRole -> {
                        _uiState.value = TradeUiState.Error("未知的交易角色")
                    }
                    is CompleteTradeUseCase.TradeResult.ExceedsStorageLimit -> {
                        _uiState.value = TradeUiState.Error("资源超过存储上限")
                    }
                    is CompleteTradeUseCase.TradeResult.DatabaseError -> {
                        _uiState.value = TradeUiState.Error("数据库错误")
                    }
                }
            } catch (e: Exception) {
                // This branch is reached only when the use case throws rather than returning a
                // TradeResult.
                _uiState.value = TradeUiState.Error(e.message ?: "完成交易失败")
                Timber.e(e, "完成交易失败")
            }
        }
    }
    
    /**
     * 重置状态
     */
    fun reset() {
        // Resetting does not cancel a coroutine that is already running, so that coroutine's later
        // result can replace Idle.
        _uiState.value = TradeUiState.Idle
    }

    /**
     * 交易UI状态
     */
    sealed class TradeUiState {
        /**
         * Idle is the initial state and the state reset returns to.
         */
        data object Idle : TradeUiState()
        /**
         * Creating, Confirming and Completing are busy states that carry no data; each is set at
         * the start of its matching operation.
         */
        data object Creating : TradeUiState()
        data object Confirming : TradeUiState()
        data object Completing : TradeUiState()
        /** fileData is the exported request file (the bytes the QR codes carry). */
        data class RequestCreated(
            val tradeRequest: TradeRequest,
            val qrCodes: List<Bitmap>,
            val fileSize: Int,
            val fileData: ByteArray
        ) : TradeUiState()
        /** fileData is the exported confirmation file (the bytes the QR codes carry). */
        data class Confirmed(
            val tradeConfirm: TradeConfirm,
            val qrCodes: List<Bitmap>,
            val fileSize: Int,
            val fileData: ByteArray
        ) : TradeUiState()
        /**
         * Completed holds the confirmation, the local role and the resource map exactly as the use
         * case's Success result provides them.
         */
        data class Completed(
            val tradeConfirm: TradeConfirm,
            val role: String,
            val resources: Map<String, Int>
        ) : TradeUiState()
        /**
         * The message is either fixed text or text taken from an exception or a ParseError.
         */
        data class Error(val message: String) : TradeUiState()
    }
}
