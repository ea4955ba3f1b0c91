/*
 * Provides symmetric encryption, hashing and encoding helpers built on the JCA cipher API and
 * AndroidX Security encrypted files. encrypt stores the cipher-generated IV in front of the
 * ciphertext, and decrypt splits that same layout apart, so both must use the same key. Keys come
 * either from PBKDF2 over a password and salt or from a SHA-256 digest of a fixed prefix plus the
 * package name. The file helpers rebuild an EncryptedFile against the keystore-backed master key
 * on each call, and the object keeps no state between calls.
 */
package com.dorlanor.util.crypto

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.security.MessageDigest
import timber.log.Timber

/**
 * File encryption utility for secure local storage
 * Uses AndroidX Security Crypto library for encrypted files
 */
object FileEncryptionUtil {
    
    private const val AES_CIPHER_TRANSFORMATION = "AES/GCM/NoPadding"
    private const val GCM_IV_LENGTH = 12
    private const val GCM_TAG_LENGTH = 128
    
    /**
     * Encrypt data using AES-GCM
     */
    fun encrypt(data: ByteArray, key: SecretKey): ByteArray {
        return try {
            val cipher = Cipher.getInstance(AES_CIPHER_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // The IV is read after init because the provider generates a fresh random one when
            // none is passed, and this is the only way to keep it for decryption.
            val iv = cipher.iv
            val encrypted = cipher.doFinal(data)
            
            // Combine IV and encrypted data
            val result = ByteArrayOutputStream()
            // The IV goes first so decrypt can take the first 12 bytes, e.g. a 5-byte plaintext
            // with a 16-byte tag yields 12 + 5 + 16 = 33 bytes.
            result.write(iv)
            result.write(encrypted)
            
            result.toByteArray()
        } catch (e: Exception) {
            Timber.e(e, "Failed to encrypt data")
            // Every failure is wrapped in one SecurityException type with the original cause kept.
            throw SecurityException("Encryption failed", e)
        }
    }
    
    /**
     * Decrypt data using AES-GCM
     */
    fun decrypt(encryptedData: ByteArray, key: SecretKey): ByteArray {
        return try {
            // Input shorter than the IV fails early, while exactly 12 bytes leaves an empty
            // ciphertext for doFinal to reject.
            if (encryptedData.size < GCM_IV_LENGTH) {
                throw IllegalArgumentException("Encrypted data too short")
            }
            
            // take and drop go through a List of Byte and copy back into new arrays.
            val iv = encryptedData.take(GCM_IV_LENGTH).toByteArray()
            val encrypted = encryptedData.drop(GCM_IV_LENGTH).toByteArray()
            
            val cipher = Cipher.getInstance(AES_CIPHER_TRANSFORMATION)
            val spec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            
            cipher.doFinal(encrypted)
        } catch (e: Exception) {
            Timber.e(e, "Failed to decrypt data")
            // The length check's IllegalArgumentException is wrapped here too, so callers see only
            // SecurityException.
            throw SecurityException("Decryption failed", e)
        }
    }
    
    /**
     * Generate SHA-256 hex signature for data
     */
    fun generateSignature(data: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(data)
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives a 64-character
        // string.
        return hash.joinToString("") { "%02x".format(it) }
    }
    
    /**
     * Verify SHA-256 hex signature
     */
    fun verifySignature(data: ByteArray, signature: String): Boolean {
        val calculatedSignature = generateSignature(data)
        // Case is ignored so an uppercase hex signature still matches.
        return calculatedSignature.equals(signature, ignoreCase = true)
    }
    
    /**
     * Generate a secret key from password and a random salt (kept beside the data) with PBKDF2
     */
    fun generateKeyFromPassword(password: String, salt: ByteArray): SecretKey {
        // It runs 310,000 iterations with 256-bit output, and the same password and salt always
        // give the same key, so the salt must be stored to decrypt again.
        val spec = PBEKeySpec(password.toCharArray(), salt, 310_000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        
        return SecretKeySpec(key, "AES")
    }
    
    /**
     * Create or get master key for encrypted files
     */
    fun getOrCreateMasterKey(context: Context): MasterKey {
        // The builder creates the default master key in the Android keystore on first use and
        // returns the existing one afterwards.
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }
    
    /**
     * Derive the gift code encryption key from the package name
     */
    fun getGiftEncryptionKey(context: Context): SecretKey {
        // The key depends only on the package name, so every install of the same package derives
        // the same 32-byte AES key.
        val keyString = "doomsday_fortress_gift_key_" + context.packageName
        val digest = MessageDigest.getInstance("SHA-256")
        val key = digest.digest(keyString.toByteArray(StandardCharsets.UTF_8))
        return SecretKeySpec(key, "AES")
    }
    
    /**
     * Write encrypted data to file
     */
    fun writeEncryptedFile(context: Context, file: File, data: String) {
        try {
            val masterKey = getOrCreateMasterKey(context)
            val encryptedFile = EncryptedFile.Builder(
                context,
                file,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
            
            // EncryptedFile refuses to open output over an existing file, so callers must delete
            // it before rewriting.
            encryptedFile.openFileOutput().use { outputStream ->
                outputStream.write(data.toByteArray(StandardCharsets.UTF_8))
            }
            
            Timber.d("Successfully wrote encrypted file: ${file.absolutePath}")
        } catch (e: Exception) {
            Timber.e(e, "Failed to write encrypted file")
            // The original exception is rethrown unchanged after logging.
            throw e
        }
    }
    
    /**
     * Read encrypted data from file
     */
    fun readEncryptedFile(context: Context, file: File): String {
        return try {
            val masterKey = getOrCreateMasterKey(context)
            val encryptedFile = EncryptedFile.Builder(
                context,
                file,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()
            
            encryptedFile.openFileInput().use { inputStream ->
                val bytes = inputStream.readBytes()
                // The whole file is read into memory and decoded as UTF-8, mirroring the write.
                String(bytes, StandardCharsets.UTF_8)
            }.also {
                Timber.d("Successfully read encrypted file: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to read encrypted file")
            throw e
        }
    }
    
    /**
     * Base64 encode bytes
     */
    fun base64Encode(data: ByteArray): String {
        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }
    
    /**
     * Base64 decode string
     */
    fun base64Decode(encoded: String): ByteArray {
        return Base64.decode(encoded, Base64.NO_WRAP)
    }
}
