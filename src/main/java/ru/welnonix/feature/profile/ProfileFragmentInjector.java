/*
 * Static setter that writes the raw presenter Provider directly into a ProfileFragment's field.
 */
package ru.welnonix.feature.profile;

import javax.inject.Provider;

public abstract class ProfileFragmentInjector {
    public static void injectPresenterProvider(ProfileFragment instance, Provider presenterProvider) {
        instance.presenterProvider = (presenterProvider);
    }
}
