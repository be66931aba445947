package favorites

import io.reactivex.Observable

/**
 * Emits each time the favorite dishes are asked to be loaded again.
 */
interface ObserveFavoriteDishesUpdateRequestUseCase {
    operator fun invoke(): Observable<Unit>
}
