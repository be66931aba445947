package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity

/**
 * The menu promos of the restaurants.
 */
@Dao
interface PromoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(promo: List<PromoEntity>)

    /**
     * Removes every promo whose id is not in [ids].
     */
    @Query("DELETE FROM promo WHERE id NOT IN (:ids)")
    fun deleteObsoleteIds(ids: List<Long>)

    /**
     * Keeps only the promos of [ids] and stores [promoList] over them, in one transaction.
     */
    @Transaction
    fun updateFlags(ids: List<Long>, promoList: List<PromoEntity>) {
        deleteObsoleteIds(ids)
        insertAll(promoList)
    }

    @Query("SELECT * FROM promo")
    fun getPromos(): List<PromoEntity>
}
