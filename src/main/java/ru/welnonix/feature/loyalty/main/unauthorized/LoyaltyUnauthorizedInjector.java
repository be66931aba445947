/*
 * Assigns the given provider to a LoyaltyUnauthorizedFragment's presenterProvider field during
 * member injection.
 */
package ru.welnonix.feature.loyalty.main.unauthorized;

public abstract class LoyaltyUnauthorizedInjector {
    public static void injectPresenterProvider(LoyaltyUnauthorizedFragment loyaltyUnauthorizedFragment, javax.inject.Provider presenterProvider) {
        loyaltyUnauthorizedFragment.presenterProvider = presenterProvider;
    }
}
