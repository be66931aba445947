package ru.welnonix.data.repository.repository_impl

import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import io.reactivex.Single
import java.util.Optional
import repository.DishRepository2
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.data.room_db.mapper.DbDishesMapper
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

/**
 * Репозиторий для работы с блюдами
 */
class DishRepository(
    private val categoryLocalDataSource: DishCategoryStore,
    private val dishLocalDataSource: DishStore,
    private val dishDetailsRemoteDataSource: DishDetailsRemoteDataSource,
) : DishRepository2 {

    /**
     * Загружает блюдо локально; если категории нет, блюдо возвращается без неё
     */
    private fun getLocalDishById(id: IId): Optional<IDish> {
        // Both lookups are synchronous. The public methods wrap them in Single.fromCallable, so
        // they run on subscription, on whatever scheduler the subscriber supplies.
        val dishEntity = dishLocalDataSource.findDishById(id)

        // блюдо вообще может не быть, или не быть категории!
        return dishEntity?.let {
            val categoryEntity = categoryLocalDataSource.getCategoryByDishId(it.id)

            // If the category is missing, or mapping with it yields null, the dish is still
            // returned, mapped without a category.
            categoryEntity?.let { category ->
                DbDishesMapper.getDish(
                    it,
                    DbDishesMapper.getDishesCategory(category)
                )?.let { dish -> Optional.of(dish) }
            } ?: Optional.of<IDish>(DbDishesMapper.getDish(it, null))
        } ?: Optional.empty()
    }

    /**
     * Загружает блюдо локально, категория обязательна
     */
    private fun getLocalDishByIdWithCategoryRequired(id: IId): Optional<IDish> {
        val dishEntity = dishLocalDataSource.findDishById(id)

        // блюдо вообще может не быть, или не быть категории!
        return dishEntity?.let {
            val categoryEntity = categoryLocalDataSource.getCategoryByDishId(it.id)

            // Unlike getLocalDishById, a missing category or a null mapping result gives an empty
            // Optional instead of a dish without a category.
            categoryEntity?.let { category ->
                DbDishesMapper.getDish(
                    it,
                    DbDishesMapper.getDishesCategory(category)
                )?.let { dish -> Optional.of(dish) }
            }
        } ?: Optional.empty()
    }

    /**
     * Загружает блюдо по [id]
     */
    override fun getDishById(id: IId): Single<Optional<IDish>> =
        Single.fromCallable { getLocalDishById(id) }

    /**
     * Загружает блюдо по [id], только если у него есть категория
     */
    override fun getDishByIdWithCategoryRequired(id: IId): Single<Optional<IDish>> =
        Single.fromCallable { getLocalDishByIdWithCategoryRequired(id) }


    /**
     * Возвращает информацию о блюде по [dishId]
     */
    override fun getDishInfo(dishId: Long): Single<IDishInfo> =
        dishDetailsRemoteDataSource.getDishInfo(dishId)
}
