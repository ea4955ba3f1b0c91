/*
 * Checks a user's security-question answers in a fixed order: the account must exist, must not be
 * locked, must have questions set, and must get as many answers as it has questions before the
 * repository compares them. Right or wrong answers both come back as Result.success carrying a
 * VerificationResult, while each failed precondition and any thrown exception comes back as
 * Result.failure.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.SecurityQuestionRepository
import com.dorlanor.domain.repository.UserRepository

/**
 * 验证安全问题答案用例
 *
 * 该用例负责验证用户提供的安全问题答案是否正确
 * 包含账户锁定检查和答案验证逻辑
 *
 * @property userRepository 用户仓库，用于获取账户信息和锁定状态
 * @property securityQuestionRepository 安全问题仓库，用于验证答案
 */
class VerifySecurityAnswersUseCase(
    private val userRepository: UserRepository,
    private val securityQuestionRepository: SecurityQuestionRepository
) {

    /**
     * 执行答案验证
     *
     * @param username 用户名
     * @param answers 用户提供的答案列表
     * @return Result<VerificationResult> 验证结果
     */
    suspend operator fun invoke(
        username: String,
        answers: List<String>
    ): Result<VerificationResult> {
        return try {
            // 1. 验证账户存在
            val account = userRepository.getAccountByUsername(username)
                ?: return Result.failure(IllegalArgumentException("账户不存在"))

            // 2. 检查账户是否被锁定
            if (account.isLocked) {
                // The lock check runs before any answer is examined, so a locked account is
                // rejected even with correct answers; a missing lockUntil is reported as 0.
                return Result.failure(
                    AccountLockedException(
                        message = "账户已锁定，请稍后重试",
                        lockedUntil = account.lockUntil ?: 0L
                    )
                )
            }

            // 3. 获取该账户的安全问题
            val accountQuestions = securityQuestionRepository.getQuestionsForAccount(account.id)

            if (accountQuestions.isEmpty()) {
                return Result.failure(IllegalArgumentException("未设置安全问题"))
            }

            // 4. 验证答案数量
            if (answers.size != accountQuestions.size) {
                // Only the sizes are compared here: for example, 3 questions and 2 answers fail
                // without calling verifyAnswers, and the content of the answers is judged by the
                // repository.
                return Result.failure(IllegalArgumentException("答案数量不匹配"))
            }

            // 5. 验证答案
            val isValid = securityQuestionRepository.verifyAnswers(
                userId = account.id,
                answers = answers
            )

            // A wrong answer is not an error, so callers must unwrap the success and check for
            // Incorrect.
            if (isValid) {
                // 验证成功
                Result.success(
                    VerificationResult.Success(account.id)
                )
            } else {
                // 验证失败
                Result.success(
                    VerificationResult.Incorrect
                )
            }

        } catch (e: Exception) {
            // Exceptions thrown by either repository are returned rather than rethrown.
            Result.failure(e)
        }
    }

    /**
     * 验证结果
     */
    sealed class VerificationResult {
        /**
         * Carries the account id rather than the username that was passed in.
         */
        data class Success(val accountId: String) : VerificationResult()
        data object Incorrect : VerificationResult()
    }

    /**
     * 账户锁定异常
     */
    class AccountLockedException(
        message: String,
        val lockedUntil: Long
    ) : Exception(message)
}
