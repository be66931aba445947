/*
 * Each invoke returns the store's observePromocode stream of UserPromocode values as is.
 */
package promocode

import app.cart.storage.CartPromocodeStore
import callbacks.ObservableProvider
import io.reactivex.Observable
import ru.welnonix.domain.model.UserPromocode

class PromocodeStream(private val repository: CartPromocodeStore) : ObservableProvider {
    override fun invoke(): Observable<UserPromocode> {
        return repository.observePromocode()
    }
}
