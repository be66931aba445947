/*
 * Supplies a typed list of cart items from one no-argument method.
 */
package app.callbacks2;

import java.util.List;

import ru.welnonix.domain.model.order.cart.ICartItem;

public interface ItemsProvider {
    List<ICartItem> invoke();
}
