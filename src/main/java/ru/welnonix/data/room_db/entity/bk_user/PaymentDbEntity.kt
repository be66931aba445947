/*
 * Room row for table bk_payments recording one payment: an order id, creation time, transaction
 * id, paid flag, amount and a text payload.
 */
package ru.welnonix.data.room_db.entity.bk_user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Column "unique" holds orderId, so this unique index keeps any two payment rows from sharing an
 * order id.
 */
@Entity(tableName = "bk_payments", indices = [Index("unique", unique = true) ])
class PaymentDbEntity {
    /**
     * With autoGenerate, the default 0 makes Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "unique")
    var orderId: String = ""

    @ColumnInfo(name = "created_at")
    var createdAt: Long = 0

    @ColumnInfo(name = "transaction_id")
    var transactionId: String = ""

    @ColumnInfo(name = "was_paid")
    var paid: Boolean = false

    var amount: Long = 0

    /**
     * Defaults to the text of an empty JSON object.
     */
    var payload: String = "{}"
}
