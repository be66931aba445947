package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity

/**
 * The links between menu categories and their dishes.
 */
@Dao
interface ItemListDao {

    /**
     * The ids of the dishes of the category.
     */
    @Query("SELECT dish_id FROM category_to_good WHERE category_id = :categoryId")
    fun findByRestaurantId(categoryId: Long): List<Long>

    /**
     * The category the dish is listed in, or null for a dish of no category.
     */
    @Query("SELECT category_id FROM category_to_good WHERE dish_id = :dishId LIMIT 1")
    fun getCachedId(dishId: Long): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(links: List<CategoryToDishEntity>)
}
