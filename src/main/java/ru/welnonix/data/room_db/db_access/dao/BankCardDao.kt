package ru.welnonix.data.room_db.db_access.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import ru.welnonix.data.room_db.entity.BankCardEntity

/**
 * The cards of the older bank_card table, read once to move them to bk_payments.
 */
@Dao
interface BankCardDao {

    @Query("SELECT * FROM bank_card WHERE user_id=:userId")
    fun findByUserId(userId: Int): List<BankCardEntity>

    /**
     * Returns the number of deleted rows.
     */
    @Delete
    fun delete(card: BankCardEntity): Int
}
