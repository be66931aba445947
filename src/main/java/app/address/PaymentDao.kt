package app.address

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_user.PaymentDbEntity

/**
 * Saved bank cards. A row keeps its owner in created_at, the selection flag in was_paid and the
 * last payment date in amount (see PaymentMapper).
 */
@Dao
interface PaymentDao {

    @Query("SELECT * FROM bk_payments WHERE created_at = :userId")
    fun getPaymentMethods(userId: Long): Single<List<PaymentDbEntity>>

    @Query("SELECT * FROM bk_payments WHERE id = :id")
    fun getPaymentMethod(id: Long): PaymentDbEntity?

    /**
     * REPLACE overwrites the card stored under the same id or unique code.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePaymentMethod(paymentMethod: PaymentDbEntity)

    @Query("DELETE FROM bk_payments WHERE `unique` = :uniqueCode")
    fun deletePaymentMethod(uniqueCode: String): Completable

    @Query("UPDATE bk_payments SET was_paid = 0 WHERE created_at = :userId")
    fun unselectAllCards(userId: Long): Completable

    /** Selects the card [id] of the user and unselects the others. */
    @Query("UPDATE bk_payments SET was_paid = (id = :id) WHERE created_at = :userId")
    fun setCardSelected(id: Long, userId: Long): Completable

    /** Selects the card with [uniqueCode] of the user and unselects the others. */
    @Query("UPDATE bk_payments SET was_paid = (`unique` = :uniqueCode) WHERE created_at = :userId")
    fun setCardSelectedByUniqueCode(uniqueCode: String, userId: Long)

    /** Emits the number of updated rows. */
    @Query("UPDATE bk_payments SET amount = :date WHERE id = :id AND created_at = :userId")
    fun setCardLastPayedDate(id: Long, date: Long, userId: Long): Maybe<Int>
}
