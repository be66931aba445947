package menu

import io.reactivex.Completable

/**
 * Stores whether the current order type was taken from the last order or from a deep link.
 */
interface ObserveMenuPricesUseCase {
    operator fun invoke(selected: Boolean): Completable
}
