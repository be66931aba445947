/*
 * Static setter that writes the given Provider straight into SearchMenuFragment.presenterProvider,
 * so that field cannot be private; a repeat call overwrites it.
 */
package ru.welnonix.feature.menu.list.search;

import javax.inject.Provider;

public abstract class SearchMenuFragment_MembersInjector {
    public static void injectPresenterProvider(SearchMenuFragment instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
