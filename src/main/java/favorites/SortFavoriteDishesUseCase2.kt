package favorites

import io.reactivex.Single
import ru.welnonix.domain.model.favorites.FavoriteDish

/**
 * Puts the favorite dishes in the order they are shown in.
 */
interface SortFavoriteDishesUseCase2 {
    operator fun invoke(favoriteDishes: List<FavoriteDish>): Single<List<FavoriteDish>>
}
