/*
 * Passes on the store's observeCartState stream of PromocodeStatus unchanged, without transforming
 * or caching it.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import io.reactivex.Observable
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

class PromocodeChangesObserver(private val repository: CartPromocodeStore) {
    fun observePromocodes(): Observable<PromocodeRepository.PromocodeStatus> {
        return repository.observeCartState()
    }
}
