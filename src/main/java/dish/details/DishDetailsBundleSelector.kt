package dish.details

import usecase.LoadCommonFullDishDetailsBundleUseCase
import usecase.LoadFullDishDetailsBundleUseCase
import usecase.LoadParentDishDetailsBundleUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish

class DishDetailsBundleSelector(
    private val loadParentFullDishDetailsBundleUseCase: LoadParentDishDetailsBundleUseCase,
    private val loadCommonFullDishDetailsBundleUseCase: LoadCommonFullDishDetailsBundleUseCase
) : LoadFullDishDetailsBundleUseCase {

    /**
     * Only catalog dishes whose optionType is PARENT go to the parent loader. Non-catalog dishes
     * and every other option type use the common loader.
     */
    override operator fun invoke(selectedDish: IDish): Single<*> {
        return if ((selectedDish as? ICatalogDish)?.optionType == DishOptionType.PARENT) {
            loadParentFullDishDetailsBundleUseCase(selectedDish)
        } else {
            loadCommonFullDishDetailsBundleUseCase(selectedDish)
        }
    }
}
