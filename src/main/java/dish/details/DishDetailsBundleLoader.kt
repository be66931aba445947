package dish.details

import usecase.GetFullDishDetailsUseCase
import usecase.LoadCommonFullDishDetailsBundleUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

/**
 * Every result, Success or Error, is wrapped as RegularDish.
 */
class DishDetailsBundleLoader(private val getFullDishDetailsUseCase: GetFullDishDetailsUseCase) :
    LoadCommonFullDishDetailsBundleUseCase {

    override operator fun invoke(dish: IDish): Single<FullDishDetailsBundle> {
        return getFullDishDetailsUseCase(dish)
            .map(FullDishDetailsBundle::RegularDish)
    }
}
