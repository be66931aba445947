/*
 * Keeps the current list of recommended cart items and finds one by its LocalId.
 */
package app.cart.storage;

import java.util.List;

import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.order.cart.ICartItem;

public interface RecommendedItemsStore {

    ICartItem getRecommendedItemById(LocalId itemLocalId);

    void setCurrentRecommendedItems(List<ICartItem> items);

}
