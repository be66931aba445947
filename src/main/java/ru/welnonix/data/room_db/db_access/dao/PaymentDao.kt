package ru.welnonix.data.room_db.db_access.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.PaymentDbEntity

/**
 * The saved payment methods of the bk_payments table, one JSON row per method and user.
 */
@Dao
interface PaymentDao {

    @Query("SELECT * FROM bk_payments WHERE user_id=:userId")
    fun findByUserId(userId: Long): List<PaymentDbEntity>

    /**
     * An id of 0 stores a new row; any other id replaces the row with that id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PaymentDbEntity)

    /**
     * Reads the table on each subscription.
     */
    @Query("SELECT * FROM bk_payments WHERE user_id=:userId")
    fun findByUserIdAsSingle(userId: Long): Single<List<PaymentDbEntity>>

    @Delete
    fun delete(entity: PaymentDbEntity)
}
