/*
 * Static setter assigning a raw Provider to the dialog's package-visible presenterProvider field.
 */
package ru.welnonix.feature.menu.dish_info;

import javax.inject.Provider;

public abstract class DishInfoMembersInjector {
    public static void setPresenterProvider(
            DishInfoSlideDownDialog instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
