package com.dorlanor.domain.repository

import com.dorlanor.domain.model.social.TradeRequest

/**
 * 交易相關業務邏輯倉庫介面
 * 負責交易的記錄、驗證、處理等功能
 */
interface TradeRepository {
    
    /**
     * 檢查交易是否已處理
     * 
     * @param tradeId 交易ID
     * @param accountId 帳號ID
     * @return 如果已處理返回true，否則返回false
     */
    suspend fun isTradeProcessed(tradeId: String, accountId: String): Boolean
    
    /**
     * 標記交易為已處理
     * 
     * @param tradeId 交易ID
     * @param accountId 帳號ID
     * @param role 處理角色（發送方或接收方）
     * @return 操作結果
     */
    suspend fun markTradeAsProcessed(
        tradeId: String,
        accountId: String,
        role: String
    ): Result<Unit>
    
    /**
     * 取得帳號的交易歷史記錄
     * 
     * @param accountId 帳號ID
     * @param limit 返回數量限制
     * @return 交易記錄清單
     */
    suspend fun getTradeHistory(
        accountId: String,
        limit: Int
    ): Result<List<com.dorlanor.domain.model.social.TradeRequest>>
}
