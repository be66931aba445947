package ru.welnonix.feature.menu.dish_info;

import M3.a_2;

public abstract class DishInfoMembersInjector {
    public static void setPresenterProvider(
            DishInfoSlideDownDialog instance, a_2 presenterProvider) {
        // Stores the provider exactly as given and replaces any earlier one, with no null check.
        instance.presenterProvider = presenterProvider;
    }
}
