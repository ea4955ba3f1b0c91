/*
 * Building exception whose own message toUserMessage shows users directly.
 */
package com.dorlanor.util.exception

class BuildingLimitException(message: String) : BuildingException(message)
