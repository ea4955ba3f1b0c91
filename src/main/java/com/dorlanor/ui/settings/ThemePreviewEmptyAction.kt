/*
 * Defines a shared click callback that does nothing when it is invoked.
 */
package com.dorlanor.ui.settings

internal val themePreviewEmptyAction: () -> Unit = {}
