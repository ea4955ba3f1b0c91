package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.SecurityQuestion

/**
 * 安全问题数据访问对象
 * 
 * 提供安全问题的CRUD操作
 */
@Dao
interface SecurityQuestionDao {
    
    /**
     * 插入安全问题
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestion(question: SecurityQuestion): Long
    
    /**
     * 批量插入安全问题
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<SecurityQuestion>): List<Long>
    
    /**
     * 获取用户的所有安全问题
     */
    @Query("SELECT * FROM security_questions WHERE user_account_id = :userId")
    suspend fun getQuestionsByUserId(userId: String): List<SecurityQuestion>
    
    /**
     * 删除安全问题
     */
    @Query("DELETE FROM security_questions WHERE id = :questionId")
    suspend fun deleteQuestion(questionId: String)
    
    /**
     * 删除用户的所有安全问题
     */
    @Query("DELETE FROM security_questions WHERE user_account_id = :userId")
    suspend fun deleteQuestionsByUserId(userId: String)
    
    /**
     * 检查用户是否有安全问题
     */
    @Query("SELECT COUNT(*) FROM security_questions WHERE user_account_id = :userId")
    suspend fun getQuestionCount(userId: String): Int
}
