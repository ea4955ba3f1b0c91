/*
 * Returns the current session's account id, or null if none.
 */
package com.dorlanor

class CurrentAccountIdProvider(private val app: DorlaNorApp) : () -> String? {
    override fun invoke(): String? {
        return app.sessionRepository.getCurrentSession()?.userAccount?.id
    }
}
