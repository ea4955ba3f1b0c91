package com.dorlanor.ui.social.report

import androidx.navigation.NavController
import kotlin.jvm.functions.Function0

/**
 * Goes up one level. The Boolean that navigateUp returns is ignored.
 */
internal class IconNavigateUpAction(
    private val navController: NavController,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
