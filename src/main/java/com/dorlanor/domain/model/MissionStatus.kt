/*
 * Enumerates four mission states: in progress, pending claim, completed and failed.
 */
package com.dorlanor.domain.model

enum class MissionStatus {
    IN_PROGRESS,
    PENDING_CLAIM,
    COMPLETED,
    FAILED
}
