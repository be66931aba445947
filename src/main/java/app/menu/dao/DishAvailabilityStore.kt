/*
 * Forwards reads, bulk inserts and full deletion of dish availability rows to DishAvailabilityDao,
 * adding no logic of its own.
 */
package app.menu.dao

import app.db.menu.DishAvailabilityDao
import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity

class DishAvailabilityStore(
    private val dishAvailabilityDao: DishAvailabilityDao
) {

    fun getAvailabilities() = dishAvailabilityDao.getAll()

    fun saveAvailabilities(availabilityEntities: List<DishAvailabilityEntity>) {
        dishAvailabilityDao.insertAll(availabilityEntities)
    }

    fun clear() {
        dishAvailabilityDao.deleteAll()
    }
}
