package app.menu.dao

import io.reactivex.Single
import app.db.menu.DishDao
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishNoOptionsEntity
import ru.welnonix.domain.model.common.IId

/**
 * The nullable lookups and saveDishes call the DAO directly, on the caller's thread.
 */
internal class DishStore(private val dishDao: DishDao) {

    fun findDishById(dishId: IId): DishEntity? {
        return dishDao.getDishById(dishId)
    }

    fun getAllDishes(): Single<List<DishNoOptionsEntity>> {
        return dishDao.getAllDishes()
    }

    fun getDishesByIds(ids: List<Long>): Single<List<DishNoOptionsEntity>> {
        return dishDao.getDishesByIds(ids)
    }

    /**
     * The list may hold null entries, so callers must handle them.
     */
    fun getDishesByCodes(codes: List<Int>): Single<List<DishNoOptionsEntity?>> {
        return dishDao.getDishesByPublicIds(codes)
    }

    fun saveDishes(dishes: List<DishEntity>) {
        dishDao.updateAll(dishes)
    }

    fun getDishById(dishId: IId): DishEntity? {
        return dishDao.findDish(dishId)
    }

    fun isEmpty() = dishDao.isEmpty()
}
