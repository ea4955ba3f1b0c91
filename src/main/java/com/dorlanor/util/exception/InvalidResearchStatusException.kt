/*
 * Technology exception; toUserMessage shows its message when non-null.
 */
package com.dorlanor.util.exception

class InvalidResearchStatusException(message: String) : TechnologyException(message)
