/*
 * Holds a gift-code text field and a redeem status for a screen, each exposed as a read-only
 * StateFlow. Input arrives through onGiftCodeChange, and redeemGiftCode reads that stored value,
 * sets Loading, calls the use case in viewModelScope and turns each result case into a Success or
 * Error message. A success also clears the stored code, and resetState puts the status back to
 * Idle.
 */
package com.dorlanor.ui.social.giftcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.usecase.social.RedeemGiftCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 礼包码页面 ViewModel
 */
@HiltViewModel
class GiftCodeViewModel @Inject constructor(
    private val redeemGiftCodeUseCase: RedeemGiftCodeUseCase
) : ViewModel() {

    /**
     * Starts as Idle; only this class writes it, while the UI reads uiState.
     */
    private val _uiState = MutableStateFlow<RedeemUiState>(RedeemUiState.Idle)
    val uiState: StateFlow<RedeemUiState> = _uiState.asStateFlow()

    private val _giftCode = MutableStateFlow("")
    val giftCode: StateFlow<String> = _giftCode.asStateFlow()

    /**
     * 更新礼包码输入
     */
    fun onGiftCodeChange(code: String) {
        // Kept as typed: after "DF-" the code is Base64, which is case-sensitive. Surrounding
        // spaces are only removed at redeem time.
        _giftCode.value = code
    }

    /**
     * 兑换礼包码
     */
    fun redeemGiftCode(accountId: String) {
        // Reads the stored field, not a parameter, so the code must have been set through
        // onGiftCodeChange first.
        val code = _giftCode.value.trim()
        // A code of only spaces trims to empty and is rejected here without calling the use case.
        if (code.isEmpty()) {
            _uiState.value = RedeemUiState.Error("请输入礼包码")
            return
        }

        // Set before the coroutine starts, so the UI sees Loading at once; each result branch
        // below then replaces it.
        _uiState.value = RedeemUiState.Loading

        viewModelScope.launch {
            Timber.d("开始兑换礼包码: code=$code")
            when (val result = redeemGiftCodeUseCase(code, accountId)) {
                is RedeemGiftCodeUseCase.RedeemResult.Success -> {
                    val resourceText = formatResources(result.resources)
                    _uiState.value = RedeemUiState.Success("兑换成功！获得：$resourceText")
                    // Only success clears the input; on any error the typed code stays so it can
                    // be corrected.
                    _giftCode.value = ""
                }
                is RedeemGiftCodeUseCase.RedeemResult.AlreadyUsed -> {
                    _uiState.value = RedeemUiState.Error("此礼包码已使用")
                }
                is RedeemGiftCodeUseCase.RedeemResult.Invalid -> {
                    _uiState.value = RedeemUiState.Error("礼包码无效或已过期")
                }
                is RedeemGiftCodeUseCase.RedeemResult.SignatureVerificationFailed -> {
                    _uiState.value = RedeemUiState.Error("礼包码签名验证失败")
                }
                is RedeemGiftCodeUseCase.RedeemResult.ExceedsStorageLimit -> {
                    _uiState.value = RedeemUiState.Error("资源存储空间不足")
                }
                is RedeemGiftCodeUseCase.RedeemResult.DatabaseError -> {
                    _uiState.value = RedeemUiState.Error("数据库错误，请稍后重试")
                }
            }
        }
    }

    /**
     * 重置状态为空闲
     */
    fun resetState() {
        _uiState.value = RedeemUiState.Idle
    }

    /**
     * 格式化资源显示
     */
    private fun formatResources(resources: Map<String, Int>): String {
        val names = mapOf(
            "f" to "食物",
            "m" to "医疗",
            "e" to "教育",
            "fa" to "信仰",
            "mi" to "军事物资",
            "l" to "劳动力"
        )
        // Drops entries whose amount is zero or below and keeps the raw key when it has no name,
        // in the map's iteration order; for example {"f" to 10, "x" to 3, "m" to 0} gives "食物 +10,
        // x +3", and an empty result gives an empty string.
        return resources
            .filter { it.value > 0 }
            .map { (code, amount) ->
                val name = names[code] ?: code
                "$name +$amount"
            }
            .joinToString(", ")
    }

    /**
     * Idle before a redeem or after resetState, Loading while the use case runs, then Success or
     * Error with a display message.
     */
    sealed class RedeemUiState {
        data object Idle : RedeemUiState()
        data object Loading : RedeemUiState()
        data class Success(val message: String) : RedeemUiState()
        data class Error(val message: String) : RedeemUiState()
    }
}
