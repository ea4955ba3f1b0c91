/*
 * Building exception whose message toUserMessage shows, with fallback text.
 */
package com.dorlanor.util.exception

class InvalidBuildStatusException(message: String) : BuildingException(message)
