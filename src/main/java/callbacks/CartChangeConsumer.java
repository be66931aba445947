/*
 * Receives the promocode status that is reported after a cart update.
 */
package callbacks;

import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository;

public interface CartChangeConsumer {

    void onCartUpdated(PromocodeRepository.PromocodeStatus promocodeStatus);

}
