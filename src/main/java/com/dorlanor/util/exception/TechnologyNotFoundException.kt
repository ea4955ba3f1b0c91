/*
 * Technology exception with default text; toUserMessage returns fixed wording instead.
 */
package com.dorlanor.util.exception

class TechnologyNotFoundException(
    message: String = "科技不存在"
) : TechnologyException(message)
