/*
 * Static switch that always reports the minimum-order-price feature as enabled.
 */
package ru.welnonix.feature.cartV2.min_order_price;

public abstract class MinOrderPriceFeature {
    public static boolean isMinOrderPriceEnabled() {
        return true;
    }
}
