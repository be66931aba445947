package ru.welnonix.feature.loyalty.main.authorized;

import provider.PresenterProvider;

public abstract class SpendsCrownBlockInjector {
    /**
     * Assigns the field directly, so presenterProvider must stay visible to this package.
     */
    public static void injectPresenterProvider(SpendsCrownBlockFragment t, PresenterProvider presenterProvider) {
        t.presenterProvider = presenterProvider;
    }
}
