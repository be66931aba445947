/*
 * Entry point installed in the fragment component; the dialog base class casts the component to it
 * to inject the minimum-order-price dialog's members.
 */
package ru.welnonix.feature.cartV2.min_order_price;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MinOrderPriceEntryPoint {
    void injectMinOrderPriceSlideDownDialog(MinOrderPriceSlideDownDialog minOrderPriceDialog);
}
