/*
 * Labor exception; toUserMessage shows fixed text instead of its message.
 */
package com.dorlanor.util.exception

class InvalidLaborCountException(message: String) : LaborException(message)
