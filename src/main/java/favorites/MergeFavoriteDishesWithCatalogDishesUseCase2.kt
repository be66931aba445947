package favorites

import io.reactivex.Single
import ru.welnonix.domain.model.favorites.FavoriteDish

/**
 * Completes the favorite dishes from the server with the data of the same dishes in the local
 * menu.
 */
interface MergeFavoriteDishesWithCatalogDishesUseCase2 {
    operator fun invoke(favoriteDishes: List<FavoriteDish>): Single<List<FavoriteDish>>
}
