/*
 * Room DAO for the `dish` table. replaceAll clears the table and inserts the given list inside one
 * transaction, and insertAll replaces rows whose ids already exist. The lookups that join
 * dish_availability return only dishes that have an availability row. getDishById reads the table
 * directly, and the list queries return an RxJava Single.
 */
package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId

/**
 * The dishes of the loaded menu. The lookups that join dish_availability return only the dishes
 * available in the current restaurant.
 */
@Dao
interface DishDao {

    /**
     * A dish whose id already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(dishes: List<DishEntity>)

    /**
     * Deletes every dish row.
     */
    @Query("DELETE FROM dish")
    fun clear()

    /**
     * Replaces the whole table with [dishes] in one transaction.
     */
    @Transaction
    fun replaceAll(dishes: List<DishEntity>) {
        clear()
        insertAll(dishes)
    }

    /**
     * Not joined with dish_availability, so this also finds dishes that are unavailable.
     */
    @Query("SELECT * FROM dish d WHERE d.id = :dishId LIMIT 1")
    fun getDishById(dishId: IId): DishEntity?

    @Query("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.id = :dishId")
    fun getAvailableDishById(dishId: IId): DishEntity?

    @Query("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.id in (:dishesIds)")
    fun getDishesByIds(dishesIds: List<@JvmSuppressWildcards LongId>): Single<List<DishEntity>>

    /**
     * Matched on the code column. Codes with no matching dish are simply missing from the result.
     */
    @Query("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.code IN (:publicIds)")
    fun getDishesByPublicIds(publicIds: List<String>): Single<List<DishEntity>>

    /**
     * Returns only dishes flagged is_recommendation = 1 that also have an availability row.
     */
    @Query("SELECT * FROM dish d INNER JOIN dish_availability av ON d.id = av.id WHERE d.is_recommendation = 1")
    fun getAllDishes(): Single<List<DishEntity>>

    /**
     * Returns true only when the table has no rows at all.
     */
    @Query("SELECT (SELECT COUNT(*) FROM dish) == 0")
    fun isEmpty(): Boolean
}
