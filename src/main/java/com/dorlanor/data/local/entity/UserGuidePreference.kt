/*
 * Room entity recording whether a guide is hidden for one account.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per guide and account, and updatedAt defaults to construction
 * time, not save time.
 */
@Entity(tableName = "user_guide_preferences", primaryKeys = ["guide_id", "account_id"])
data class UserGuidePreference(
    @ColumnInfo(name = "guide_id") val guideId: String,
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "is_hidden") val isHidden: Boolean = false,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis()
)
