/*
 * Writes the given presenter Provider straight into the dialog's presenterProvider field, which
 * must be visible within this package for the assignment to compile.
 */
package ru.welnonix.feature.cart.common;

import javax.inject.Provider;

public abstract class CookingDelayPickerMembersInjector {
    public static void injectPresenterProvider(CookingDelayPickerSlideDownDialog cookingDelayPickerSlideDownDialog, Provider presenterProvider) {
        cookingDelayPickerSlideDownDialog.presenterProvider = presenterProvider;
    }
}
