package ru.welnonix.feature.loyalty.main.game;

import provider.PresenterProvider;

public abstract class CrownsGameInjector {
    /**
     * Writes presenterProvider directly, so the field cannot be private.
     */
    public static void injectPresenterProvider(CrownsGameFragment t, PresenterProvider presenterProvider) {
        t.presenterProvider = presenterProvider;
    }
}
