/*
 * Tells whether the restaurant has changed by pairing the stored previous restaurant with the
 * current one and comparing their ids. The previous value arrives as a Single of Optional, the
 * current one is read lazily, and a pure companion function makes the decision.
 */
package app.restaurant.bridge

import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetPreviousRestaurantUseCase
import restaurant.HasRestaurantChangedUseCase
import app.util.optional.getOrNull
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.welnonix.model.api.api_interface.IRestaurant
import java.util.Optional

class RestaurantChangedChecker(
    private val getPreviousRestaurantUseCase: GetPreviousRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase
) : HasRestaurantChangedUseCase {

    /**
     * This is a getter, so each access builds a new Single, which reads the current restaurant
     * only when subscribed.
     */
    private val currentRestaurantSingle: Single<IRestaurant>
        get() = Single.fromCallable { getCurrentRestaurantUseCase.invoke() }

    override operator fun invoke(): Single<Boolean> {
        val previousRestaurantSingle = getPreviousRestaurantUseCase.invoke()
        val currentRestaurantSingle = currentRestaurantSingle
        return Single.zip(previousRestaurantSingle, currentRestaurantSingle,
            BiFunction<Optional<IRestaurant>, IRestaurant, Boolean> { previousRestaurantOptional: Optional<IRestaurant>, currentRestaurant: IRestaurant ->
                isRestaurantChanged(
                    previousRestaurantOptional,
                    currentRestaurant
                )
            })
    }

    companion object {
        private fun isRestaurantChanged(
            previousRestaurantOptional: Optional<IRestaurant>,
            currentRestaurant: IRestaurant
        ): Boolean {
            val previousRestaurant = previousRestaurantOptional.getOrNull()
            // With no previous restaurant, any current id other than 0 counts as a change. For
            // example, empty with id 42 gives true, while empty with id 0 falls through.
            if (previousRestaurant == null && currentRestaurant.id != 0L) {
                return true
            }
            // From here a missing previous restaurant gives false; otherwise the result is true
            // only when the ids differ. For example, 5 and 5 give false, and 5 and 7 give true.
            return !(previousRestaurant == null || (previousRestaurant.id == currentRestaurant.id))
        }
    }
}
