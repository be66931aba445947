/*
 * Chooses the loader for a dish's detail bundle. A catalog dish whose optionType is PARENT goes to
 * the parent loader; every other dish goes to the common loader. Exactly one loader runs per call,
 * and its Single is returned as is.
 */
package dish.details

import ru.welnonix.domain.use_case.dish_details.LoadCommonFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.LoadFullDishDetailsBundleUseCase
import ru.welnonix.domain.use_case.dish_details.LoadParentDishDetailsBundleUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

class DishDetailsBundleSelector(
    private val loadParentFullDishDetailsBundleUseCase: LoadParentDishDetailsBundleUseCase,
    private val loadCommonFullDishDetailsBundleUseCase: LoadCommonFullDishDetailsBundleUseCase
) : LoadFullDishDetailsBundleUseCase {

    override operator fun invoke(selectedDish: IDish): Single<out FullDishDetailsBundle> {
        // The as? cast yields null for any IDish that is not an ICatalogDish, and null never
        // equals PARENT, so such dishes take the else branch.
        return if ((selectedDish as? ICatalogDish)?.optionType == DishOptionType.PARENT) {
            loadParentFullDishDetailsBundleUseCase(selectedDish)
        } else {
            loadCommonFullDishDetailsBundleUseCase(selectedDish)
        }
    }
}
