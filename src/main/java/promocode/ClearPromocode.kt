/*
 * On each invoke, writes UserPromocode.EMPTY through setPromocode in place of the stored
 * promocode.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.Trigger
import ru.welnonix.domain.model.UserPromocode

class ClearPromocode(private val repository: CartPromocodeStore) : Trigger {
    override fun invoke() {
        repository.setPromocode(UserPromocode.EMPTY)
    }
}
