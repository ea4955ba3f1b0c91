/*
 * Technology exception whose message toUserMessage passes through to users.
 */
package com.dorlanor.util.exception

class PrerequisitesNotMetException(message: String) : TechnologyException(message)
