package favorites

import io.reactivex.Completable
import ru.welnonix.domain.model.menu.IDish

/**
 * Adds [dish] to the user's favorite dishes.
 */
interface AddToFavoriteDishesUseCase {
    operator fun invoke(dish: IDish): Completable
}
