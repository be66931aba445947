/*
 * Stores a given Provider straight into the dialog's presenterProvider field, with no checks on
 * either argument.
 */
package ru.welnonix.feature.options;

import javax.inject.Provider;

public abstract class DishOptionsMembersInjector {
    public static void injectPresenterProvider(DishOptionsOldSlideDownDialog instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
