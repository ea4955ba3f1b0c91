/*
 * Shared stateless no-op callback for slots that require an action.
 */
package com.dorlanor.ui.settings

import kotlin.jvm.internal.Lambda

private object SettingsEmptyAction1 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
