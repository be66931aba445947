package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.Action

class MarkPromocodeApplied(private val repository: CartPromocodeStore) : Action {
    override fun invoke() {
        // Keeps every other field of the stored promocode; only isApplied changes.
        repository.setPromocode(
            repository.getPromocode().copy(
                isApplied = true
            )
        )
    }
}
