/*
 * Gives a GameScanQRPresenter its GameModel and ResourceManager by pulling each from a Dagger
 * Provider and assigning the presenter's fields directly.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class GameScanQRPresenter_MembersInjector implements MembersInjector<GameScanQRPresenter> {
    /**
     * Parameter order throughout is game model first, then resource manager, the reverse of the
     * error and process injectors.
     */
    private final Provider<GameModel> gameModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public GameScanQRPresenter_MembersInjector(Provider<GameModel> gameModelProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.gameModelProvider = gameModelProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<GameScanQRPresenter> create(Provider<GameModel> gameModelProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new GameScanQRPresenter_MembersInjector(gameModelProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(GameScanQRPresenter instance) {
        // The game model is assigned before the resource manager; a failure in the first get
        // leaves resourceManager unset.
        injectGameModel(instance, gameModelProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    public static void injectGameModel(GameScanQRPresenter instance, GameModel gameModel) {
        instance.gameModel = gameModel;
    }

    /**
     * Assigns the field directly, so the field must be accessible from this package; null is
     * stored as is.
     */
    public static void injectResourceManager(GameScanQRPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
