/*
 * Room row in bk_payments that stores a payment record as a JSON string, labelled by service and a
 * unique key and owned by user_id.
 */
package ru.welnonix.data.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "bk_payments",
)
class PaymentDbEntity {

    /**
     * While the id is left at 0, Room treats it as unset and generates a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "user_id")
    var userId: Long = 0

    @ColumnInfo(name = "unique")
    var unique: String = ""

    @ColumnInfo(name = "service")
    var service: String = ""

    @ColumnInfo(name = "json")
    var json: String = "{}"
}
