/*
 * Caps a list of child dishes at its first five entries, computed lazily inside a Single once
 * subscribed.
 */
package dish.details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.use_case.dish_details.FilterChildDishSizes
class ChildDishesLimiter : FilterChildDishSizes {
    override fun invoke(childDishes: List<IDish>): Single<List<IDish>> {
        return Single.fromCallable<List<IDish>> {
            childDishes.take(5)
        }
    }

    companion object
}
