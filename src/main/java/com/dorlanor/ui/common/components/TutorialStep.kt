/*
 * Holds one tutorial page's title and body text, plus an optional tip that defaults to null.
 */
package com.dorlanor.ui.common.components

data class TutorialStep(
    val title: String,
    val content: String,
    val tip: String? = null
)
