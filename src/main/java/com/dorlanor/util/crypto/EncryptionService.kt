package com.dorlanor.util.crypto

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service for encrypting and decrypting sensitive user data
 * Uses Android Keystore for key management
 */
@Singleton
class EncryptionService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    
    /**
     * Any failure to build the key or the file surfaces here, at construction, so the injection of
     * this singleton fails.
     */
    private val encryptedPrefs: SharedPreferences = try {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        
        // Pref names use AES256-SIV, which is deterministic, so the same key always maps to the
        // same stored entry. Values use AES256-GCM.
        EncryptedSharedPreferences.create(
            context,
            PREFS_FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        throw EncryptionException("Failed to initialize encryption service", e)
    }
    
    /**
     * Encrypt and store a value
     * @param key Storage key
     * @param value Value to encrypt and store
     */
    suspend fun encryptAndStore(key: String, value: String) = withContext(Dispatchers.IO) {
        try {
            // apply() updates memory at once and writes to disk in the background, so a later disk
            // failure is not caught here.
            encryptedPrefs.edit()
                .putString(key, value)
                .apply()
        } catch (e: Exception) {
            throw EncryptionException("Failed to encrypt and store value", e)
        }
    }
    
    /**
     * Decrypt and retrieve a value
     * @param key Storage key
     * @return Decrypted value or null if not found
     */
    suspend fun decryptAndRetrieve(key: String): String? = withContext(Dispatchers.IO) {
        try {
            encryptedPrefs.getString(key, null)
        } catch (e: Exception) {
            throw EncryptionException("Failed to decrypt and retrieve value", e)
        }
    }
    
    /**
     * Remove encrypted value
     * @param key Storage key
     */
    suspend fun remove(key: String) = withContext(Dispatchers.IO) {
        try {
            encryptedPrefs.edit()
                .remove(key)
                .apply()
        } catch (e: Exception) {
            throw EncryptionException("Failed to remove encrypted value", e)
        }
    }
    
    /**
     * Check if encrypted value exists
     * @param key Storage key
     * @return true if value exists
     */
    suspend fun contains(key: String): Boolean = withContext(Dispatchers.IO) {
        // Unlike the other operations, a failure here reports false instead of throwing.
        try {
            encryptedPrefs.contains(key)
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Clear all encrypted data
     */
    suspend fun clear() = withContext(Dispatchers.IO) {
        // This removes every entry in the file, including all usernames stored by encryptUsername.
        try {
            encryptedPrefs.edit()
                .clear()
                .apply()
        } catch (e: Exception) {
            throw EncryptionException("Failed to clear encrypted data", e)
        }
    }
    
    /**
     * Encrypt username for storage
     * @param userId User ID
     * @param username Plain text username
     */
    suspend fun encryptUsername(userId: String, username: String) {
        // Each user gets a separate key, so usernames of different users never overwrite each
        // other.
        encryptAndStore("username_$userId", username)
    }
    
    /**
     * Decrypt username from storage
     * @param userId User ID
     * @return Decrypted username or null
     */
    suspend fun decryptUsername(userId: String): String? {
        return decryptAndRetrieve("username_$userId")
    }
    
    /**
     * This extends IOException, so callers that catch IOException also catch these failures.
     */
    class EncryptionException(message: String, cause: Throwable? = null) : 
        IOException(message, cause)
    
    companion object {
        /**
         * Changing this name points at a different file, and values stored under the old name can
         * no longer be read.
         */
        private const val PREFS_FILE_NAME = "encrypted_shared_prefs"
    }
}
