/*
 * Delegates restaurant queries and writes to RestaurantsDao. The aliases RestaurantListEntity and
 * RestaurantWithScheduleEntity both name RestaurantEntity, so the list saved by saveRestaurants
 * and the one returned by getAllRestaurants share one type.
 */
package app.menu.dao

import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity as RestaurantListEntity
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity as RestaurantWithScheduleEntity

class RestaurantStore(private val restaurantsDao: RestaurantsDao) {

    fun findRestaurantById(id: Long) = restaurantsDao.getRestaurantById(id)

    fun getAllRestaurants(): List<RestaurantWithScheduleEntity> = restaurantsDao.getAllRestaurants()

    /**
     * Picks one restaurant by its open flag; the result is nullable.
     */
    fun getRestaurantByState(open: Boolean): RestaurantEntity? {
        return restaurantsDao.getRestaurantByOpen(open)
    }

    fun getNearestRestaurant(): RestaurantEntity? {
        return restaurantsDao.getNearestRestaurant()
    }

    /**
     * Returns RestaurantsDao.RestaurantLocation values rather than full restaurant entities.
     */
    fun getRestaurantsList(): List<RestaurantsDao.RestaurantLocation> = restaurantsDao.getRestaurants()

    fun saveRestaurants(restaurants: List<RestaurantListEntity>) = restaurantsDao.insertAll(restaurants)

    fun setRestaurantStatus(restaurantId: Long, status: Int) = restaurantsDao.setStatusById(restaurantId, status)

    /**
     * Both delete methods pass through the Int that the DAO call returns.
     */
    fun deleteAll(): Int = restaurantsDao.deleteAll()

    fun deleteRestaurant(restaurantId: Long): Int = restaurantsDao.deleteById(restaurantId)

    fun isEmpty(): Boolean = restaurantsDao.isEmpty()
}
