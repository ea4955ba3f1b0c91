package com.dorlanor.ui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * A state holder for managing theme configuration.
 */
class ThemeConfigurationState(
    initialConfig: ThemeConfiguration = ThemeConfiguration.DEFAULT
) {
    /**
     * Compose state, so reading config during composition recomposes when it changes.
     */
    private val configState = mutableStateOf(initialConfig)

    /**
     * Gets the current theme configuration.
     */
    val config: ThemeConfiguration
        get() = configState.value

    /**
     * Updates the theme configuration.
     */
    fun updateConfig(newConfig: ThemeConfiguration) {
        // The default policy compares structurally, so assigning an equal config notifies no
        // readers.
        configState.value = newConfig
    }

    /**
     * Updates just the theme mode.
     */
    fun updateThemeMode(mode: ThemeMode) {
        // copy keeps the other two fields unchanged.
        configState.value = config.copy(themeMode = mode)
    }

    /**
     * Toggles animations.
     */
    fun toggleAnimations() {
        configState.value = config.copy(
            enableCustomAnimations = !config.enableCustomAnimations
        )
    }

    /**
     * Toggles performance mode.
     */
    fun toggleHighPerformanceMode() {
        configState.value = config.copy(
            highPerformanceMode = !config.highPerformanceMode
        )
    }

    /**
     * Only the config is saved, through ThemeConfiguration.saver's map (a saveable value);
     * restoring builds a fresh holder around it.
     */
    companion object {
        /**
         * Saver for rememberSaveable
         */
        val saver = Saver<ThemeConfigurationState, Map<String, Any>>(
            save = { state -> with(ThemeConfiguration.saver) { save(state.config) } },
            restore = { map -> ThemeConfiguration.saver.restore(map)?.let { ThemeConfigurationState(it) } }
        )
    }
}
