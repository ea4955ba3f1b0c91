/*
 * Decides when to remind the user about backups, keeping all state in the private
 * "backup_reminder" preferences: last backup time, backup count, a dismissed flag and the
 * first-use time. recordBackup updates time and count and clears the dismissal, shouldShowReminder
 * checks these against wall-clock time, and the status getters format them for display. Writes use
 * apply, so later reads from the same preferences see them at once.
 */
package com.dorlanor.util.backup

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

/**
 * 备份提醒管理器
 * 负责管理和触发备份提醒
 */
class BackupReminderManager(private val context: Context) {
    
    private val prefs: SharedPreferences = context.getSharedPreferences("backup_reminder", Context.MODE_PRIVATE)
    
    companion object {
        private const val KEY_LAST_BACKUP_TIME = "last_backup_time"
        private const val KEY_BACKUP_COUNT = "backup_count"
        private const val KEY_BACKUP_REMINDER_DISMISSED = "backup_reminder_dismissed"
        private const val KEY_FIRST_USE_TIME = "first_use_time"
        
        // 备份提醒间隔时间（天）
        private val REMINDER_INTERVAL = TimeUnit.DAYS.toMillis(7)
        
        // 备份提醒首次触发时间
        private val FIRST_REMINDER_DELAY = TimeUnit.DAYS.toMillis(3)
    }
    
    /**
     * 记录用户完成备份
     */
    fun recordBackup() {
        val currentTime = System.currentTimeMillis()
        // The count defaults to 0 when absent, so the first backup stores 1.
        val backupCount = prefs.getLong(KEY_BACKUP_COUNT, 0) + 1
        
        // Clearing the dismissed flag means each new backup turns reminders back on after the user
        // dismissed them.
        prefs.edit()
            .putLong(KEY_LAST_BACKUP_TIME, currentTime)
            .putLong(KEY_BACKUP_COUNT, backupCount)
            .putBoolean(KEY_BACKUP_REMINDER_DISMISSED, false)
            .apply()
    }
    
    /**
     * 判断是否应该显示备份提醒
     */
    fun shouldShowReminder(): Boolean {
        // 如果用户已经主动关闭了提醒，不再提示
        if (prefs.getBoolean(KEY_BACKUP_REMINDER_DISMISSED, false)) {
            return false
        }
        
        val lastBackupTime = prefs.getLong(KEY_LAST_BACKUP_TIME, 0)
        val backupCount = prefs.getLong(KEY_BACKUP_COUNT, 0)
        val currentTime = System.currentTimeMillis()
        
        // 首次提醒（从未备份过）
        if (backupCount == 0L) {
            // With no stored first-use time, the first call records now as first use, so this
            // check writes as a side effect and the 3-day delay counts from that call.
            var firstUseTime = prefs.getLong(KEY_FIRST_USE_TIME, 0)
            if (firstUseTime == 0L) {
                firstUseTime = currentTime
                prefs.edit().putLong(KEY_FIRST_USE_TIME, firstUseTime).apply()
            }
            if (currentTime - firstUseTime > FIRST_REMINDER_DELAY) {
                return true
            }
        }
        
        // 周期性提醒
        if (backupCount > 0 && currentTime - lastBackupTime > REMINDER_INTERVAL) {
            // After at least one backup, this reminds once more than 7 days have passed; a backup
            // 8 days ago returns true.
            return true
        }
        
        return false
    }
    
    /**
     * 用户关闭提醒
     */
    fun dismissReminder() {
        prefs.edit().putBoolean(KEY_BACKUP_REMINDER_DISMISSED, true).apply()
    }
    
    /**
     * 重置提醒状态
     */
    fun resetReminder() {
        prefs.edit().putBoolean(KEY_BACKUP_REMINDER_DISMISSED, false).apply()
    }
    
    /**
     * 获取上次备份时间
     */
    fun getLastBackupTime(): Long {
        return prefs.getLong(KEY_LAST_BACKUP_TIME, 0)
    }
    
    /**
     * 获取备份次数
     */
    fun getBackupCount(): Long {
        return prefs.getLong(KEY_BACKUP_COUNT, 0)
    }
    
    /**
     * 获取自上次备份以来的天数
     */
    fun getDaysSinceLastBackup(): Int {
        val lastBackupTime = getLastBackupTime()
        if (lastBackupTime == 0L) {
            return -1 // 从未备份
        }
        
        val diffMillis = System.currentTimeMillis() - lastBackupTime
        // Truncates to whole days, so 47 hours gives 1.
        return TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
    }
    
    /**
     * 获取备份状态信息
     */
    fun getBackupStatusInfo(): String {
        val daysSinceBackup = getDaysSinceLastBackup()
        val count = getBackupCount()
        
        val timeInfo = when {
            daysSinceBackup == -1 -> "从未备份"
            daysSinceBackup == 0 -> "今天已备份"
            daysSinceBackup == 1 -> "1天前备份"
            else -> "${daysSinceBackup}天前备份"
        }
        
        // A backup 3 days ago with 5 backups in all gives "3天前备份 (共5次)".
        return "$timeInfo (共${count}次)"
    }
}
