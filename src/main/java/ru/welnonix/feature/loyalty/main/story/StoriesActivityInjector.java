/*
 * Assigns the given provider to a StoriesActivity's presenterProvider field during member
 * injection.
 */
package ru.welnonix.feature.loyalty.main.story;

public abstract class StoriesActivityInjector {
    public static void injectPresenterProvider(StoriesActivity storiesActivity, javax.inject.Provider presenterProvider) {
        storiesActivity.presenterProvider = presenterProvider;
    }
}
