package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.CartSummary
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.UserPromocode

class ApplyPromocode(
    private val repository: CartPromocodeStore,
    private val cartInteractor: CartInteractor
) : CartSummary {
    override fun applyPromocode(promocode: String, method: PaymentMethod?) {
        // Replaces any previous promocode and marks it entered before the price recalculation
        // starts.
        repository.setPromocode(UserPromocode(promocode, isEntered = true))
        cartInteractor.checkPriceForCartAsync(method)
    }
}
