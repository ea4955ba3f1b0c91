/*
 * Stores one integer per account, a count of consecutive shortage hours, in an encrypted
 * preferences file under a fixed prefix followed by the account id. The methods run synchronously
 * on the caller's thread and let exceptions propagate.
 */
package com.dorlanor.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourceTrackingPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val PREFS_NAME = "resource_tracking_prefs"
        private const val KEY_SHORTAGE_HOURS = "consecutive_shortage_hours_"
    }

    /**
     * Built when the instance is constructed, so a failure here shows up at injection, before any
     * method is called.
     */
    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * The file itself opens on first access from any method.
     */
    private val prefs: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getConsecutiveShortageHours(accountId: String): Int {
        // An account that was never tracked, or was reset, reads as 0 hours.
        return prefs.getInt("$KEY_SHORTAGE_HOURS$accountId", 0)
    }

    fun setConsecutiveShortageHours(accountId: String, hours: Int) {
        prefs.edit().putInt("$KEY_SHORTAGE_HOURS$accountId", hours).apply()
    }

    fun resetShortageTracking(accountId: String) {
        prefs.edit().remove("$KEY_SHORTAGE_HOURS$accountId").apply()
    }

    /**
     * Removes the same key as resetShortageTracking, so after either call the next read returns 0.
     */
    fun clearAccountData(accountId: String) {
        prefs.edit().remove("$KEY_SHORTAGE_HOURS$accountId").apply()
    }
}
