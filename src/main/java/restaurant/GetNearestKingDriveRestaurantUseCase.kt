package restaurant

import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * The nearest restaurant to the user that serves the King Drive.
 */
interface GetNearestKingDriveRestaurantUseCase {
    operator fun invoke(): Single<IRestaurant>
}
