package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** SecurityQuestion — a user's security question with its hashed answer. */
@Entity(tableName = "security_questions")
data class SecurityQuestion(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val userAccountId: String,
    val questionText: String,
    val answerHash: String,
    val createdAt: Long,
    val displayOrder: Int,
)
