/*
 * Building exception with default text; toUserMessage returns fixed wording instead.
 */
package com.dorlanor.util.exception

class BuildingNotFoundException(
    message: String = "建筑不存在"
) : BuildingException(message)
