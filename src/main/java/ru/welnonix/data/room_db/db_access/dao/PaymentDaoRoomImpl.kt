/*
 * Implements the payment DAO by hand with raw SQL over the open helper's writable database. db()
 * runs the CREATE statement once per instance, and IF NOT EXISTS turns any repeated run into a
 * no-op. Each write runs in its own transaction and closes its compiled statement; reads map every
 * column by name into a PaymentDbEntity.
 */
package ru.welnonix.data.room_db.db_access.dao

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.PaymentDbEntity

/**
 * [PaymentDao] over the bk_payments table of the given database. The table is created on first
 * use when the database does not have it.
 */
class PaymentDaoRoomImpl(private val openHelper: SupportSQLiteOpenHelper) : PaymentDao {

    /**
     * Per instance and not locked; it only saves repeating the creation statement.
     */
    @Volatile
    private var tableReady = false

    private fun db(): SupportSQLiteDatabase {
        val db = openHelper.writableDatabase
        if (!tableReady) {
            db.execSQL(CREATE_PAYMENTS)
            tableReady = true
        }
        return db
    }

    override fun findByUserId(userId: Long): List<PaymentDbEntity> =
        db().query(SELECT_BY_USER, arrayOf<Any?>(userId)).use { cursor ->
            val result = ArrayList<PaymentDbEntity>(cursor.count)
            while (cursor.moveToNext()) result.add(toEntity(cursor))
            result
        }

    /**
     * An id of 0 is stored as NULL, so the table assigns the next id.
     */
    override fun insert(entity: PaymentDbEntity) {
        // With INSERT OR REPLACE and nullif, id 0 becomes NULL and the table assigns the next id,
        // while id 5 replaces row 5 if it exists or creates it otherwise.
        val db = db()
        db.beginTransaction()
        try {
            db.compileStatement(INSERT).apply {
                bindLong(1, entity.id)
                bindString(2, entity.unique)
                bindLong(3, entity.userId)
                bindString(4, entity.service)
                bindString(5, entity.json)
            }.use { it.executeInsert() }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Defers the read to subscription; with no scheduler set here, it runs on the subscribing
     * thread.
     */
    override fun findByUserIdAsSingle(userId: Long): Single<List<PaymentDbEntity>> =
        Single.fromCallable { findByUserId(userId) }

    /**
     * Deletes by id only; the entity's other fields are not compared.
     */
    override fun delete(entity: PaymentDbEntity) {
        val db = db()
        db.beginTransaction()
        try {
            db.compileStatement(DELETE).apply { bindLong(1, entity.id) }.use { it.executeUpdateDelete() }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Looks every column up by name, so a result missing one throws IllegalArgumentException.
     */
    private fun toEntity(cursor: Cursor): PaymentDbEntity = with(cursor) {
        PaymentDbEntity().also {
            it.id = getLong(getColumnIndexOrThrow("id"))
            it.unique = getString(getColumnIndexOrThrow("unique"))
            it.userId = getLong(getColumnIndexOrThrow("user_id"))
            it.service = getString(getColumnIndexOrThrow("service"))
            it.json = getString(getColumnIndexOrThrow("json"))
        }
    }

    private companion object {
        /**
         * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row for a later NULL-id
         * insert.
         */
        const val CREATE_PAYMENTS = "CREATE TABLE IF NOT EXISTS `bk_payments` (" +
            "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "`unique` TEXT NOT NULL," +
            "`user_id` INTEGER NOT NULL," +
            "`service` TEXT NOT NULL," +
            "`json` TEXT NOT NULL)"
        const val SELECT_BY_USER = "SELECT * FROM bk_payments WHERE user_id=?"
        const val INSERT = "INSERT OR REPLACE INTO `bk_payments`(`id`,`unique`,`user_id`,`service`,`json`) " +
            "VALUES (nullif(?, 0),?,?,?,?)"
        const val DELETE = "DELETE FROM `bk_payments` WHERE `id` = ?"
    }
}
