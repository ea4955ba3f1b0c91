package com.dorlanor.domain.model

/**
 * Session management model
 */
data class Session(
    val userAccount: UserAccount,
    val sessionStart: Long = System.currentTimeMillis(),
    val lastActivity: Long = System.currentTimeMillis(),
    val isActive: Boolean = true
) {
    /**
     * Update last activity timestamp
     */
    fun updateActivity(): Session {
        // Returns a new copy; the caller must keep it, or the activity update is lost.
        return copy(lastActivity = System.currentTimeMillis())
    }
    
    /**
     * End the session
     */
    fun end(): Session {
        return copy(isActive = false)
    }
    
    /**
     * Get session duration in milliseconds
     */
    fun getDuration(): Long {
        // Keeps growing after end(), since no end time is stored.
        return System.currentTimeMillis() - sessionStart
    }
}
