/*
 * Singleton action that does nothing, for callbacks needing no behavior.
 */
package com.dorlanor.ui.settings

import kotlin.jvm.internal.Lambda

private object SettingsEmptyAction2 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
