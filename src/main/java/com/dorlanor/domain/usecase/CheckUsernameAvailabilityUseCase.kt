package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.UserRepository

/**
 * Use case to check if a username is available for use.
 * 
 * Checks the database for existing usernames to ensure uniqueness.
 */
class CheckUsernameAvailabilityUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Check if a username is available.
     * 
     * @param username The username to check
     * @return true if the username is available, false if already taken
     */
    suspend operator fun invoke(username: String): Boolean {
        // Blank names are never available, and no repository lookup is made for them.
        if (username.isBlank()) {
            return false
        }
        
        // This is only a point-in-time check; a name can be taken between this call and account
        // creation.
        val existingAccount = userRepository.getAccountByUsername(username)
        return existingAccount == null
    }
    
    /**
     * Get suggested alternative usernames if the desired one is taken.
     * 
     * @param baseUsername The base username to generate suggestions from
     * @return List of suggested available usernames
     */
    suspend fun getSuggestions(baseUsername: String): List<String> {
        val suggestions = mutableListOf<String>()
        // The suffixes are tried in this order, each with its own repository lookup.
        val suffixes = listOf("_1", "_2", "_2024", "_player", "_game")
        
        for (suffix in suffixes) {
            val suggestion = "$baseUsername$suffix"
            if (invoke(suggestion)) {
                suggestions.add(suggestion)
                // No more than three suggestions are returned; the list may be empty if every
                // candidate is taken.
                if (suggestions.size >= 3) break
            }
        }
        
        return suggestions
    }
}
