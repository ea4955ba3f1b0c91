package com.dorlanor.data.local.preferences

import android.content.Context
import android.content.SharedPreferences

import com.dorlanor.ui.theme.ThemeConfiguration
import com.dorlanor.ui.theme.ThemeMode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Theme preferences for managing application theme settings.
 * 
 * This class provides persistent storage for theme preferences using SharedPreferences.
 * It ensures that theme changes are persisted across app restarts.
 * 
 * Key features:
 * - Persistent theme mode storage
 * - Default to WASTELAND theme
 * - Reactive Flow-based theme configuration updates
 * - Thread-safe singleton access via getInstance
 */
class ThemePreferences(context: Context) {
    
    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )
    
    /**
     * Seeded once from storage at construction; afterwards observers only see changes made through
     * this class's setters.
     */
    private val _themeConfig = MutableStateFlow(
        ThemeConfiguration.fromPreferences(preferences)
    )
    
    /**
     * Flow of theme configuration changes.
     */
    val themeConfig: StateFlow<ThemeConfiguration> = _themeConfig.asStateFlow()
    
    /**
     * Gets the current theme mode.
     * 
     * @return The currently selected theme mode, defaulting to WASTELAND
     */
    fun getThemeMode(): ThemeMode {
        val modeName = preferences.getString(KEY_THEME_MODE, ThemeMode.WASTELAND.name)
        // getString is declared nullable, so the elvis keeps WASTELAND as the fallback name.
        return ThemeMode.fromString(modeName ?: ThemeMode.WASTELAND.name)
    }
    
    /**
     * Sets the current theme mode and persists it.
     * 
     * @param mode The theme mode to set
     */
    fun setThemeMode(mode: ThemeMode) {
        // apply() updates the in-memory store at once and writes to disk in the background, so
        // getThemeMode() sees the new mode immediately.
        preferences.edit()
            .putString(KEY_THEME_MODE, mode.name)
            .apply()
        
        // Update the flow to notify observers
        _themeConfig.value = _themeConfig.value.copy(themeMode = mode)
    }
    
    /**
     * Checks if custom animations are enabled.
     * 
     * @return true if custom animations should be used
     */
    fun areCustomAnimationsEnabled(): Boolean {
        // Animations default to on when the key has never been written.
        return preferences.getBoolean(KEY_ENABLE_ANIMATIONS, true)
    }
    
    /**
     * Sets whether custom animations are enabled.
     * 
     * @param enabled true to enable custom animations
     */
    fun setCustomAnimationsEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(KEY_ENABLE_ANIMATIONS, enabled)
            .apply()
        
        // Update the flow to notify observers
        _themeConfig.value = _themeConfig.value.copy(enableCustomAnimations = enabled)
    }
    
    /**
     * Checks if high performance mode is enabled.
     * 
     * @return true if high performance mode is enabled
     */
    fun isHighPerformanceMode(): Boolean {
        // High performance mode defaults to off when never set.
        return preferences.getBoolean(KEY_HIGH_PERFORMANCE_MODE, false)
    }
    
    /**
     * Sets whether high performance mode is enabled.
     * 
     * @param enabled true to enable high performance mode
     */
    fun setHighPerformanceMode(enabled: Boolean) {
        preferences.edit()
            .putBoolean(KEY_HIGH_PERFORMANCE_MODE, enabled)
            .apply()
        
        // Update the flow to notify observers
        _themeConfig.value = _themeConfig.value.copy(highPerformanceMode = enabled)
    }
    
    /**
     * Gets the complete theme configuration.
     * 
     * @return The current theme configuration
     */
    fun getThemeConfiguration(): ThemeConfiguration {
        // Reads storage directly rather than the flow's current value.
        return ThemeConfiguration.fromPreferences(preferences)
    }
    
    /**
     * Saves the complete theme configuration.
     * 
     * @param config The theme configuration to save
     */
    fun saveThemeConfiguration(config: ThemeConfiguration) {
        val editor = preferences.edit()
        config.saveToPreferences(editor)
        
        // Update the flow to notify observers
        _themeConfig.value = config
    }
    
    /**
     * Resets all theme preferences to defaults.
     */
    fun resetToDefault() {
        // Routed through saveThemeConfiguration so observers of themeConfig are notified too.
        saveThemeConfiguration(ThemeConfiguration.DEFAULT)
    }
    
    companion object {
        /**
         * Stored values are looked up under these names; renaming one makes existing saved
         * settings fall back to defaults.
         */
        private const val PREFS_NAME = "theme_preferences"
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_ENABLE_ANIMATIONS = "enable_animations"
        private const val KEY_HIGH_PERFORMANCE_MODE = "high_performance_mode"
        
        /**
         * Volatile lets the unsynchronized first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: ThemePreferences? = null
        
        /**
         * Gets the singleton instance of ThemePreferences.
         * 
         * @param context Context whose application context backs the SharedPreferences
         * @return The singleton instance
         */
        fun getInstance(context: Context): ThemePreferences {
            return instance ?: synchronized(this) {
                // Checked again under the lock so only one instance is created; the application
                // context keeps the singleton from holding an Activity.
                instance ?: ThemePreferences(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
