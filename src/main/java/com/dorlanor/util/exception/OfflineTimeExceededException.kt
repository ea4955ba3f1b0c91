package com.dorlanor.util.exception

/**
 * 离线时间超过上限异常
 */
class OfflineTimeExceededException(message: String) : Exception(message)
