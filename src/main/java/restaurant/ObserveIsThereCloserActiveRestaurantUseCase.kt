package restaurant

import io.reactivex.Observable
import ru.welnonix.feature.restaurants.filter.RestaurantFilters

/**
 * Emits whether an open restaurant that matches [RestaurantFilters] is closer to the user than the
 * chosen one.
 */
interface ObserveIsThereCloserActiveRestaurantUseCase {
    operator fun invoke(activeFilters: RestaurantFilters): Observable<Boolean>
}
