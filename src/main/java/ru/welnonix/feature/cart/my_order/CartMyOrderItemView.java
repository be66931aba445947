/*
 * Contract for a cart item view that refreshes its changeable data from a domain item and exposes
 * its view binding.
 */
package ru.welnonix.feature.cart.my_order;

import ru.welnonix.domain.model.order.cart.ICartCommonItem;

import androidx.viewbinding.ViewBinding;

public interface CartMyOrderItemView {
    void updateMutableData(
            ICartCommonItem item, boolean shouldUpdate, int pos, boolean isEditingEnable,
            Boolean isOfferValid);

    ViewBinding getBinding();
}
