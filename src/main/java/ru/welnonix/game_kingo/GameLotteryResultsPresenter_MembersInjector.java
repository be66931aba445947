/*
 * Sets GameLotteryResultsPresenter's gameModel and analytics fields from two providers stored at
 * construction. injectMembers fetches one value per provider and passes each to a static method
 * that assigns the presenter's package-private field, so this class has to stay in the presenter's
 * package.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.GameModel;

public final class GameLotteryResultsPresenter_MembersInjector implements MembersInjector<GameLotteryResultsPresenter> {
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<GameModel> gameModelProvider;

    /**
     * The game model provider comes first and the analytics provider second, matching create().
     */
    public GameLotteryResultsPresenter_MembersInjector(Provider<GameModel> provider, Provider<IAnalyticsCommander> provider2) {
        this.gameModelProvider = provider;
        this.analyticsProvider = provider2;
    }

    public static MembersInjector<GameLotteryResultsPresenter> create(Provider<GameModel> provider, Provider<IAnalyticsCommander> provider2) {
        return new GameLotteryResultsPresenter_MembersInjector(provider, provider2);
    }

    public static void injectAnalytics(GameLotteryResultsPresenter gameLotteryResultsPresenter, IAnalyticsCommander analyticsCommander) {
        gameLotteryResultsPresenter.analytics = analyticsCommander;
    }

    public static void injectGameModel(GameLotteryResultsPresenter gameLotteryResultsPresenter, GameModel gameModel) {
        gameLotteryResultsPresenter.gameModel = gameModel;
    }

    @Override
    public void injectMembers(GameLotteryResultsPresenter gameLotteryResultsPresenter) {
        injectGameModel(gameLotteryResultsPresenter, this.gameModelProvider.get());
        injectAnalytics(gameLotteryResultsPresenter, this.analyticsProvider.get());
    }
}
