package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Gem transaction entity for recording gem transaction history.
 * Stores transaction events for gem earning and spending operations.
 *
 * @property id Primary key (UUID)
 * @property accountId Player account ID
 * @property type Transaction type (EARNED or SPENT)
 * @property amount Amount of gems in this transaction (always positive)
 * @property source Source or reason for the transaction
 * @property referenceId Reference ID for related operations
 * @property timestamp Transaction timestamp in milliseconds
 */
@Entity(
    tableName = "gem_transactions",
    foreignKeys = [
        ForeignKey(
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["account_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("account_id", "timestamp"), Index("type", "timestamp")]
)
data class GemTransactionEntity(
    @PrimaryKey
    val id: String,  // UUID

    @ColumnInfo(name = "account_id")
    val accountId: String,

    val type: String,  // "EARNED" or "SPENT"

    val amount: Long,  // Always positive

    val source: String,  // Source enum name

    @ColumnInfo(name = "reference_id")
    val referenceId: String?,  // Reference to related operation

    val timestamp: Long  // Milliseconds
) {
    /**
     * Transaction type enum.
     */
    enum class TransactionType {
        /**
         * Stored in the type column by name(), and isValid compares against these names, so
         * renaming one makes existing rows invalid.
         */
        EARNED,
        SPENT
    }

    /**
     * Transaction source enum representing all possible gem sources/reasons.
     */
    enum class TransactionSource {
        /**
         * Stored in the source column by name(); renaming a constant leaves existing rows holding
         * a string no constant matches.
         */
        TREASURE_CHEST,      // Opening treasure chest
        INSTANT_COMPLETE,    // Instant completion of building/research/training
        INITIAL_GRANT,       // Initial gem grant for new account
        ADMIN_ADJUSTMENT     // Administrative adjustment
    }

    companion object {
        /**
         * Factory method to create a gem transaction entity.
         *
         * @param accountId Player account ID
         * @param type Transaction type (EARNED or SPENT)
         * @param amount Amount of gems in this transaction (always positive)
         * @param source Source or reason for the transaction
         * @param referenceId Optional reference ID for related operations
         * @return New GemTransactionEntity with generated UUID and current timestamp
         */
        fun create(
            accountId: String,
            type: TransactionType,
            amount: Long,
            source: TransactionSource,
            referenceId: String? = null
        ): GemTransactionEntity {
            // The amount is not checked here, so a zero or negative value yields an entity that
            // isValid rejects.
            return GemTransactionEntity(
                id = UUID.randomUUID().toString(),
                accountId = accountId,
                type = type.name,
                amount = amount,
                source = source.name,
                referenceId = referenceId,
                timestamp = System.currentTimeMillis()
            )
        }
    }

    /**
     * Validate the integrity of this gem transaction entity.
     *
     * @return true if the entity is valid, false otherwise
     */
    fun isValid(): Boolean {
        // Only amount, timestamp and type are checked; accountId, source and referenceId may hold
        // any string.
        return amount > 0 &&  // Amount must be positive
                timestamp > 0 &&  // Timestamp must be positive
                (type == TransactionType.EARNED.name || type == TransactionType.SPENT.name)  // Type must be valid
    }
}
