/*
 * Loads full details for a dish through GetFullDishDetailsUseCase and wraps each emitted value as
 * FullDishDetailsBundle.RegularDish.
 */
package dish.details

import ru.welnonix.domain.use_case.dish_details.GetFullDishDetailsUseCase
import ru.welnonix.domain.use_case.dish_details.LoadCommonFullDishDetailsBundleUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

class DishDetailsBundleLoader(private val getFullDishDetailsUseCase: GetFullDishDetailsUseCase) :
    LoadCommonFullDishDetailsBundleUseCase {

    /**
     * Only the emitted value is wrapped; any error from the delegate passes through unchanged.
     */
    override operator fun invoke(dish: IDish): Single<FullDishDetailsBundle> {
        return getFullDishDetailsUseCase(dish)
            .map(FullDishDetailsBundle::RegularDish)
    }
}
