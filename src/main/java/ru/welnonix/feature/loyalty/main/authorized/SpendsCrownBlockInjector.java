/*
 * Assigns the presenter provider directly to the fragment's package-visible field, without a null
 * check.
 */
package ru.welnonix.feature.loyalty.main.authorized;

import javax.inject.Provider;

public abstract class SpendsCrownBlockInjector {
    public static void injectPresenterProvider(SpendsCrownBlockFragment t, Provider presenterProvider) {
        t.presenterProvider = presenterProvider;
    }
}
