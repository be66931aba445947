/*
 * Room row for the bank_card table, holding one encoded card string per id and tied to a user by
 * user_id; it is marked deprecated in favour of PaymentDbEntity.
 */
package ru.welnonix.data.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Deprecated("Не подходит под текущие требования. Миграция в: PaymentDbEntity\n  {@link PaymentDbEntity}")
@Entity(
    tableName = "bank_card",
    indices = [Index("id")]
)
class BankCardEntity (
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "card")
    val encodedCard: String,

    @ColumnInfo(name = "user_id")
    val userId: Int
) {
    override fun toString(): String {
        return "BankCardEntity{id=$id, encodedCard='$encodedCard'userId=$userId}"
    }
}
