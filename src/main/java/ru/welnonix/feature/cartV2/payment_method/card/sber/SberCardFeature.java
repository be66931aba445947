/*
 * Static switch that always reports the card payment feature as enabled.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber;

public abstract class SberCardFeature {
    public static boolean isSberCardEnabled() {
        return true;
    }
}
