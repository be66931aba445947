/*
 * Keeps the current promocode in a volatile field, passes each new value to the cart service and
 * republishes it through a relay. Two more relays carry promocode statuses: addCallback feeds the
 * stream returned by observeCartState, and removeCallback feeds the one returned by
 * observeCartItems. Each relay is a BehaviorRelay, so a new subscriber first receives the last
 * value pushed.
 */
package ru.welnonix.data.repository.repository_impl.cart

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import app.cart.storage.CartPromocodeStore
import app.cart.storage.CartService

import ru.welnonix.domain.model.UserPromocode

class PromocodeRepository(
    private val cartRepository: CartService,
) : CartPromocodeStore {

    /**
     * Volatile, so getPromocode sees the latest value from any thread. It is EMPTY until
     * setPromocode runs.
     */
    @Volatile
    private var promocode: UserPromocode = UserPromocode.EMPTY

    private val statusRelay = BehaviorRelay.create<PromocodeStatus>()
    private val errorRelay = BehaviorRelay.create<PromocodeStatus>()
    private val promocodeRelay = BehaviorRelay.create<UserPromocode>()

    override fun setPromocode(value: UserPromocode) {
        // The field is set before the relay emits, so subscribers calling getPromocode already see
        // the new value.
        this.promocode = value
        cartRepository.setPromocode(value)
        promocodeRelay.accept(value)
    }

    override fun observePromocode(): Observable<UserPromocode> {
        return promocodeRelay.hide()
    }

    override fun observeCartState(): Observable<PromocodeStatus> {
        return statusRelay.hide()
    }

    override fun observeCartItems(): Observable<PromocodeStatus> {
        return errorRelay.hide()
    }

    override fun addCallback(status: PromocodeStatus) {
        statusRelay.accept(status)
    }

    override fun removeCallback(status: PromocodeStatus) {
        errorRelay.accept(status)
    }

    override fun getPromocode() = promocode

    enum class PromocodeStatus {
        PROMOCODE_CANNOT_BE_USED,
        PROMOCODE_IS_EXPIRED,
        PROMOCODE_IS_USED,
        PROMOCODE_IS_NOT_FOUND,
        PROMOCODE_IS_NOT_AVAILABLE,
        PROMOCODE_FAULT,
        PROMOCODE_ONE_DISH,
        PROMOCODE_CATEGORY,
        NO_ERROR,
        REQUEST_ERROR,
        SERVICE_NOT_AVAILABLE
    }
}
