package favorites

import io.reactivex.Observable
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState

/**
 * The state of the last load of the favorite dishes.
 */
interface ObserveFavoriteDishesUpdateRequestStateUseCase {
    operator fun invoke(): Observable<FavoriteDishesUpdateRequestState>
}
