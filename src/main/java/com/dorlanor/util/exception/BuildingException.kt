package com.dorlanor.util.exception

/**
 * 建筑相关异常基类
 */
sealed class BuildingException(message: String) : Exception(message)
