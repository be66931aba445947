package restaurant

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The restaurant chosen before the current one, empty when there was none.
 */
interface GetPreviousRestaurantUseCase {
    operator fun invoke(): Single<Optional<IRestaurant>>
}
