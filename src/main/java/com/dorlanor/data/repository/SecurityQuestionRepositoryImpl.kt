/*
 * Stores each user's security questions with BCrypt-hashed answers and checks recovery answers
 * against them. Creating questions replaces the user's whole set. It checks the count, hashes each
 * answer, takes a copy of the old rows, deletes them and inserts the new ones, and puts the copy
 * back if the insert fails. Verification reads the stored rows and matches the answers to them by
 * position. Reads map entities to domain models that do not include the hash.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.SecurityQuestionDao
import com.dorlanor.domain.model.SecurityQuestion
import com.dorlanor.domain.model.SecurityQuestionInput
import com.dorlanor.domain.repository.SecurityQuestionRepository
import com.dorlanor.util.crypto.BCryptPasswordEncoder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 安全问题仓储实现
 *
 * 处理安全问题的创建、查询和验证
 */
@Singleton
class SecurityQuestionRepositoryImpl @Inject constructor(
    private val securityQuestionDao: SecurityQuestionDao
) : SecurityQuestionRepository {

    companion object {
        /**
         * These are the bounds for createQuestions. A list of 0 or 4 questions is rejected before
         * any DAO call, so the user's existing questions stay untouched.
         */
        private const val MAX_QUESTIONS = 3
        private const val MIN_QUESTIONS = 1
    }

    override suspend fun createQuestions(
        userId: String,
        questions: List<SecurityQuestionInput>
    ): Result<List<SecurityQuestion>> {
        // 检查问题数量
        if (questions.size < MIN_QUESTIONS || questions.size > MAX_QUESTIONS) {
            // The error is returned as a failed Result rather than thrown, the same way as the
            // catch below.
            return Result.failure(
                IllegalArgumentException("必须提供 $MIN_QUESTIONS 到 $MAX_QUESTIONS 个安全问题")
            )
        }

        // Answers are hashed before anything is deleted, so a hashing error leaves the old
        // questions in place. displayOrder starts at 1, so inputs A, B and C get 1, 2 and 3.
        return try {
            // 创建新的安全问题，使用 BCrypt 哈希答案
            val questionEntities = questions.mapIndexed { index, input ->
                com.dorlanor.data.local.entity.SecurityQuestion(
                    userAccountId = userId,
                    questionText = input.questionText,
                    answerHash = BCryptPasswordEncoder.hash(input.answer),
                    createdAt = System.currentTimeMillis(),
                    displayOrder = index + 1
                )
            }

            // 先删除已有的安全问题（如果有）
            val previousQuestions = securityQuestionDao.getQuestionsByUserId(userId)
            // The old rows must be read before this delete, because that copy is the only thing
            // used to restore the user's set if the insert fails.
            securityQuestionDao.deleteQuestionsByUserId(userId)

            try {
                securityQuestionDao.insertQuestions(questionEntities)
            } catch (e: Exception) {
                // The restore is best effort. runCatching swallows any error here, so the insert
                // exception is the one rethrown and wrapped in Result.failure.
                runCatching {
                    securityQuestionDao.deleteQuestionsByUserId(userId)
                    securityQuestionDao.insertQuestions(previousQuestions)
                }
                throw e
            }

            // 查询并返回创建好的安全问题
            val savedQuestions = securityQuestionDao.getQuestionsByUserId(userId)
            // The result is read back from the DAO rather than mapped from questionEntities, so it
            // reflects the rows as stored, including their id.
            Result.success(savedQuestions.map { it.toDomainModel() })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getQuestionsByUserId(userId: String): List<SecurityQuestion> {
        return securityQuestionDao.getQuestionsByUserId(userId).map { it.toDomainModel() }
    }

    /**
     * Each answer is checked against the question at the same position, in the order the DAO
     * returns them. A count mismatch fails at once: 2 answers for 3 questions return false without
     * any hashing.
     */
    override suspend fun verifyAnswers(userId: String, answers: List<String>): Boolean {
        // 获取该用户的所有安全问题
        val questions = securityQuestionDao.getQuestionsByUserId(userId)

        // 必须提供与问题数量匹配的答案数量
        if (answers.size != questions.size) {
            return false
        }

        // 按问题顺序逐一验证答案，验证出错视为不匹配
        return questions.zip(answers).all { (question, answer) ->
            try {
                // A verify call that throws counts as a wrong answer, and all() stops at the first
                // answer that does not match.
                BCryptPasswordEncoder.verify(answer, question.answerHash)
            } catch (e: Exception) {
                false
            }
        }
    }

    override suspend fun deleteQuestionsByUserId(userId: String) {
        // Removes every question for the user, with no count check.
        securityQuestionDao.deleteQuestionsByUserId(userId)
    }

    // 扩展函数：将 Entity 转换为 Domain Model
    private fun com.dorlanor.data.local.entity.SecurityQuestion.toDomainModel(): SecurityQuestion {
        // answerHash is not copied, so domain models returned by this repository never carry the
        // hash.
        return SecurityQuestion(
            id = this.id,
            userAccountId = this.userAccountId,
            questionText = this.questionText,
            createdAt = this.createdAt,
            displayOrder = this.displayOrder
        )
    }
}
