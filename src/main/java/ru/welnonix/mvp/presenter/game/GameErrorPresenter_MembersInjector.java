/*
 * Sets the resourceManager field of a GameErrorPresenter from a Dagger Provider, so the presenter
 * gets its ResourceManager after construction rather than through its constructor.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class GameErrorPresenter_MembersInjector implements MembersInjector<GameErrorPresenter> {
    /**
     * The provider itself is kept, not its value, so get is called only when injectMembers runs.
     */
    private final Provider<ResourceManager> resourceManagerProvider;

    public GameErrorPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<GameErrorPresenter> create(Provider<ResourceManager> resourceManagerProvider) {
        return new GameErrorPresenter_MembersInjector(resourceManagerProvider);
    }

    @Override
    public void injectMembers(GameErrorPresenter instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    public static void injectResourceManager(GameErrorPresenter instance, ResourceManager resourceManager) {
        // Plain field write with no null check: a null resourceManager is stored as is, and a null
        // instance throws NullPointerException.
        instance.resourceManager = resourceManager;
    }
}
