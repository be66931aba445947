package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The size, taste and variant options of a dish, and the last options merged with the catalog.
 */
interface DishOptionsRepository {

    /** The options saved last; Empty before any are saved. */
    fun getCachedMergedDishOptions(): Single<MergedDishOptions>

    /** Loads the options of [dish] from the server. */
    fun getDishOptions(dish: IDish): Single<DishOptions>

    fun save(mergedDishOptions: MergedDishOptions): Completable
}
