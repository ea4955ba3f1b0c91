/*
 * Holds three theme settings with defaults and moves them between two stores: SharedPreferences,
 * read by fromPreferences and written by saveToPreferences, and a string-keyed map for
 * rememberSaveable through saver. Both paths store the theme mode by its enum name and turn it
 * back through ThemeMode.fromString.
 */
package com.dorlanor.ui.theme

import android.content.SharedPreferences
import androidx.compose.runtime.saveable.Saver

/**
 * Configuration class for theme settings.
 */
data class ThemeConfiguration(
    val themeMode: ThemeMode = ThemeMode.WASTELAND,
    val enableCustomAnimations: Boolean = true,
    val highPerformanceMode: Boolean = false
) {
    companion object {
        /**
         * These preference keys differ from the map keys used by saver, so the two stored forms
         * are not interchangeable.
         */
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_ENABLE_ANIMATIONS = "enable_animations"
        private const val KEY_HIGH_PERFORMANCE_MODE = "high_performance_mode"

        /**
         * Uses the constructor defaults: WASTELAND mode, animations on, high performance off.
         */
        val DEFAULT = ThemeConfiguration()

        /**
         * Creates a ThemeConfiguration from SharedPreferences
         */
        fun fromPreferences(preferences: SharedPreferences): ThemeConfiguration {
            // With no stored mode the fallback is the name "WASTELAND", matching the constructor
            // default.
            val themeModeName = preferences.getString(KEY_THEME_MODE, "WASTELAND")
            // Missing booleans fall back to the same values as the constructor defaults.
            val enableAnimations = preferences.getBoolean(KEY_ENABLE_ANIMATIONS, true)
            val highPerformanceMode = preferences.getBoolean(KEY_HIGH_PERFORMANCE_MODE, false)

            return ThemeConfiguration(
                themeMode = ThemeMode.fromString(themeModeName),
                enableCustomAnimations = enableAnimations,
                highPerformanceMode = highPerformanceMode
            )
        }

        /**
         * Saver for rememberSaveable
         */
        val saver = Saver<ThemeConfiguration, Map<String, Any>>(
            save = { config ->
                mapOf<String, Any>(
                    "themeMode" to config.themeMode.name,
                    "enableAnimations" to config.enableCustomAnimations,
                    "highPerformance" to config.highPerformanceMode
                )
            },
            restore = { map ->
                val themeMode = ThemeMode.fromString(map["themeMode"] as? String)
                val enableAnimations = map["enableAnimations"] as? Boolean ?: true
                val highPerformance = map["highPerformance"] as? Boolean ?: false

                ThemeConfiguration(
                    themeMode = themeMode,
                    enableCustomAnimations = enableAnimations,
                    highPerformanceMode = highPerformance
                )
            }
        )
    }

    /**
     * Saves this configuration to SharedPreferences
     */
    fun saveToPreferences(editor: SharedPreferences.Editor) {
        editor.putString(KEY_THEME_MODE, themeMode.name)
        editor.putBoolean(KEY_ENABLE_ANIMATIONS, enableCustomAnimations)
        editor.putBoolean(KEY_HIGH_PERFORMANCE_MODE, highPerformanceMode)
        // The editor is applied here, so callers only supply it; apply() updates the in-memory
        // preferences at once and writes to disk in the background without reporting failure.
        editor.apply()
    }
}
