/*
 * Forwards each status it receives on cart update unchanged to the store's removeCallback.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.CartChangeConsumer
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class PromocodeStatusNotifier(private val repository: CartPromocodeStore) : CartChangeConsumer {
    override fun onCartUpdated(status: PromocodeRepository.PromocodeStatus) {
        repository.removeCallback(status)
    }
}
