/*
 * Writes the presenter provider straight into the fragment's package-visible field, with no null
 * check.
 */
package ru.welnonix.feature.loyalty.main.game;

import javax.inject.Provider;

public abstract class CrownsGameInjector {
    public static void injectPresenterProvider(CrownsGameFragment t, Provider presenterProvider) {
        t.presenterProvider = presenterProvider;
    }
}
