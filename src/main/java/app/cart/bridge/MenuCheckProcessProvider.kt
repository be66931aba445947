package app.cart.bridge

import app.cart.usecase.ObserveOrderCheckStatusUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor

class MenuCheckProcessProvider(
    private val cartInteractor: CartInteractor,
) : ObserveOrderCheckStatusUseCase {

    /**
     * This is the same subject OrderCheckStatusUpdater pushes into, so its observers see those
     * updates.
     */
    override fun invoke(): Observable<*> {
        return cartInteractor.updateMenuCheckProcessSubject
    }
}
