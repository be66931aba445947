package app.cart

import javax.inject.Inject
import app.cart.command.ObserveCartQuantitiesUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic

/**
 * Observes cart-quantity change events from [CartInteractor],
 * implementing [ObserveCartQuantitiesUseCase].
 *
 * Exposes the interactor's update subject via [Observable.hide], so that
 * subscribers cannot access the underlying subject. Each emission carries
 * a [CartChangeContentPublic].
 *
 * @property cartInteractor Provides the underlying quantity-update stream.
 */
class CartUpdateQuantitiesObserver @Inject constructor(
    private val cartInteractor: CartInteractor
) : ObserveCartQuantitiesUseCase {

    /**
     * hide() stops callers from casting back to the subject and pushing values, while emissions
     * pass through unchanged. Each call makes a new wrapper over the same subject.
     */
    override fun invoke(): Observable<CartChangeContentPublic> = cartInteractor.updateCartQuantitiesSubject.hide()

}
