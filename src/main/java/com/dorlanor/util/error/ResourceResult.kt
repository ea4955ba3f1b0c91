/*
 * Holds the outcome of an operation as either a Success carrying a value or an Error carrying an
 * ErrorInfo. Error extends ResourceResult<Nothing>, and T is declared out. Because of that, map,
 * flatMap and getOrElse can return an Error unchanged as a result of any other type. onSuccess and
 * onError run side effects and return the same instance, so calls can be chained. The catch helper
 * turns exceptions thrown by a block into an Error, taking the user message from ErrorHandler.
 */
package com.dorlanor.util.error

/**
 * 资源操作结果
 * 用于统一处理资源相关操作的成功和失败
 */
sealed class ResourceResult<out T> {
    /**
     * 操作成功
     */
    data class Success<T>(val value: T) : ResourceResult<T>()
    
    /**
     * 操作失败
     */
    data class Error(val error: ErrorInfo) : ResourceResult<Nothing>()
    
    /**
     * 是否成功
     */
    val isSuccess: Boolean
        get() = this is Success
    
    /**
     * 是否失败
     */
    val isError: Boolean
        get() = this is Error
    
    /**
     * 获取成功值，如果失败则返回null
     */
    fun getOrNull(): T? {
        return when (this) {
            is Success -> value
            is Error -> null
        }
    }
    
    /**
     * 获取成功值，如果失败则抛出异常
     */
    fun getOrThrow(): T {
        // The thrown RuntimeException carries the user message, not the technical one. Its cause
        // is null when the Error was built without one.
        return when (this) {
            is Success -> value
            is Error -> throw RuntimeException(error.userMessage, error.cause)
        }
    }
    
    /**
     * 映射成功值
     */
    inline fun <R> map(transform: (T) -> R): ResourceResult<R> {
        // The Error branch returns this instance, and transform is never called.
        return when (this) {
            is Success -> Success(transform(value))
            is Error -> this
        }
    }
    
    /**
     * 扁平映射
     */
    inline fun <R> flatMap(transform: (T) -> ResourceResult<R>): ResourceResult<R> {
        // transform decides the outcome on success, so it can turn a Success into an Error.
        return when (this) {
            is Success -> transform(value)
            is Error -> this
        }
    }
    
    /**
     * 成功时执行操作
     */
    inline fun onSuccess(action: (T) -> Unit): ResourceResult<T> {
        if (this is Success) {
            action(value)
        }
        // The same instance is returned whether or not action ran.
        return this
    }
    
    /**
     * 失败时执行操作
     */
    inline fun onError(action: (ErrorInfo) -> Unit): ResourceResult<T> {
        if (this is Error) {
            action(error)
        }
        return this
    }
    
    companion object {
        /**
         * 创建成功结果
         */
        fun <T> success(value: T): ResourceResult<T> = Success(value)
        
        /**
         * 创建失败结果，未给出技术信息时沿用用户消息
         */
        fun <T> error(
            userMessage: String,
            technicalMessage: String? = null,
            cause: Throwable? = null
        ): ResourceResult<T> = Error(ErrorInfo(userMessage, technicalMessage ?: userMessage, cause))
        
        /**
         * 从可能抛出异常的操作创建结果
         */
        inline fun <T> `catch`(block: () -> ResourceResult<T>): ResourceResult<T> {
            // Only Exception subclasses are caught, so Throwable types such as OutOfMemoryError
            // still propagate. A block that returns an Error without throwing passes through
            // unchanged.
            return try {
                block()
            } catch (e: Exception) {
                // A new ErrorHandler is built on each failure rather than injected. Exceptions it
                // does not recognise still get a warning logged.
                Error(ErrorInfo(
                    userMessage = ErrorHandler().getUserMessage(e),
                    technicalMessage = e.message ?: "Unknown error",
                    cause = e
                ))
            }
        }
    }
}
