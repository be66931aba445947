package ru.welnonix.feature.cartV2.min_order_price;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt implements this on the generated component, and inject() casts generatedComponent() to it.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface MinOrderPriceEntryPoint {
    void injectMinOrderPriceSlideDownDialog(MinOrderPriceSlideDownDialog minOrderPriceDialog);
}
