/*
 * Compile-time constant flag, so isEnabled() always returns true for specifying the payment
 * method.
 */
package ru.welnonix.feature.cartV2.payment_method.specify;

public abstract class SpecifyPaymentMethodFeature {

    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
