/*
 * Caches one gem balance per account along with the time it was written, and treats that balance
 * as stale 30 seconds after the write. Every method builds its keys by putting the account id in
 * front of a fixed suffix, so all of them read and write the same pair of entries for an account.
 * The store opens on first use. It tries an encrypted file first and falls back to a plain private
 * file with the same name if creating the encrypted one throws. Each public method runs on the IO
 * dispatcher and catches exceptions, logging them and returning null, false or nothing instead.
 */
package com.dorlanor.data.local

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 宝石偏好设置存储
 * 使用加密SharedPreferences保存宝石相关数据
 */
@Singleton
class GemPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val PREFS_NAME = "gem_prefs"
        private const val KEY_GEM_BALANCE = "gem_balance"
        private const val KEY_LAST_UPDATE = "gem_last_update"
        
        /**
         * A balance written at t=0 is still returned at t=30000 ms and rejected from t=30001 ms.
         */
        private const val CACHE_VALIDITY_MS = 30 * 1000L
    }

    /**
     * Chosen once per singleton: if encrypted creation throws, the plain file stays in use for the
     * rest of the instance's life.
     */
    private val encryptedPrefs by lazy {
        try {
            val masterKey = androidx.security.crypto.MasterKey.Builder(context)
                .setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM)
                .build()
            
            androidx.security.crypto.EncryptedSharedPreferences.create(
                context,
                PREFS_NAME,
                masterKey,
                androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            Timber.e(e, "创建加密SharedPreferences失败，使用普通SharedPreferences")
            // 回退到普通SharedPreferences
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * 获取缓存的宝石余额
     * @param accountId 用户账户ID
     * @return 缓存的宝石余额，如果缓存不存在或已过期则返回null
     */
    suspend fun getCachedBalance(accountId: String): Long? = withContext(Dispatchers.IO) {
        try {
            // A default of 0 makes a missing timestamp look very old, so an account with no
            // entries fails this age test before the balance is read.
            val lastUpdate = encryptedPrefs.getLong("${accountId}_$KEY_LAST_UPDATE", 0)
            if (System.currentTimeMillis() - lastUpdate > CACHE_VALIDITY_MS) {
                Timber.d("宝石余额缓存已过期：accountId=$accountId")
                return@withContext null
            }
            
            // The -1 default separates a missing balance from a stored zero. Any negative stored
            // balance is also reported as absent.
            val balance = encryptedPrefs.getLong("${accountId}_$KEY_GEM_BALANCE", -1L)
            if (balance < 0) {
                Timber.d("宝石余额缓存不存在：accountId=$accountId")
                return@withContext null
            }
            
            Timber.d("读取宝石余额缓存：accountId=$accountId, balance=$balance")
            balance
        } catch (e: Exception) {
            Timber.e(e, "读取宝石余额缓存失败：accountId=$accountId")
            null
        }
    }

    /**
     * 更新缓存的宝石余额
     * @param accountId 用户账户ID
     * @param balance 新的宝石余额
     */
    suspend fun updateCachedBalance(accountId: String, balance: Long) {
        withContext(Dispatchers.IO) {
            try {
                // Both values go through one editor, so the balance and its timestamp are
                // committed together. apply updates memory immediately and writes to disk in the
                // background.
                encryptedPrefs.edit()
                    .putLong("${accountId}_$KEY_GEM_BALANCE", balance)
                    .putLong("${accountId}_$KEY_LAST_UPDATE", System.currentTimeMillis())
                    .apply()
                Timber.d("更新宝石余额缓存：accountId=$accountId, balance=$balance")
            } catch (e: Exception) {
                Timber.e(e, "更新宝石余额缓存失败：accountId=$accountId, balance=$balance")
            }
        }
    }

    /**
     * 清除指定账户的宝石余额缓存
     * @param accountId 用户账户ID
     */
    suspend fun clearCachedBalance(accountId: String) {
        withContext(Dispatchers.IO) {
            try {
                // Both keys are removed together, so neither a balance without a timestamp nor a
                // timestamp without a balance is left behind.
                encryptedPrefs.edit()
                    .remove("${accountId}_$KEY_GEM_BALANCE")
                    .remove("${accountId}_$KEY_LAST_UPDATE")
                    .apply()
                Timber.d("清除宝石余额缓存：accountId=$accountId")
            } catch (e: Exception) {
                Timber.e(e, "清除宝石余额缓存失败：accountId=$accountId")
            }
        }
    }
    
    /**
     * 清除所有宝石余额缓存
     */
    suspend fun clearAllCache() {
        withContext(Dispatchers.IO) {
            try {
                // clear removes every entry in this file for all accounts, not only the keys of
                // one account.
                encryptedPrefs.edit().clear().apply()
                Timber.d("清除所有宝石余额缓存")
            } catch (e: Exception) {
                Timber.e(e, "清除所有宝石余额缓存失败")
            }
        }
    }

    /**
     * 检查缓存是否有效
     * @param accountId 用户账户ID
     * @return 缓存是否有效
     */
    suspend fun isCacheValid(accountId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val lastUpdate = encryptedPrefs.getLong("${accountId}_$KEY_LAST_UPDATE", 0)
            val currentTime = System.currentTimeMillis()
            val hasBalance = encryptedPrefs.contains("${accountId}_$KEY_GEM_BALANCE")
            // This checks that the balance key exists rather than that the value is non-negative.
            // A stored negative balance therefore counts as valid here even though
            // getCachedBalance returns null for it. An age of exactly 30000 ms is still valid,
            // which matches the > test there.
            val isValid = hasBalance && currentTime - lastUpdate <= CACHE_VALIDITY_MS
            isValid
        } catch (e: Exception) {
            Timber.e(e, "检查宝石余额缓存有效性失败：accountId=$accountId")
            false
        }
    }
}
