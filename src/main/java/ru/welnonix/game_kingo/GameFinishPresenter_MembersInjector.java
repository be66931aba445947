/*
 * Fills GameFinishPresenter's gameModel, userRepository and analytics fields from providers
 * captured at construction. injectMembers pulls one value from each provider and hands it to a
 * static injector that writes the field directly. Each static method can also be called on its own
 * to set a single field.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.GameModel;

public final class GameFinishPresenter_MembersInjector implements MembersInjector<GameFinishPresenter> {
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<GameModel> gameModelProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * The constructor and create() take providers in the order game model, user repository,
     * analytics. Because the provider types differ, passing them in a different order does not
     * compile.
     */
    public GameFinishPresenter_MembersInjector(Provider<GameModel> provider, Provider<UserRepository> provider2, Provider<IAnalyticsCommander> provider3) {
        this.gameModelProvider = provider;
        this.userRepositoryProvider = provider2;
        this.analyticsProvider = provider3;
    }

    public static MembersInjector<GameFinishPresenter> create(Provider<GameModel> provider, Provider<UserRepository> provider2, Provider<IAnalyticsCommander> provider3) {
        return new GameFinishPresenter_MembersInjector(provider, provider2, provider3);
    }

    public static void injectAnalytics(GameFinishPresenter gameFinishPresenter, IAnalyticsCommander analyticsCommander) {
        gameFinishPresenter.analytics = analyticsCommander;
    }

    public static void injectGameModel(GameFinishPresenter gameFinishPresenter, GameModel gameModel) {
        gameFinishPresenter.gameModel = gameModel;
    }

    public static void injectUserRepository(GameFinishPresenter gameFinishPresenter, UserRepository userRepository) {
        gameFinishPresenter.userRepository = userRepository;
    }

    @Override
    public void injectMembers(GameFinishPresenter gameFinishPresenter) {
        injectGameModel(gameFinishPresenter, this.gameModelProvider.get());
        injectUserRepository(gameFinishPresenter, this.userRepositoryProvider.get());
        injectAnalytics(gameFinishPresenter, this.analyticsProvider.get());
    }
}
