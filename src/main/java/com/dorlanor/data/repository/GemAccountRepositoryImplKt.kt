/*
 * Converts gem accounts and gem transactions between the domain models and the storage entities,
 * in both directions. Account fields copy across one to one. Transaction type and source are
 * stored as their enum constant names and read back with valueOf. Because of this, renaming or
 * removing a domain constant stops stored rows that use the old name from loading.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.GemAccountEntity
import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemAccount
import com.dorlanor.domain.model.GemTransaction

/**
 * Maps each domain source constant to the entity constant of the same name. The when is
 * exhaustive, so adding a domain constant will not compile until a branch is added here.
 */
internal fun GemTransaction.TransactionSource.toEntitySource(): GemTransactionEntity.TransactionSource = when (this) {
    GemTransaction.TransactionSource.TREASURE_CHEST -> GemTransactionEntity.TransactionSource.TREASURE_CHEST
    GemTransaction.TransactionSource.INSTANT_COMPLETE -> GemTransactionEntity.TransactionSource.INSTANT_COMPLETE
    GemTransaction.TransactionSource.INITIAL_GRANT -> GemTransactionEntity.TransactionSource.INITIAL_GRANT
    GemTransaction.TransactionSource.ADMIN_ADJUSTMENT -> GemTransactionEntity.TransactionSource.ADMIN_ADJUSTMENT
}

internal fun GemAccountEntity.toDomainModel(): GemAccount = GemAccount(
    accountId = accountId,
    balance = balance,
    totalEarned = totalEarned,
    totalSpent = totalSpent,
    createdAt = createdAt,
    updatedAt = updatedAt,
)

internal fun GemAccount.toEntity(): GemAccountEntity = GemAccountEntity(
    accountId = accountId,
    balance = balance,
    totalEarned = totalEarned,
    totalSpent = totalSpent,
    createdAt = createdAt,
    updatedAt = updatedAt,
)

/**
 * valueOf throws IllegalArgumentException when a stored type or source string matches no constant.
 * For example, a stored source "REFUND" would throw here.
 */
internal fun GemTransactionEntity.toDomainModel(): GemTransaction = GemTransaction(
    id = id,
    accountId = accountId,
    type = GemTransaction.TransactionType.valueOf(type),
    amount = amount,
    source = GemTransaction.TransactionSource.valueOf(source),
    referenceId = referenceId,
    timestamp = timestamp,
)

/**
 * Stores the enum constants by name, which is the form that valueOf in the conversion above reads
 * back.
 */
internal fun GemTransaction.toEntity(): GemTransactionEntity = GemTransactionEntity(
    id = id,
    accountId = accountId,
    type = type.name,
    amount = amount,
    source = source.name,
    referenceId = referenceId,
    timestamp = timestamp,
)
