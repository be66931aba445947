/*
 * Hilt entry point installed in the fragment component; the dialog base class casts its component
 * to it to inject the min-order price dialog's fields.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CartDeliveryMinOrderDialogEntryPoint {
   void injectDialog(CartDeliveryMinOrderPriceSlideDownDialog deliveryMinOrderPriceSlideDownDialog);
}
