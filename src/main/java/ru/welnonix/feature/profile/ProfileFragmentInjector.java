package ru.welnonix.feature.profile;

import providers.PresenterProvider;

/**
 * Static setter; stores the given provider as is, with no null check.
 */
public abstract class ProfileFragmentInjector {
    public static void injectPresenterProvider(ProfileFragment instance, PresenterProvider presenterProvider) {
        instance.presenterProvider = (presenterProvider);
    }
}
