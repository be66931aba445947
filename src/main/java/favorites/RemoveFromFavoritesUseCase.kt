package favorites

import io.reactivex.Completable
import ru.welnonix.domain.model.menu.IDish

/**
 * Removes [dish] from the user's favorite dishes.
 */
interface RemoveFromFavoritesUseCase {
    operator fun invoke(dish: IDish): Completable
}
