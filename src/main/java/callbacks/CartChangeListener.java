/*
 * Receives the promocode status that is reported when the cart changes.
 */
package callbacks;

import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository;

public interface CartChangeListener {

    void onCartChanged(PromocodeRepository.PromocodeStatus promocodeStatus);

}
