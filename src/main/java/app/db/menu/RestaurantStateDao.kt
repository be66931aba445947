package app.db.menu

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity
import ru.welnonix.domain.model.address.Coordinates

/**
 * The one-row table of the selected restaurant and the coordinates the menu was loaded for.
 * The updates change every row, so [saveState] must have stored the row first.
 */
@Dao
interface RestaurantStateDao {

    @Query("SELECT latitude FROM restaurant_current_state LIMIT 1")
    fun getLatitude(): Double?

    @Query("UPDATE restaurant_current_state SET latitude = :value")
    fun setLatitude(value: Double)

    @Query("SELECT longitude FROM restaurant_current_state LIMIT 1")
    fun getLongitude(): Double?

    @Query("UPDATE restaurant_current_state SET longitude = :value")
    fun setLongitude(value: Double)

    @Query("SELECT current_restaurant_id FROM restaurant_current_state LIMIT 1")
    fun getRestaurantId(): Long

    @Query("UPDATE restaurant_current_state SET current_restaurant_id = :restaurantId")
    fun setRestaurantId(restaurantId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveState(state: RestaurantCurrentStateEntity)

    @Transaction
    fun setCurrentCoordinates(coordinates: Coordinates) {
        setLatitude(coordinates.latitude)
        setLongitude(coordinates.longitude)
    }

    /**
     * Null while no state row is stored.
     */
    @Transaction
    fun getCurrentCoordinates(): Coordinates? {
        val latitude = getLatitude() ?: return null
        val longitude = getLongitude() ?: return null
        return Coordinates(latitude, longitude)
    }
}
