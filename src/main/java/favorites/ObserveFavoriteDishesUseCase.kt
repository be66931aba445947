package favorites

import io.reactivex.Observable
import ru.welnonix.domain.model.favorites.FavoriteDish

/**
 * The user's favorite dishes as they are now and after each change.
 */
interface ObserveFavoriteDishesUseCase {
    operator fun invoke(): Observable<List<FavoriteDish>>
}
