package menu

import io.reactivex.Observable

/**
 * Emits whether the current order type was taken from the last order or from a deep link, on every change.
 */
interface ObserveMenuErrorsUseCase {
    operator fun invoke(): Observable<Boolean>
}
