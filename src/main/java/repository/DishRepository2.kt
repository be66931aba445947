package repository

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

/**
 * Dishes of the local catalog by id, and the dish details from the backend.
 */
interface DishRepository2 {
    fun getDishById(id: IId): Single<Optional<IDish>>
    fun getDishByIdWithCategoryRequired(id: IId): Single<Optional<IDish>>
    fun getDishInfo(dishId: Long): Single<IDishInfo>
}
