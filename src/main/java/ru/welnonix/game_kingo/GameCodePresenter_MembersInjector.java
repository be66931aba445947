/*
 * Fills the three @Inject fields of GameCodePresenter (errorHandler, gameModel and
 * resourceManager) from providers held since construction. The static injectX methods assign the
 * package-private fields directly, which works only because this class sits in the presenter's
 * package; injectMembers calls them one after another.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class GameCodePresenter_MembersInjector implements MembersInjector<GameCodePresenter> {
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<GameModel> gameModelProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * Providers arrive as game model, resource manager, error handler, and create() uses the same
     * order. This differs from the field declaration order.
     */
    public GameCodePresenter_MembersInjector(Provider<GameModel> provider, Provider<ResourceManager> provider2, Provider<AppErrorHandler> provider3) {
        this.gameModelProvider = provider;
        this.resourceManagerProvider = provider2;
        this.errorHandlerProvider = provider3;
    }

    public static MembersInjector<GameCodePresenter> create(Provider<GameModel> provider, Provider<ResourceManager> provider2, Provider<AppErrorHandler> provider3) {
        return new GameCodePresenter_MembersInjector(provider, provider2, provider3);
    }

    public static void injectErrorHandler(GameCodePresenter gameCodePresenter, AppErrorHandler appErrorHandler) {
        gameCodePresenter.errorHandler = appErrorHandler;
    }

    public static void injectGameModel(GameCodePresenter gameCodePresenter, GameModel gameModel) {
        gameCodePresenter.gameModel = gameModel;
    }

    public static void injectResourceManager(GameCodePresenter gameCodePresenter, ResourceManager resourceManager) {
        gameCodePresenter.resourceManager = resourceManager;
    }

    @Override
    public void injectMembers(GameCodePresenter gameCodePresenter) {
        injectGameModel(gameCodePresenter, this.gameModelProvider.get());
        injectResourceManager(gameCodePresenter, this.resourceManagerProvider.get());
        injectErrorHandler(gameCodePresenter, this.errorHandlerProvider.get());
    }
}
