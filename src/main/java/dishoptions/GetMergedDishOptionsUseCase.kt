package dishoptions

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * The options of [dish] (sizes, tastes, combo variants) merged into one set; with [useCache] the
 * options loaded before are reused.
 */
interface GetMergedDishOptionsUseCase {
    fun getMergedDishOptions(dish: IDish, useCache: Boolean): Single<MergedDishOptions>
}
