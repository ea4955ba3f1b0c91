/*
 * Converts each exception family into Chinese text for the user. Some subtypes always yield a
 * fixed string and ignore their own message. Others return their own message, with a fixed
 * fallback when it is null. The else branch puts a family prefix before the message.
 */
package com.dorlanor.util.exception

/**
 * For example, BuildingLimitException("X") yields "X", while BuildingNotFoundException("X") still
 * yields its fixed text.
 */
fun BuildingException.toUserMessage(): String = when (this) {
    is BuildingNotFoundException -> "建筑不存在"
    is BuildingLimitException -> message ?: "建筑数量已达上限"
    is LevelCapException -> "建筑已达到最大等级，无法继续升级"
    is InvalidBuildStatusException -> message ?: "建筑状态不允许此操作"
    else -> "建筑操作失败：${message ?: "未知错误"}"
}

fun LaborException.toUserMessage(): String = when (this) {
    is InsufficientLaborException -> "可用劳动力不足"
    is InvalidLaborCountException -> "劳动力数量无效"
    else -> "劳动力分配失败：${message ?: "未知错误"}"
}

fun ResourceException.toUserMessage(): String = when (this) {
    is InsufficientResourceException -> message ?: "资源不足"
    else -> "资源不足：${message ?: "未知错误"}"
}

fun TechnologyException.toUserMessage(): String = when (this) {
    is TechnologyNotFoundException -> "科技不存在"
    is ResearchLimitException -> message ?: "同时研究的科技数量已达上限"
    is PrerequisitesNotMetException -> message ?: "前置条件未满足"
    is InvalidResearchStatusException -> message ?: "科技状态不允许此操作"
    else -> "科技操作失败：${message ?: "未知错误"}"
}
