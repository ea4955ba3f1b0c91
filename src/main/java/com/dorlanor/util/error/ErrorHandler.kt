/*
 * Maps exceptions to fixed Chinese messages for users and logs them through Timber at a level
 * chosen by exception type. The message lookup and the logging are separate methods with their own
 * case lists, so one exception type can fall into different groups in each. handle runs the
 * logging first and then the lookup. getDetailedMessage adds the message of the exception's cause
 * to the lookup's result.
 */
package com.dorlanor.util.error

import com.dorlanor.domain.exception.ResourceException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * 错误处理器
 * 统一处理异常并转换为用户友好的消息
 */
@Singleton
class ErrorHandler @Inject constructor() {
    
    /**
     * 将异常转换为用户友好的错误消息
     */
    fun getUserMessage(e: Throwable): String {
        // The branches are checked in order and the first type match wins, so a subclass is caught
        // by any earlier branch it matches. For example, NumberFormatException extends
        // IllegalArgumentException and so gets the "参数错误" message.
        return when (e) {
            // 资源相关异常
            is ResourceException.ResourceNotFoundException -> {
                "找不到资源数据"
            }
            is ResourceException.InvalidResourceAmountException -> {
                "资源数量无效"
            }
            is ResourceException.StorageCapacityExceededException -> {
                "资源数量超过存储上限"
            }
            is ResourceException.InsufficientResourcesException -> {
                "资源不足，无法完成操作"
            }
            
            // 建筑相关异常
            is ResourceException.BuildingOperationException -> {
                "建筑操作失败"
            }
            
            // 离线计算异常
            is ResourceException.OfflineCalculationException -> {
                "离线计算失败"
            }
            
            // 导入导出异常
            is ResourceException.ImportExportException -> {
                "导入/导出操作失败"
            }
            
            // IO异常
            is IOException -> {
                "文件读写失败"
            }
            
            // 安全异常
            is SecurityException -> {
                "安全验证失败"
            }
            
            // 参数异常
            is IllegalArgumentException -> {
                "参数错误"
            }
            
            // 状态异常
            is IllegalStateException -> {
                "状态错误"
            }
            
            // 其他异常
            else -> {
                // Only unmatched types are logged here. Matched types produce their message with
                // no log entry.
                Timber.w(e, "Unknown exception type: ${e::class.java.simpleName}")
                "操作失败，请稍后重试"
            }
        }
    }
    
    /**
     * 获取详细错误信息（包含原因）
     */
    fun getDetailedMessage(e: Throwable): String {
        // Unknown exception types are also logged as a warning by this call.
        val userMessage = getUserMessage(e)
        // This reads the cause's message, not the message of e itself. It is null when there is no
        // cause or when the cause has no message.
        val cause = e.cause?.message
        
        // For example, an IOException whose cause has the message "disk full" gives "文件读写失败 (原因:
        // disk full)".
        return if (cause != null) {
            "$userMessage (原因: $cause)"
        } else {
            // When there is no cause message, the result equals getUserMessage(e).
            userMessage
        }
    }
    
    /**
     * 记录错误日志
     */
    fun logError(e: Throwable, context: String = "") {
        // The levels follow these groups: the four amount and lookup exceptions log as warnings,
        // and everything else logs as an error. IllegalArgumentException and IllegalStateException
        // have no branch here, so they reach the "Unexpected error" case even though
        // getUserMessage gives them their own messages. With the default empty context, each log
        // line starts with ": ".
        when (e) {
            is ResourceException.ResourceNotFoundException,
            is ResourceException.InvalidResourceAmountException,
            is ResourceException.StorageCapacityExceededException,
            is ResourceException.InsufficientResourcesException -> {
                // 业务异常，记录警告
                Timber.w(e, "$context: ${e.message}")
            }
            
            is ResourceException.BuildingOperationException,
            is ResourceException.OfflineCalculationException,
            is ResourceException.ImportExportException -> {
                // 系统异常，记录错误
                Timber.e(e, "$context: ${e.message}")
            }
            
            is IOException,
            is SecurityException -> {
                // IO和安全异常，记录错误
                Timber.e(e, "$context: System error")
            }
            
            else -> {
                // 未知异常，记录错误
                Timber.e(e, "$context: Unexpected error")
            }
        }
    }
    
    /**
     * 处理错误并返回用户消息
     */
    fun handle(e: Throwable, context: String = ""): String {
        // Logging runs before the lookup. For an unmatched type this writes two entries: an error
        // from logError, then a warning from getUserMessage.
        logError(e, context)
        // The return value is only the short user message. The cause is not added, unlike
        // getDetailedMessage.
        return getUserMessage(e)
    }
}
