/*
 * Implements the card DAO by hand with raw SQL over the open helper's writable database. Every
 * call goes through db(), which runs the table and index creation once per instance. The IF NOT
 * EXISTS clauses make repeated runs do nothing, whether from two threads racing past the flag or
 * from a new instance. Reads map rows by column name and close the cursor; deletes run in their
 * own transaction.
 */
package ru.welnonix.data.room_db.db_access.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.welnonix.data.room_db.entity.BankCardEntity

/**
 * [BankCardDao] over the bank_card table of the given database. The table and its index are
 * created on first use when the database does not have them.
 */
class BankCardDaoRoomImpl(private val openHelper: SupportSQLiteOpenHelper) : BankCardDao {

    /**
     * Per instance and not locked, so it only saves repeating the creation statements.
     */
    @Volatile
    private var tableReady = false

    private fun db(): SupportSQLiteDatabase {
        val db = openHelper.writableDatabase
        if (!tableReady) {
            db.execSQL(CREATE_BANK_CARD)
            db.execSQL(CREATE_BANK_CARD_INDEX)
            tableReady = true
        }
        return db
    }

    /**
     * A result missing any of the three columns throws from getColumnIndexOrThrow.
     */
    override fun findByUserId(userId: Int): List<BankCardEntity> =
        db().query(SELECT_BY_USER, arrayOf<Any?>(userId)).use { cursor ->
            val result = ArrayList<BankCardEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    BankCardEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("card")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("user_id"))
                    )
                )
            }
            result
        }

    /**
     * Deletes by id only, ignoring the card's other fields, and returns 0 when no row has that id.
     */
    override fun delete(card: BankCardEntity): Int {
        val db = db()
        db.beginTransaction()
        try {
            // The compiled statement is closed by use once the delete has run, even if it throws.
            val deleted = db.compileStatement(DELETE).use { it.bindLong(1, card.id); it.executeUpdateDelete() }
            db.setTransactionSuccessful()
            return deleted
        } finally {
            db.endTransaction()
        }
    }

    private companion object {
        const val CREATE_BANK_CARD = "CREATE TABLE IF NOT EXISTS `bank_card` (" +
            "`id` INTEGER NOT NULL, `card` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        const val CREATE_BANK_CARD_INDEX = "CREATE INDEX IF NOT EXISTS `index_bank_card_id` ON `bank_card` (`id`)"
        const val SELECT_BY_USER = "SELECT * FROM bank_card WHERE user_id=?"
        const val DELETE = "DELETE FROM `bank_card` WHERE `id` = ?"
    }
}
