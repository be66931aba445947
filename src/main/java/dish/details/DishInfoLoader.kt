/*
 * Loads dish info from the repository by the dish's numeric public id; a publicId that is not a
 * LongId makes the cast throw ClassCastException when invoke is called.
 */
package dish.details

import io.reactivex.Single
import repository.DishRepository2
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.domain.use_case.dish_details.GetDishInfoUseCase
class DishInfoLoader(private val dishRepository: DishRepository2) : GetDishInfoUseCase {
    override fun invoke(dish: IDish): Single<IDishInfo> {
        return dishRepository.getDishInfo((dish.publicId as LongId).id)
    }
}
