/*
 * Stateless empty callback, one shared instance, for slots requiring an action.
 */
package com.dorlanor.ui.settings

import kotlin.jvm.internal.Lambda

private object SettingsEmptyAction3 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
