package com.dorlanor.util.exception

/**
 * 资源相关异常基类
 */
sealed class ResourceException(message: String) : Exception(message)
