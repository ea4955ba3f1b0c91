package com.dorlanor.util.crypto

import android.content.Context
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Signature validator for RSA-PSS signed gift codes
 * Uses the Java security API for SHA256withRSA/PSS verification
 */
object SignatureValidator {

    private var developerPublicKey: PublicKey? = null

    /**
     * Load the developer's public key from raw resources
     */
    fun loadDeveloperPublicKey(context: Context): Boolean {
        return try {
            val inputStream = context.resources.openRawResource(
                context.resources.getIdentifier("developer_public_key", "raw", context.packageName)
            )
            val keyBytes = inputStream.bufferedReader().use { it.readText() }
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")
                .replace("\r", "")
                .trim()
            
            val decoded = Base64.decode(keyBytes, Base64.DEFAULT)
            val spec = X509EncodedKeySpec(decoded)
            val keyFactory = KeyFactory.getInstance("RSA")
            developerPublicKey = keyFactory.generatePublic(spec)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Verify a signed gift code
     * @param data The raw data that was signed (typically "code=XXX&expiresAt=...&maxUses=...&resources=...")
     * @param signature The signature string in Base64
     * @return true if signature is valid
     */
    fun verifyGiftCodeSignature(data: String, signature: String): Boolean {
        val publicKey = developerPublicKey ?: return false
        
        return try {
            val sig = Signature.getInstance("SHA256withRSA/PSS")
            sig.initVerify(publicKey)
            sig.update(data.toByteArray())
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            sig.verify(signatureBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Verify signature for a specific gift code
     */
    fun verifyGiftCodeSignature(
        code: String,
        resources: String,
        expiresAt: String?,
        maxUses: Int?,
        signature: String
    ): Boolean {
        val data = "code=$code&expiresAt=$expiresAt&maxUses=$maxUses&resources=$resources"
        return verifyGiftCodeSignature(data, signature)
    }
}
