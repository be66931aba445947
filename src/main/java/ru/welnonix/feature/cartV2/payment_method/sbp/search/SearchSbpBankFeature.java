/*
 * Static switch that always reports the bank search feature as enabled.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.search;

public abstract class SearchSbpBankFeature {
    public static boolean isSbpSearchEnabled() {
        return true;
    }
}
