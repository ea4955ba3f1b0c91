/*
 * Holds one security question's choice, answer, confirmation and their error messages.
 */
package com.dorlanor.ui.account

internal data class QuestionState(
    val selectedQuestion: String = "",
    val answer: String = "",
    val confirmAnswer: String = "",
    val answerError: String? = null,
    val confirmAnswerError: String? = null
)
