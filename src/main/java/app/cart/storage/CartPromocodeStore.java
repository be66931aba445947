/*
 * Holds the cart's current promocode with a getter and setter, exposes Observable streams for the
 * promocode and for promocode statuses tied to cart state and items, and pairs add and remove
 * calls for status callbacks.
 */
package app.cart.storage;

import io.reactivex.Observable;

import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository;
import ru.welnonix.domain.model.UserPromocode;

public interface CartPromocodeStore {

    UserPromocode getPromocode();

    void setPromocode(UserPromocode promocode);

    Observable<UserPromocode> observePromocode();

    Observable<PromocodeRepository.PromocodeStatus> observeCartState();

    Observable<PromocodeRepository.PromocodeStatus> observeCartItems();

    void addCallback(final PromocodeRepository.PromocodeStatus callback);

    void removeCallback(final PromocodeRepository.PromocodeStatus callback);
}
