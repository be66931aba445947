/*
 * Reads and writes the current restaurant id, the current coordinates and the whole current-state
 * entity through RestaurantStateDao, one DAO call per method.
 */
package app.menu.dao

import app.db.menu.RestaurantStateDao
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity
import ru.welnonix.domain.model.address.Coordinates

class RestaurantStateStore (private val restaurantCurrentStateDao: RestaurantStateDao) {

    /**
     * Typed as a non-null Long, unlike getCurrentCoordinates, whose result may be null.
     */
    fun getCurrentRestaurantId(): Long = restaurantCurrentStateDao.getRestaurantId()
    fun getCurrentCoordinates(): Coordinates? = restaurantCurrentStateDao.getCurrentCoordinates()
    fun setCoordinates(coordinates: Coordinates) = restaurantCurrentStateDao.setCurrentCoordinates(coordinates)
    fun setCurrentRestaurantId(restaurantId: Long) = restaurantCurrentStateDao.setRestaurantId(restaurantId)
    fun saveState(restaurantCurrentStateEntity: RestaurantCurrentStateEntity) = restaurantCurrentStateDao.saveState(
        restaurantCurrentStateEntity
    )
}
