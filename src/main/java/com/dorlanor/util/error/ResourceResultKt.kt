/*
 * Bridges Kotlin's Result into ResourceResult, and gives ResourceResult a getOrElse with a lazy
 * default.
 */
@file:JvmName("ResourceResultKt")

package com.dorlanor.util.error

/**
 * 扩展函数：将 Result 转换为 ResourceResult
 */
fun <T> Result<T>.toResourceResult(): ResourceResult<T> {
    return when {
        isSuccess -> ResourceResult.Success(getOrThrow())
        isFailure -> {
            // The double-bang is reached only in the failure branch, where exceptionOrNull returns
            // the failure.
            val exception = exceptionOrNull()!!
            ResourceResult.Error(ErrorInfo(
                userMessage = ErrorHandler().getUserMessage(exception),
                technicalMessage = exception.message ?: "Unknown error",
                cause = exception
            ))
        }
        else -> error("Result should be either success or failure")
    }
}

/**
 * 扩展函数：获取值或默认值
 */
inline fun <T> ResourceResult<T>.getOrElse(defaultValue: () -> T): T {
    // defaultValue is only called for an Error, so a costly default is never computed on success.
    return when (this) {
        is ResourceResult.Success -> value
        is ResourceResult.Error -> defaultValue()
    }
}
