/*
 * Forwards each status it receives on cart change unchanged to the store's addCallback.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.CartChangeListener
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class PromocodeStatusSetter(private val repository: CartPromocodeStore) : CartChangeListener {
    override fun onCartChanged(status: PromocodeRepository.PromocodeStatus) {
        repository.addCallback(status)
    }
}
