package com.dorlanor.domain.repository

import com.dorlanor.domain.model.SecurityQuestion
import com.dorlanor.domain.model.SecurityQuestionInput

/**
 * 安全問題倉庫介面
 */
interface SecurityQuestionRepository {

    /**
     * 取得指定使用者的安全問題列表
     */
    suspend fun getQuestionsForAccount(accountId: String): List<SecurityQuestion> {
        // Default body passes the account ID through as the user ID, so implementers need only
        // supply getQuestionsByUserId; overriding this lets the two lookups return different
        // lists.
        return getQuestionsByUserId(accountId)
    }

    /**
     * 根據使用者 ID 取得所有安全問題
     */
    suspend fun getQuestionsByUserId(userId: String): List<SecurityQuestion>

    /**
     * 驗證使用者回答
     */
    suspend fun verifyAnswers(userId: String, answers: List<String>): Boolean
    
    /**
     * 為使用者建立新的安全問題
     * 
     * @param userId 使用者 ID
     * @param questions 安全問題列表
     * @return 操作結果與建立的安全問題列表
     */
    suspend fun createQuestions(userId: String, questions: List<SecurityQuestionInput>): Result<List<SecurityQuestion>>
    
    /**
     * 刪除使用者的所有安全問題
     * 
     * @param userId 使用者 ID
     */
    suspend fun deleteQuestionsByUserId(userId: String)
}
