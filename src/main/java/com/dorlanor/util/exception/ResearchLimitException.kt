/*
 * Technology exception whose own message becomes the user-facing text.
 */
package com.dorlanor.util.exception

class ResearchLimitException(message: String) : TechnologyException(message)
