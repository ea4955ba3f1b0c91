/*
 * Records whether an account hides a guide, stamped by default with creation-time epoch
 * milliseconds.
 */
package com.dorlanor.domain.model

data class GuidePreference(
    val guideId: String,
    val accountId: String,
    val isHidden: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis()
)
