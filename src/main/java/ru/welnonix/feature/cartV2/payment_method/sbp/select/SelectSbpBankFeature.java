/*
 * Static switch that always reports the bank selection feature as enabled.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select;

public abstract class SelectSbpBankFeature {
    public static boolean isSbpSelectEnabled() {
        return true;
    }
}
