package ru.welnonix.feature.cart.my_order;

import ru.welnonix.domain.model.order.cart.ICartCommonItem;

import d0.a_2;

public interface CartMyOrderItemView {
    /**
     * isOfferValid is a boxed Boolean, so null has to be handled separately from false.
     */
    void updateMutableData(
            ICartCommonItem item, boolean shouldUpdate, int pos, boolean isEditingEnable,
            Boolean isOfferValid);

    a_2 getBinding();
}
