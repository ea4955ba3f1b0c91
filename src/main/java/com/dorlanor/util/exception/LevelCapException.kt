/*
 * Building exception with default text; toUserMessage returns fixed wording instead.
 */
package com.dorlanor.util.exception

class LevelCapException(
    message: String = "建筑已达到最大等级"
) : BuildingException(message)
