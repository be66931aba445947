/*
 * Passes on the store's observeCartItems stream of PromocodeStatus unchanged, without transforming
 * or caching it.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import io.reactivex.Observable
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class CartPromocodeObserver(private val repository: CartPromocodeStore) {
    fun observeCartPromocode(): Observable<PromocodeRepository.PromocodeStatus> {
        return repository.observeCartItems()
    }
}
