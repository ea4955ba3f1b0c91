package com.dorlanor.util.crypto

import java.security.MessageDigest
import java.util.zip.CRC32

/**
 * Cryptographic hash calculator utility
 */
object HashCalculator {
    
    /**
     * Calculate SHA-256 hash of a string
     */
    fun sha256(input: String): String {
        return sha256(input.toByteArray())
    }
    
    /**
     * Calculate SHA-256 hash of byte array
     */
    fun sha256(input: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input)
        return hash.joinToString("") { "%02x".format(it) }
    }
    
    /**
     * Calculate CRC32 checksum
     */
    fun crc32(input: String): String {
        return crc32(input.toByteArray())
    }
    
    /**
     * Calculate CRC32 checksum of byte array
     */
    fun crc32(input: ByteArray): String {
        val crc = CRC32()
        crc.update(input)
        return "%08x".format(crc.value)
    }
    
    /**
     * Generate anonymous account ID from base account
     */
    fun anonymizeAccountId(accountId: String): String {
        // Use a deterministic but irreversible hash
        val salt = "doomsday_fortress_salt_v1"
        return sha256(accountId + salt).substring(0, 16)
    }
    
    /**
     * Verify data integrity using checksum
     */
    fun verifyChecksum(data: String, expectedChecksum: String): Boolean {
        val actualChecksum = sha256(data)
        return actualChecksum.equals(expectedChecksum, ignoreCase = true)
    }
    
    /**
     * Verify CRC32 checksum
     */
    fun verifyCrc32(data: String, expectedChecksum: String): Boolean {
        val actualChecksum = crc32(data)
        return actualChecksum.equals(expectedChecksum, ignoreCase = true)
    }
}
