package favorites

import io.reactivex.Observable
import ru.welnonix.domain.model.favorites.FavoritesBundle

/**
 * Emits the favorite dishes together with their availability and loading state, and every change
 * of them.
 */
interface ObserveFavoritesBundleUseCase {
    operator fun invoke(): Observable<out FavoritesBundle>
}
