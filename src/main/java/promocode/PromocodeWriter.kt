/*
 * Passes each applied promocode unchanged to the store's setPromocode, with no checks or merging.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.PromocodeConsumer
import ru.welnonix.domain.model.UserPromocode

class PromocodeWriter(private val repository: CartPromocodeStore) : PromocodeConsumer {
    override fun onPromocodeApplied(newPromocode: UserPromocode) {
        repository.setPromocode(newPromocode)
    }
}
