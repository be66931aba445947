package usecase

import io.reactivex.Observable

/**
 * Emits after a checkout, when the list of the user's orders has to be loaded again.
 */
interface ObserveUpdateMyOrdersOnCheckoutUseCase {
    operator fun invoke(): Observable<Unit>
}
