/*
 * Sets the gameModel field of a GameManualInputQRPresenter from a single Dagger Provider.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_interface.GameModel;

public final class GameManualInputQRPresenter_MembersInjector implements MembersInjector<GameManualInputQRPresenter> {
    private final Provider<GameModel> gameModelProvider;

    public GameManualInputQRPresenter_MembersInjector(Provider<GameModel> gameModelProvider) {
        this.gameModelProvider = gameModelProvider;
    }

    public static MembersInjector<GameManualInputQRPresenter> create(Provider<GameModel> gameModelProvider) {
        return new GameManualInputQRPresenter_MembersInjector(gameModelProvider);
    }

    @Override
    public void injectMembers(GameManualInputQRPresenter instance) {
        // The provider is queried here, on each call, not when the injector is created.
        injectGameModel(instance, gameModelProvider.get());
    }

    public static void injectGameModel(GameManualInputQRPresenter instance, GameModel gameModel) {
        // Direct field assignment without checks: a null gameModel is stored, and a null instance
        // throws NullPointerException.
        instance.gameModel = gameModel;
    }
}
