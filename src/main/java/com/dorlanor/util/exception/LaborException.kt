package com.dorlanor.util.exception

/**
 * 劳动力相关异常基类
 */
sealed class LaborException(message: String) : Exception(message)
