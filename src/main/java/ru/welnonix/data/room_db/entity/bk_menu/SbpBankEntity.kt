/*
 * Immutable Room row for a bank keyed by id. As a data class, it compares by all five fields.
 */
package ru.welnonix.data.room_db.entity.bk_menu

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sbp_bank")
data class SbpBankEntity(
    @PrimaryKey
    val id: Long,
    val bankName: String,
    val bankLogoUrl: String,
    val ordinalNumber: Int,
    val schema: String
)
