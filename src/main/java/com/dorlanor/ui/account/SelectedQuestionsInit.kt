/*
 * Factory that returns a fresh question-list state on each call.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial question list: a single empty slot.
 */
internal object SelectedQuestionsInit : () -> MutableState<List<QuestionState>> {
    /**
     * take(1) keeps only the first of the three blank rows, so the list starts with exactly one
     * row.
     */
    override fun invoke(): MutableState<List<QuestionState>> =
        mutableStateOf(listOf(QuestionState(), QuestionState(), QuestionState()).take(1))
}
