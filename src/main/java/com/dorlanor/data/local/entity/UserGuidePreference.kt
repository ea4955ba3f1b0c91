package com.dorlanor.data.local.entity

import androidx.room.Entity

/**
 * The composite key allows one row per guide per account. updatedAt defaults to construction time.
 */
@Entity(tableName = "user_guide_preferences", primaryKeys = ["guideId", "accountId"])
data class UserGuidePreference(
    val guideId: String,
    val accountId: String,
    val isHidden: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis()
)
