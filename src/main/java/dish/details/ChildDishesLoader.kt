/*
 * Builds full details for a merged dish's child dishes through a chain of asynchronous steps:
 * filter by taste, sort, trim the list, update the count, then load full details for each dish.
 * Each step gets the list the previous step produced, and an error in any step ends the whole
 * Single with that error.
 */
package dish.details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.MergedDishOptions
import ru.welnonix.domain.use_case.dish_details.ChildDishesCountUseCase
import ru.welnonix.domain.use_case.dish_details.ChildDishesUseCase
import ru.welnonix.domain.use_case.dish_details.FilterChildDishSizes
import ru.welnonix.domain.use_case.dish_details.GetFilteredChildDishesByTaste
import ru.welnonix.domain.use_case.dish_details.GetFullDishDetailsUseCase
import ru.welnonix.domain.use_case.dish_details.SortChildDishes
class ChildDishesLoader(
    private val getFilteredChildDishesByTasteUseCase: GetFilteredChildDishesByTaste,
    private val sortChildDishesUseCase: SortChildDishes,
    private val filterChildDishSizesUseCase: FilterChildDishSizes,
    private val getFullDishDetailsUseCase: GetFullDishDetailsUseCase,
    private val updateChildDishesCountUseCase: ChildDishesCountUseCase,
) : ChildDishesUseCase {
    override fun invoke(mergedDishOptions: MergedDishOptions, taste: DishTaste): Single<List<FullDishDetails>> {
        // The order of the steps matters: trimming comes after sorting, so the dishes kept are the
        // first of the sorted list. concatMapSingle loads details one dish at a time and keeps
        // input order, so toList gives results that line up with that list.
        return getFilteredChildDishesByTasteUseCase.invoke(mergedDishOptions, taste).flatMap { childDishes ->
            sortChildDishesUseCase.invoke(mergedDishOptions, childDishes)
        }.flatMap { childDishes ->
            filterChildDishSizesUseCase.invoke(childDishes)
        }.flatMap { childDishes ->
            updateChildDishesCountUseCase.invoke(childDishes)
        }.flattenAsObservable { it }
            .concatMapSingle { childDish ->
                getFullDishDetailsUseCase.invoke(childDish)
            }.toList()
    }
}
