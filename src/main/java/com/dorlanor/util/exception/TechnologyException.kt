package com.dorlanor.util.exception

/**
 * 科技相关异常基类
 */
sealed class TechnologyException(message: String) : Exception(message)
