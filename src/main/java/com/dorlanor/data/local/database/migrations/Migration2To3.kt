/*
 * Room migration declared for schema versions 9 to 10 that creates the imported_cards table and a
 * unique index over account_id and card_account_id.
 */
package com.dorlanor.data.local.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val Migration2To3 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE imported_cards (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                account_id TEXT NOT NULL,
                card_account_id TEXT NOT NULL,
                territory_name TEXT NOT NULL,
                level INTEGER NOT NULL,
                population INTEGER NOT NULL,
                resources TEXT NOT NULL,
                created_at TEXT NOT NULL,
                imported_at INTEGER NOT NULL
            )
        """)

        // The unique pair allows each card_account_id only once per account_id, so a plain insert
        // repeating both values fails.
        database.execSQL("""
            CREATE UNIQUE INDEX index_imported_cards_account_card
            ON imported_cards(account_id, card_account_id)
        """)
    }
}
