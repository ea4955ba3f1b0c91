package com.dorlanor.domain.exception

/**
 * 资源异常基类
 */
sealed class ResourceException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * 资源不足异常
     */
    class InsufficientResourcesException(
        resourceType: String,
        required: Long,
        available: Long
    ) : ResourceException("$resourceType 不足: 需要=$required, 可用=$available")

    /**
     * 无效的资源数量
     */
    class InvalidResourceAmountException(
        reason: String
    ) : ResourceException("无效的资源数量: $reason")

    /**
     * 存储容量超出
     */
    class StorageCapacityExceededException(
        resourceType: String,
        currentAmount: Long,
        storageCap: Long
    ) : ResourceException("资源 $resourceType 超过存储上限: 当前=$currentAmount, 上限=$storageCap")

    /**
     * 资源未找到
     */
    class ResourceNotFoundException(
        resourceType: String,
        accountId: String
    ) : ResourceException("未找到账户 $accountId 的资源 $resourceType")

    /**
     * 建筑操作失败
     */
    class BuildingOperationException(
        buildingType: String,
        reason: String
    ) : ResourceException("建筑操作失败 $buildingType: $reason")

    /**
     * 离线计算失败
     */
    class OfflineCalculationException(
        reason: String,
        cause: Throwable? = null
    ) : ResourceException("离线计算失败: $reason", cause)

    /**
     * 导入/导出失败
     */
    class ImportExportException(
        operation: String,
        reason: String,
        cause: Throwable? = null
    ) : ResourceException("$operation 操作失败: $reason", cause)
}
