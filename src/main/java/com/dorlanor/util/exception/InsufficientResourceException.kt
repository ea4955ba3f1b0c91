/*
 * Resource exception whose message toUserMessage returns directly when present.
 */
package com.dorlanor.util.exception

class InsufficientResourceException(message: String) : ResourceException(message)
