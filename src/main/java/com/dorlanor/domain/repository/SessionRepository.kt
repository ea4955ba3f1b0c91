package com.dorlanor.domain.repository

import com.dorlanor.domain.model.Session
import com.dorlanor.domain.model.UserAccount
import kotlinx.coroutines.flow.Flow

/**
 * 會話倉儲介面
 * 負責會話相關的操作
 */
interface SessionRepository {
    /**
     * 獲取當前活躍的會話 Flow
     * 
     * @return 會話的 Flow，未登入時為 null
     */
    fun observeSession(): Flow<Session?>
    
    /**
     * 獲取當前會話（同步）
     * 
     * @return 當前會話，未登入時為 null
     */
    fun getCurrentSession(): Session?
    
    /**
     * 檢查會話是否活躍
     * 
     * @return 如果會話活躍則返回 true
     */
    fun isSessionActive(): Boolean
    
    /**
     * 創建新會話
     * 
     * @param account 使用者帳號
     * @return 創建的會話
     */
    fun createSession(account: UserAccount): Session
    
    /**
     * 更新會話活動時間
     */
    fun updateActivity()
    
    /**
     * 結束當前會話
     */
    fun endSession()
}
