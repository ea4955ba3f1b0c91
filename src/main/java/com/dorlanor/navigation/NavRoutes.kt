/*
 * Defines each navigation destination as a singleton object holding its route string. Most routes
 * are fixed strings. Two routes carry a path placeholder, and their createRoute helpers fill in a
 * real id using the same prefix, so the built path matches the registered pattern.
 */
package com.dorlanor.navigation

// Navigation route definitions
sealed class NavRoutes(val route: String) {
    object Welcome : NavRoutes("welcome")
    object Login : NavRoutes("login")
    object ImportGift : NavRoutes("import_gift")
    object GameHome : NavRoutes("game_home")
    object Building : NavRoutes("buildings")
    object Resource : NavRoutes("resource")

    object RedeemCode : NavRoutes("redeem_code")

    
    // Technology system routes
    object Technology : NavRoutes("technology")
    
    // Military system routes
    object MilitaryList : NavRoutes("military")
    
    // Settings system routes
    object Settings : NavRoutes("settings")
    
    // Social system routes
    object SocialHub : NavRoutes("social_hub")
    
    object CreateCard : NavRoutes("create_card")
    
    object ViewCard : NavRoutes("view_card")
    
    object CreateGift : NavRoutes("create_gift")
    
    // User management routes
    object Profile : NavRoutes("profile")
    object AccountList : NavRoutes("account_list")
    object CreateAccount : NavRoutes("create_account")
    object PasswordRecovery : NavRoutes("password_recovery")
    
    object ViewReport : NavRoutes("view_report")
    
    object Trade : NavRoutes("trade")

    object Invite : NavRoutes("invite")
    
    // Exploration system routes
    object Exploration : NavRoutes("exploration")
    /**
     * The route holds the literal {missionId} placeholder, so build navigation targets with
     * createRoute rather than route.
     */
    object ExplorationDetail : NavRoutes("exploration_detail/{missionId}") {
        fun createRoute(missionId: String): String {
            // This prefix must match the pattern above. For example, id 42 gives
            // exploration_detail/42.
            return "exploration_detail/$missionId"
        }
    }
    
    // Exploration reporting routes
    object ExplorationReportList : NavRoutes("exploration_report_list")
    /**
     * Like ExplorationDetail, this pattern and its createRoute must share the
     * exploration_report_detail/ prefix.
     */
    object ExplorationReportDetail : NavRoutes("exploration_report_detail/{reportId}") {
        fun createRoute(reportId: String): String {
            // For example, a reportId of r7 gives exploration_report_detail/r7.
            return "exploration_report_detail/$reportId"
        }
    }
    
}
