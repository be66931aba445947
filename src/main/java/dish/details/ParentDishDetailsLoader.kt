/*
 * Assembles the first details bundle for a parent dish from its merged options, a default taste, a
 * default size for that taste, and full details of the child dishes for that taste. Each step sits
 * inside the previous one because later steps need the earlier results.
 */
package dish.details

import dishoptions.GetMergedDishOptionsUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions
import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import ru.welnonix.domain.use_case.dish_details.ChildDishesUseCase
import ru.welnonix.domain.use_case.dish_details.GetDefaultDishSize
import ru.welnonix.domain.use_case.dish_details.GetDefaultDishTaste
import ru.welnonix.domain.use_case.dish_details.LoadParentDishDetailsBundleUseCase
class ParentDishDetailsLoader(
    private val getMergedDishOptionsUseCase: GetMergedDishOptionsUseCase,
    private val getDefaultDishTasteUseCase: GetDefaultDishTaste,
    private val getDefaultDishSizeUseCase: GetDefaultDishSize,
    private val loadParentFullDishesDetailsUseCase: ChildDishesUseCase,
) : LoadParentDishDetailsBundleUseCase {
    override fun invoke(parentDish: IDish): Single<FullDishDetailsBundle.ParentDish> {
        // If the options are not Present, the cast throws ClassCastException inside map and the
        // returned Single fails, so a bundle is built only for dishes whose merged options are
        // present.
        return getMergedDishOptionsUseCase.getMergedDishOptions(parentDish, true).map { it as MergedDishOptions.Present }.flatMap { mergedDishOptions: MergedDishOptions.Present ->
            getDefaultDishTasteUseCase.invoke(mergedDishOptions).flatMap { selectedTaste: DishTaste ->
                getDefaultDishSizeUseCase.invoke(mergedDishOptions, selectedTaste).flatMap { selectedSize: DishSize ->
                    loadParentFullDishesDetailsUseCase.invoke(mergedDishOptions, selectedTaste).map { fullDishesDetails: List<FullDishDetails> ->
                        FullDishDetailsBundle.ParentDish(
                            mergedDishOptions,
                            mapOf(selectedTaste to DishTasteState.Success(fullDishesDetails)),
                            selectedTaste,
                            selectedSize,
                            selectedSize,
                            selectedTaste
                        )
                    }
                }
            }
        }
    }
}
