/*
 * Drives an invite screen by running invite-code generation and redemption in viewModelScope and
 * publishing each step as one InviteUiState through a StateFlow. Each action first sets a busy
 * state, Generating or Redeeming, then replaces it with a result state: Generated, Redeemed or
 * Error with a message. Redemption needs the current session's user id before it calls the use
 * case. reset returns the state to Idle. Calls are not serialized, so overlapping launches all
 * write to the same flow and the last write wins.
 */
package com.dorlanor.ui.social.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.social.InviteCode
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.domain.usecase.GenerateInviteCodeUseCase
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 邀请系统 ViewModel
 */
@HiltViewModel
class InviteViewModel @Inject constructor(
    private val generateInviteCodeUseCase: GenerateInviteCodeUseCase,
    private val redeemInviteCodeUseCase: RedeemInviteCodeUseCase,
    private val sessionRepository: SessionRepository
) : ViewModel() {

    /**
     * The single state shared by both actions and reset; only this class writes it, while
     * observers read the read-only uiState.
     */
    private val _uiState = MutableStateFlow<InviteUiState>(InviteUiState.Idle)
    val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

    /**
     * 生成邀请码
     */
    fun generateInviteCode() {
        viewModelScope.launch {
            try {
                _uiState.value = InviteUiState.Generating
                Timber.d("开始生成邀请码")

                val result = generateInviteCodeUseCase()
                // Result.fold sends a success to Generated and a failure to Error, falling back to
                // a fixed message when the exception message is null.
                result.fold(
                    onSuccess = { inviteCode ->
                        _uiState.value = InviteUiState.Generated(inviteCode)
                        Timber.d("邀请码生成成功: ${inviteCode.code}")
                    },
                    onFailure = { exception ->
                        _uiState.value = InviteUiState.Error(
                            exception.message ?: "生成邀请码失败"
                        )
                        Timber.e(exception, "生成邀请码失败")
                    }
                )
            } catch (e: Exception) {
                // Handles exceptions thrown outside the returned Result, such as from the use case
                // call itself, using the same fallback message.
                _uiState.value = InviteUiState.Error(e.message ?: "生成邀请码失败")
                Timber.e(e, "生成邀请码失败")
            }
        }
    }

    /**
     * 兑换邀请码
     */
    fun redeemInviteCode(code: String) {
        viewModelScope.launch {
            try {
                _uiState.value = InviteUiState.Redeeming
                Timber.d("开始兑换邀请码: code=$code")

                // A missing session or a missing account both give null through the safe calls, so
                // the coroutine ends with an Error before the use case runs.
                val userId = sessionRepository.getCurrentSession()?.userAccount?.id
                if (userId == null) {
                    _uiState.value = InviteUiState.Error("用户未登录")
                    Timber.w("无法兑换邀请码：没有活跃会话")
                    return@launch
                }

                val result = redeemInviteCodeUseCase(code, userId)
                // Each failure variant gets its own fixed Error message, except
                // RedeemResult.Error, which passes its own message through; Success hands both
                // reward maps to Redeemed.
                when (result) {
                    is RedeemInviteCodeUseCase.RedeemResult.Success -> {
                        _uiState.value = InviteUiState.Redeemed(
                            result.inviterRewards,
                            result.inviteeRewards
                        )
                        Timber.d("邀请码兑换成功: code=$code")
                    }
                    is RedeemInviteCodeUseCase.RedeemResult.InvalidFormat -> {
                        _uiState.value = InviteUiState.Error("邀请码格式无效")
                    }
                    is RedeemInviteCodeUseCase.RedeemResult.AlreadyUsed -> {
                        _uiState.value = InviteUiState.Error("邀请码已被使用")
                    }
                    is RedeemInviteCodeUseCase.RedeemResult.ExceedsStorageLimit -> {
                        _uiState.value = InviteUiState.Error("资源超过存储上限")
                    }
                    is RedeemInviteCodeUseCase.RedeemResult.DatabaseError -> {
                        _uiState.value = InviteUiState.Error("数据库错误")
                    }
                    is com.dorlanor.domain.usecase.RedeemInviteCodeUseCase.RedeemResult.Error -> {
                        _uiState.value = InviteUiState.Error(result.message)
                    }
                }
            } catch (e: Exception) {
                _uiState.value = InviteUiState.Error(e.message ?: "兑换邀请码失败")
                Timber.e(e, "兑换邀请码失败")
            }
        }
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Runs at once rather than in a coroutine, so a launch that is still running can later
        // overwrite this Idle.
        _uiState.value = InviteUiState.Idle
    }

    /**
     * 邀请界面状态
     */
    sealed class InviteUiState {
        /**
         * The initial state, and the one reset restores.
         */
        data object Idle : InviteUiState()
        data object Generating : InviteUiState()
        data class Generated(val inviteCode: InviteCode) : InviteUiState()
        data object Redeeming : InviteUiState()
        /**
         * Holds the inviter and invitee reward maps exactly as the use case returned them.
         */
        data class Redeemed(
            val inviterRewards: Map<String, Int>,
            val inviteeRewards: Map<String, Int>
        ) : InviteUiState()
        data class Error(val message: String) : InviteUiState()
    }
}
