/*
 * Wraps DishDao for dish lookups and storage. Single lookups by IId return nullable entities
 * synchronously, list queries return RxJava Singles, and saving hands the whole list to
 * replaceAll.
 */
package app.menu.dao

import io.reactivex.Single
import app.db.menu.DishDao
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity as DishNoOptionsEntity
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId

class DishStore(private val dishDao: DishDao) {

    fun findDishById(dishId: IId): DishEntity? {
        return dishDao.getDishById(dishId)
    }

    fun getAllDishes(): Single<List<DishNoOptionsEntity>> {
        return dishDao.getAllDishes()
    }

    fun getDishesByIds(ids: List<LongId>): Single<List<DishNoOptionsEntity>> {
        return dishDao.getDishesByIds(ids)
    }

    fun getDishesByCodes(codes: List<String>): Single<List<DishNoOptionsEntity>> {
        return dishDao.getDishesByPublicIds(codes)
    }

    fun saveDishes(dishes: List<DishEntity>) {
        dishDao.replaceAll(dishes)
    }

    /**
     * Uses getAvailableDishById, a different DAO query from the getDishById call behind
     * findDishById, so the two lookups can return different results.
     */
    fun getDishById(dishId: IId): DishEntity? {
        return dishDao.getAvailableDishById(dishId)
    }

    fun isEmpty() = dishDao.isEmpty()
}
