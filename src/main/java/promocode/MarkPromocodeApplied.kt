package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.Action

class MarkPromocodeApplied(private val repository: CartPromocodeStore) : Action {
    override fun invoke() {
        // Keeps every other field of the stored promocode; only isChecked changes.
        repository.setPromocode(
            repository.getPromocode().copy(
                isChecked = true
            )
        )
    }
}
