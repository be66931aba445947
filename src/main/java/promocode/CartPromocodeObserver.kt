package promocode

import app.cart.storage.CartPromocodeStore
import io.reactivex.Observable
import ru.welnonix.domain.model.UserPromocode

class CartPromocodeObserver(private val repository: CartPromocodeStore) {
    fun observeCartPromocode(): Observable<UserPromocode> {
        // Promocode values come from observeCartItems, not observePromocode as in PromocodeStream.
        return repository.observeCartItems()
    }
}
