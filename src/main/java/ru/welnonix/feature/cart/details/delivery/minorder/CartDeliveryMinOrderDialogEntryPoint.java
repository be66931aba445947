package ru.welnonix.feature.cart.details.delivery.minorder;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * The dialog base casts its generated component to this type before injecting.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface CartDeliveryMinOrderDialogEntryPoint {
   void injectDialog(CartDeliveryMinOrderPriceSlideDownDialog deliveryMinOrderPriceSlideDownDialog);
}
