package ru.welnonix.feature.options;

import M3.a_2;

public abstract class DishOptionsMembersInjector {
    /**
     * Assigns the field directly, so presenterProvider must not be private.
     */
    public static void injectPresenterProvider(DishOptionsOldSlideDownDialog instance, a_2 presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
