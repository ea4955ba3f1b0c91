/*
 * Drives a sign-up form: each validate call runs a use case and publishes its result on its own
 * StateFlow, and username validation also starts a cancellable background availability lookup.
 * createAccount reruns all three validations, reads the flows they wrote and the last known
 * availability, then moves uiState through Loading to Success or Error from a coroutine. That
 * coroutine creates the account and, when a code and redeem use case exist, redeems an invite code
 * whose outcome is only logged. The companion Factory wires concrete use cases from the
 * application object's repositories.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.dorlanor.DorlaNorApp
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.domain.usecase.CheckUsernameAvailabilityUseCase
import com.dorlanor.domain.usecase.CreateAccountUseCase
import com.dorlanor.domain.usecase.InitializeAccountUseCase
import com.dorlanor.domain.usecase.RedeemInviteCodeUseCase
import com.dorlanor.domain.usecase.ValidatePasswordUseCase
import com.dorlanor.domain.usecase.ValidateUsernameUseCase
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase
import com.dorlanor.util.validation.InputValidator

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Create Account ViewModel
 *
 * Handles account creation and validation.
 */
class CreateAccountViewModel(
    private val createAccount: CreateAccountUseCase,
    private val validateUsername: ValidateUsernameUseCase,
    private val validatePassword: ValidatePasswordUseCase,
    private val checkUsernameAvailability: CheckUsernameAvailabilityUseCase,
    private val redeemInviteCode: RedeemInviteCodeUseCase? = null,
) : ViewModel() {
    /**
     * Screen-level state; createAccount sets Error directly when checks fail, otherwise Loading
     * then Success or Error, and resetState puts it back to Idle.
     */
    private val _uiState = MutableStateFlow<CreateAccountUiState>(CreateAccountUiState.Idle)
    val uiState: StateFlow<CreateAccountUiState> = _uiState.asStateFlow()

    /**
     * Field results start as Success, so a field that was never validated carries no error.
     */
    private val _usernameValidation = MutableStateFlow<ValidationResult>(ValidationResult.Success)
    val usernameValidation: StateFlow<ValidationResult> = _usernameValidation.asStateFlow()

    private val _passwordValidation = MutableStateFlow<ValidationResult>(ValidationResult.Success)
    val passwordValidation: StateFlow<ValidationResult> = _passwordValidation.asStateFlow()

    private val _confirmPasswordValidation =
        MutableStateFlow<ValidationResult>(ValidationResult.Success)
    val confirmPasswordValidation: StateFlow<ValidationResult> =
        _confirmPasswordValidation.asStateFlow()

    /**
     * Null while the password is empty, so no strength value is published for blank input.
     */
    private val _passwordStrength = MutableStateFlow<InputValidator.PasswordStrength?>(null)
    val passwordStrength: StateFlow<InputValidator.PasswordStrength?> = _passwordStrength.asStateFlow()

    /**
     * Null means availability is unknown; it is reset to null when the username fails validation
     * or is shorter than three characters, otherwise set by the latest lookup.
     */
    private val _usernameAvailable = MutableStateFlow<Boolean?>(null)
    val usernameAvailable: StateFlow<Boolean?> = _usernameAvailable.asStateFlow()

    /**
     * Most recent availability lookup, kept so the next validateUsername call cancels it before a
     * result for older input can overwrite the flag.
     */
    private var availabilityJob: Job? = null

    /**
     * Publishes the synchronous validation result first, then decides whether an availability
     * lookup runs.
     */
    fun validateUsername(username: String) {
        val result = validateUsername.invoke(username)
        _usernameValidation.value = result

        // Check availability in background
        availabilityJob?.cancel()
        // The previous lookup is cancelled in every case; a new one starts only for valid names of
        // three or more characters, e.g. a valid "abc" launches a lookup while "ab" sets
        // availability to null.
        if (result is ValidationResult.Success && username.length >= 3) {
            availabilityJob = viewModelScope.launch {
                val available = checkUsernameAvailability.invoke(username)
                _usernameAvailable.value = available
            }
        } else {
            _usernameAvailable.value = null
        }
    }

    fun validatePassword(password: String) {
        val result = validatePassword.invoke(password)
        _passwordValidation.value = result

        // Update strength indicator
        _passwordStrength.value =
            if (password.isNotEmpty()) {
                // Strength is computed even when validation fails, so a weak but non-empty
                // password still gets a rating.
                validatePassword.checkStrength(password)
            } else {
                null
            }
    }

    fun validateConfirmPassword(
        password: String,
        confirmPassword: String,
    ) {
        // Only compares the two inputs through the use case; the password itself is checked
        // separately by validatePassword.
        val result = validatePassword.validateMatch(password, confirmPassword)
        _confirmPasswordValidation.value = result
    }

    fun createAccount(
        username: String,
        password: String,
        confirmPassword: String,
        inviteCode: String = "",
    ) {
        // Validate all fields
        validateUsername(username)
        validatePassword(password)
        // These calls must run before the checks below, because the checks read the flows they
        // just wrote rather than any return value.
        validateConfirmPassword(password, confirmPassword)

        // Check if all validations pass
        if (_usernameValidation.value is ValidationResult.Error ||
            _passwordValidation.value is ValidationResult.Error ||
            _confirmPasswordValidation.value is ValidationResult.Error
        ) {
            // A generic message; the per-field reasons stay on the three validation flows.
            _uiState.value = CreateAccountUiState.Error("Please fix validation errors")
            return
        }

        // Check username availability
        if (_usernameAvailable.value == false) {
            // Only an explicit false blocks here; null or true proceeds, and the value read is
            // whatever the latest finished lookup wrote, since the lookup started above is
            // launched rather than awaited.
            _uiState.value = CreateAccountUiState.Error("Username is already taken")
            return
        }

        // Loading is published before the creation coroutine is launched.
        _uiState.value = CreateAccountUiState.Loading

        viewModelScope.launch {
            // 第一步：创建账号
            val result = createAccount.invoke(username, password, confirmPassword)

            // A failed Result shows the exception's message, falling back to a fixed text when the
            // exception or its message is null.
            if (result.isFailure) {
                _uiState.value =
                    CreateAccountUiState.Error(
                        result.exceptionOrNull()?.message ?: "Failed to create account",
                    )
                return@launch
            }

            // 账号创建成功
            val account = result.getOrNull()
            // A successful Result can still carry null, which is treated as a failure.
            if (account == null) {
                _uiState.value = CreateAccountUiState.Error("Failed to create account")
                return@launch
            }

            // 第二步：如果有邀请码，处理兑换（可选，不影响注册成功状态）
            if (inviteCode.isNotBlank() && redeemInviteCode != null) {
                // Redemption is skipped for a blank code or when no redeem use case was supplied;
                // the constructor default leaves it null.
                Timber.d("处理邀请码: code=$inviteCode, accountId=${account.id}")

                // Redemption uses the id of the account just created, so it can only run after
                // creation succeeded.
                val inviteResult = redeemInviteCode.invoke(inviteCode, account.id)

                // Every outcome, errors included, is only logged; execution continues to Success
                // regardless, so an invite problem never fails registration.
                when (inviteResult) {
                    is RedeemInviteCodeUseCase.RedeemResult.Success -> {
                        Timber.d(
                            "邀请码兑换成功: inviterRewards=${inviteResult.inviterRewards}, inviteeRewards=${inviteResult.inviteeRewards}",
                        )
                    }
                    is RedeemInviteCodeUseCase.RedeemResult.Error -> {
                        Timber.w("邀请码兑换失败: ${inviteResult.message}")
                        // 不阻塞注册成功，仅记录日志
                    }
                    RedeemInviteCodeUseCase.RedeemResult.InvalidFormat -> {
                        Timber.w("邀请码格式无效")
                    }
                    RedeemInviteCodeUseCase.RedeemResult.AlreadyUsed -> {
                        Timber.w("邀请码已被使用")
                    }
                    RedeemInviteCodeUseCase.RedeemResult.ExceedsStorageLimit -> {
                        Timber.w("资源超过存储上限")
                    }
                    RedeemInviteCodeUseCase.RedeemResult.DatabaseError -> {
                        Timber.w("数据库错误")
                    }
                }
            }

            // 注册成功
            _uiState.value = CreateAccountUiState.Success(account)
        }
    }

    /**
     * Only uiState returns to Idle; the validation, strength and availability flows keep their
     * last values.
     */
    fun resetState() {
        _uiState.value = CreateAccountUiState.Idle
    }

    companion object {
        /**
         * Builds the ViewModel from the application object's repositories; the username and
         * password use cases are created twice, once inside CreateAccountUseCase and once for live
         * field validation.
         */
        val Factory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                    extras: CreationExtras,
                ): T {
                    // checkNotNull throws if the extras carry no application, and the cast throws
                    // if the application is not DorlaNorApp.
                    val application =
                        checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                            as DorlaNorApp
                    // modelClass is ignored and the result is cast unchecked to T, so requesting
                    // any other ViewModel type fails at the caller's cast.
                    return CreateAccountViewModel(
                        CreateAccountUseCase(
                            userRepository = application.userRepository,
                            validateUsername = ValidateUsernameUseCase(),
                            validatePassword = ValidatePasswordUseCase(),
                            initializeAccount = InitializeAccountUseCase(application.resourceRepository),
                            initializeTechnologiesUseCase =
                                InitializeTechnologiesUseCase(
                                    technologyRepository = application.technologyRepository,
                                    technologyDataService = TechnologyDataService(),
                                ),
                        ),
                        ValidateUsernameUseCase(),
                        ValidatePasswordUseCase(),
                        CheckUsernameAvailabilityUseCase(application.userRepository),
                        RedeemInviteCodeUseCase(
                            inviteRepository = application.inviteRepository,
                            resourceRepository = application.resourceRepository,
                            sessionRepository = application.sessionRepository,
                        ),
                    ) as T
                }
            }
    }
}
