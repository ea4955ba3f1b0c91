package com.dorlanor.domain.model

/**
 * Input model for a security question and its answer
 */
data class SecurityQuestionInput(
    val questionText: String,
    val answer: String
)
