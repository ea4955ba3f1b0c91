package com.dorlanor.data.local.entity

/**
 * OperationType constants stored in operation_logs.operationType.
 */
object OperationType {
    /**
     * Stored verbatim in operation_logs; changing a string leaves rows already written unmatched.
     */
    const val GIFT_CODE_REDEEM = "GIFT_CODE_REDEEM"
    const val INVITE_GENERATE  = "INVITE_GENERATE"
    const val GIFT_IMPORT      = "GIFT_IMPORT"
    const val TRADE_COMPLETE   = "TRADE_COMPLETE"
    const val CARD_VIEW        = "CARD_VIEW"
}
