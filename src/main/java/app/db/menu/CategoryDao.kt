package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity

/**
 * The menu categories. Root categories have the parent id -1.
 */
@Dao
interface CategoryDao {

    @Query("SELECT * FROM dish_category WHERE id = :id LIMIT 1")
    fun findById(id: Long): DishCategoryEntity?

    /**
     * The categories under [parentId] in menu order; -1 gives the root categories.
     */
    @Query("SELECT * FROM dish_category WHERE parentId = :parentId ORDER BY place")
    fun findByRestaurantId(parentId: Long): List<DishCategoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(categories: List<DishCategoryEntity>)

    /**
     * Stores the timetable JSON of the category.
     */
    @Query("UPDATE dish_category SET timetable = :timetable WHERE id = :categoryId")
    fun updateCategoryName(categoryId: Long?, timetable: String)

    /**
     * Drops the stored timetables before the timetables of a new menu are written; the categories
     * themselves stay (they come with the catalog, which is loaded only when its hash changes).
     */
    @Query("UPDATE dish_category SET timetable = NULL")
    fun clear()

    @Query("SELECT (SELECT COUNT(*) FROM dish_category) == 0")
    fun isEmpty(): Boolean
}
