package com.dorlanor.util.crypto

import at.favre.lib.crypto.bcrypt.BCrypt

/**
 * BCrypt password encoder using at.favre.lib.crypto.bcrypt
 */
object BCryptPasswordEncoder {
    
    /**
     * The cost is a log2 exponent, so 10 means 2^10 key-expansion rounds. Each step up doubles the
     * hashing time.
     */
    private const val WORK_FACTOR = 10
    
    /**
     * Hash password with BCrypt
     * @param password Plain text password
     * @return BCrypt hash string
     */
    fun hash(password: String): String {
        require(password.isNotEmpty()) { "Password cannot be empty" }
        
        val hasher = BCrypt.withDefaults()
        return hasher.hashToString(WORK_FACTOR, password.toCharArray())
    }
    
    /**
     * Verify password against BCrypt hash
     * @param password Plain text password to verify
     * @param hash BCrypt hash
     * @return true if password matches hash
     */
    fun verify(password: String, hash: String): Boolean {
        require(password.isNotEmpty()) { "Password cannot be empty" }
        require(hash.isNotEmpty()) { "Hash cannot be empty" }
        
        // A malformed or unparseable hash counts as a mismatch instead of an error.
        return try {
            val verifyer = BCrypt.verifyer()
            verifyer.verify(password.toCharArray(), hash).verified
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Check if hash needs rehashing (work factor below target)
     * @param hash Existing BCrypt hash
     * @param targetWorkFactor Desired work factor
     * @return true if rehashing is recommended
     */
    fun needsRehash(hash: String, targetWorkFactor: Int = WORK_FACTOR): Boolean {
        return try {
            // BCrypt hash format: $2a$10$...
            val parts = hash.split("$")
            if (parts.size >= 3) {
                // A cost that is not a number becomes 0, so the hash is always reported as needing
                // a rehash.
                val hashWorkFactor = parts[2].toIntOrNull() ?: 0
                hashWorkFactor < targetWorkFactor
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }
}
