package app.cart

import app.cart.command.CartScreenUpdatesProvider
import app.interactor.CartAddressesInteractor
import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor
import ordertype.ObserveCurrentOrderTypeUseCase
import javax.inject.Inject

/**
 * Aggregates the state change streams that should trigger a refresh of the
 * cart screen, implementing [CartScreenUpdatesProvider].
 *
 * Merges the streams into a single [Observable] of [Unit] using
 * [Observable.mergeArray]; every emission of any source is passed on as [Unit].
 *
 * The stream sources are:
 *  1. Cart-item status on menu check ([observeCartItemStatusOnMenuCheckUseCase]).
 *  2. Cart quantity updates ([CartInteractor.updateCartQuantitiesSubject]).
 *  3. Current restaurant ([observeCurrentRestaurantUseCase]).
 *  4. Current order type ([observeCurrentOrderTypeUseCase]).
 *  5. Current delivery address ([CartAddressesInteractor.getCurrentAddressObservable]).
 *
 * All streams except the order type are deduplicated via `distinctUntilChanged`,
 * and then mapped to [Unit] via [discardChange] / [discardValue] so callers
 * only learn *that* a change occurred.
 *
 * @property cartInteractor Provides the cart quantity update stream.
 * @property deliveryAddressInteractor Provides the current address stream.
 * @property observeCurrentOrderTypeUseCase Provides the current order-type stream.
 * @property observeCurrentRestaurantUseCase Provides the current restaurant stream.
 * @property observeCartItemStatusOnMenuCheckUseCase Provides the cart-item
 *   status stream on menu check.
 */
class CartScreenUpdatesObserver @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val observeCartItemStatusOnMenuCheckUseCase: ObserveCartItemStatusOnMenuCheckUseCase
) : CartScreenUpdatesProvider {

    /**
     * These only drop the value so that map yields Unit. The parameter is needed to accept any
     * upstream element type.
     */
    private fun discardChange(change: Any) {}
    private fun discardValue(value: Any) {}

    /**
     * Each source is deduplicated before the map to Unit. After that map every emission would
     * equal the previous one, and deduplication would let only the first pass.
     */
    private fun observeCartChanges(): Observable<Unit> {
        return Observable
            .merge(
                observeCartItemStatusOnMenuCheckUseCase()
                    .distinctUntilChanged(),
                cartInteractor.updateCartQuantitiesSubject
                    .distinctUntilChanged()
            )
            .map(::discardChange)
    }

    /**
     * The order-type stream has no distinctUntilChanged, so re-emitting the same order type still
     * triggers a refresh. mergeArray subscribes to all sources, and an error from any of them ends
     * the merged stream.
     */
    override fun invoke(): Observable<Unit> =
        Observable
            .mergeArray(
                observeCartChanges(),
                observeCurrentRestaurantUseCase()
                    .distinctUntilChanged(),
                observeCurrentOrderTypeUseCase(),
                deliveryAddressInteractor.getCurrentAddressObservable()
                    .distinctUntilChanged()
            )
            .map(::discardValue)

}
