/*
 * Fills the gameModel and gameRepository fields of a GameGetWinCouponPresenter from two Dagger
 * Providers. injectMembers takes one value from each provider and hands it to the matching static
 * setter, which writes the field directly.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.GameRepository;
import ru.welnonix.mvp.model.model_interface.GameModel;

public final class GameGetWinCouponPresenter_MembersInjector implements MembersInjector<GameGetWinCouponPresenter> {
    /**
     * Each provider is held rather than its value, so every injectMembers call fetches both
     * dependencies again.
     */
    private final Provider<GameModel> gameModelProvider;
    private final Provider<GameRepository> gameRepositoryProvider;

    public GameGetWinCouponPresenter_MembersInjector(Provider<GameModel> gameModelProvider, Provider<GameRepository> gameRepositoryProvider) {
        this.gameModelProvider = gameModelProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
    }

    public static MembersInjector<GameGetWinCouponPresenter> create(Provider<GameModel> gameModelProvider, Provider<GameRepository> gameRepositoryProvider) {
        return new GameGetWinCouponPresenter_MembersInjector(gameModelProvider, gameRepositoryProvider);
    }

    @Override
    public void injectMembers(GameGetWinCouponPresenter instance) {
        // The model is set before the repository; if gameModelProvider.get() throws,
        // gameRepository is left untouched.
        injectGameModel(instance, gameModelProvider.get());
        injectGameRepository(instance, gameRepositoryProvider.get());
    }

    /**
     * Static, so a caller can set this one field without a provider; the presenter field must be
     * visible from this package because it is assigned directly.
     */
    public static void injectGameModel(GameGetWinCouponPresenter instance, GameModel gameModel) {
        instance.gameModel = gameModel;
    }

    public static void injectGameRepository(GameGetWinCouponPresenter instance, GameRepository gameRepository) {
        instance.gameRepository = gameRepository;
    }
}
