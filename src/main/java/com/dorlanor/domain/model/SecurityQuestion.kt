package com.dorlanor.domain.model

/**
 * Security question data model
 */
data class SecurityQuestion(
    val id: String,
    val userAccountId: String,
    val questionText: String,
    val createdAt: Long,
    val displayOrder: Int
)
