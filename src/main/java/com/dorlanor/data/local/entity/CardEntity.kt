package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 勘探卡数据库实体
 *
 * 注意：resources 字段存储完整 JSON 字符串
 */
@Entity(
    tableName = "imported_cards",
    indices = [Index(value = ["account_id", "card_account_id"], unique = true)]
)
data class CardEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /** 所属账号 ID */
    val account_id: String,

    /** 勘探卡的账号标识 */
    val card_account_id: String,

    /** 地形名称 */
    val territory_name: String,

    /** 地形等级 */
    val level: Int,

    /** 人口数量 */
    val population: Int,

    /** 资源数据 JSON 字符串 */
    val resources: String,

    /** 创建时间（原始字符串，保持原样） */
    val created_at: String,

    /** 导入时间戳（毫秒） */
    val imported_at: Long = System.currentTimeMillis(),
)
