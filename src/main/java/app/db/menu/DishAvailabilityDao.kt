/*
 * Declares Room's access to dish_availability: read every row, write a batch that replaces
 * clashing rows, and delete all rows, for example before a new set is written.
 */
package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity

/**
 * Which dishes the current restaurant sells, and at what price.
 */
@Dao
interface DishAvailabilityDao {

    @Query("SELECT * FROM dish_availability")
    fun getAll(): List<DishAvailabilityEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(availabilities: List<DishAvailabilityEntity>)

    @Query("DELETE FROM dish_availability")
    fun deleteAll()
}
