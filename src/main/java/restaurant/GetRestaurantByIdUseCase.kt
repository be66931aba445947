package restaurant

import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The stored restaurant with the given id.
 */
interface GetRestaurantByIdUseCase {
    operator fun invoke(id: Long): Single<IRestaurant>
}
