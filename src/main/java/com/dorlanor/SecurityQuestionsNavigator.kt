/*
 * Navigates to the security_questions route using the username argument as its path segment.
 */
package com.dorlanor

import androidx.navigation.NavHostController

class SecurityQuestionsNavigator(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(username: String) {
        navController.navigate("security_questions/${username}")
    }

}
