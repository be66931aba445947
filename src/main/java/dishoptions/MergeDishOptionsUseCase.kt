package dishoptions

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

/**
 * Puts the option dishes of [parentDish] from the catalog together with the chosen [dishOptions].
 */
interface MergeDishOptionsUseCase {
    operator fun invoke(parentDish: IDish, dishOptions: DishOptions): Single<MergedDishOptions.Present>
}
