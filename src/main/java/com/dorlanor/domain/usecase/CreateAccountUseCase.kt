/*
 * Registers a new user account by running checks in a fixed order and then creating and
 * provisioning it. Username, password and password-confirmation validators run first, then the
 * repository is asked whether the username is taken; the first failing check ends the call with an
 * IllegalArgumentException carrying its message. Only after all checks pass does the repository
 * create the account. Resources are then initialized for the new account and, if that succeeds,
 * technologies too. Outcomes come back as a Result rather than thrown, except for exceptions
 * raised before the try block.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.domain.repository.UserRepository
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case for creating new user accounts
 */
class CreateAccountUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val validateUsername: ValidateUsernameUseCase,
    private val validatePassword: ValidatePasswordUseCase,
    private val initializeAccount: InitializeAccountUseCase,
    private val initializeTechnologiesUseCase: InitializeTechnologiesUseCase
) {
    /**
     * Returns the repository's creation Result on success. A failure from resource initialization
     * replaces it, while a failure from technology initialization is only logged.
     */
    suspend operator fun invoke(
        username: String, 
        password: String, 
        confirmPassword: String
    ): Result<UserAccount> {
        // Validate username
        when (val usernameValidation = validateUsername(username)) {
            is ValidationResult.Error -> {
                Timber.tag("CreateAccount").d("Username validation failed: ${usernameValidation.message}")
                return Result.failure(IllegalArgumentException(usernameValidation.message))
            }
            else -> { /* Valid */ }
        }

        // Validate password
        when (val passwordValidation = validatePassword(password)) {
            is ValidationResult.Error -> {
                Timber.tag("CreateAccount").d("Password validation failed: ${passwordValidation.message}")
                return Result.failure(IllegalArgumentException(passwordValidation.message))
            }
            else -> { /* Valid */ }
        }

        // Validate password match
        when (val matchValidation = validatePassword.validateMatch(password, confirmPassword)) {
            is ValidationResult.Error -> {
                Timber.tag("CreateAccount").d("Password match validation failed: ${matchValidation.message}")
                return Result.failure(IllegalArgumentException(matchValidation.message))
            }
            else -> { /* Valid */ }
        }

        // Check if username already exists
        val existingAccount = userRepository.getAccountByUsername(username)
        // A non-null lookup means the name is taken. This check runs only after all three
        // validators pass, so an invalid name never reaches the repository.
        if (existingAccount != null) {
            Timber.tag("CreateAccount").d("Username already exists: $username")
            return Result.failure(IllegalArgumentException("Username '$username' already exists"))
        }

        // Create account
        return try {
            val creationResult = userRepository.createAccount(username, password)
            if (creationResult.isSuccess) {
                val account = creationResult.getOrNull()
                // The onFailure branch below returns from the whole invoke with the initialization
                // error, without undoing the account that createAccount already made.
                if (account != null) {
                    // Initialize game resources for the new account
                    initializeAccount(account.id).fold(
                        onSuccess = {
                            Timber.tag("CreateAccount").i("Account and resources created successfully for user: $username")

                            // Initialize technologies for new account; a failure here does not abort creation
                            initializeTechnologiesUseCase(account.id).fold(
                                onSuccess = {
                                    Timber.tag("CreateAccount").i("Technologies initialized successfully for user: $username")
                                },
                                onFailure = {
                                    Timber.tag("CreateAccount").w("Failed to initialize technologies for account: ${account.id}, but continuing...")
                                }
                            )
                        },
                        onFailure = { error ->
                            Timber.tag("CreateAccount").e("Failed to initialize resources for account: ${account.id}")
                            return Result.failure(error)
                        }
                    )
                } else {
                    // Reached when creation succeeded but carried a null account, so no resource
                    // or technology initialization runs.
                    Timber.tag("CreateAccount").i("Account created successfully for user: $username")
                }
            }
            // Also returned unchanged when createAccount itself failed, so its original error
            // reaches the caller.
            creationResult
        } catch (e: Exception) {
            // Only exceptions thrown by the creation and initialization calls land here.
            // Exceptions from validation or the username lookup propagate to the caller.
            Timber.tag("CreateAccount").e(e, "Failed to create account for user: $username")
            Result.failure(e)
        }
    }
}
