/*
 * Labor exception; toUserMessage shows fixed text, never this message.
 */
package com.dorlanor.util.exception

class InsufficientLaborException(message: String) : LaborException(message)
