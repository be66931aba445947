/*
 * Finds one cart item by its LocalId through a single method, usable as a lambda.
 */
package app.callbacks2;

import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.order.cart.ICartItem;

public interface CartItemLookup {
    ICartItem findCartItem(LocalId itemId);
}
