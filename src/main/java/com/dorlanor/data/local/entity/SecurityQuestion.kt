package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** SecurityQuestion — a user's security question with its hashed answer. */
@Entity(tableName = "security_questions")
data class SecurityQuestion(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "user_account_id") val userAccountId: String,
    @ColumnInfo(name = "question_text") val questionText: String,
    @ColumnInfo(name = "answer_hash") val answerHash: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "display_order") val displayOrder: Int,
)
