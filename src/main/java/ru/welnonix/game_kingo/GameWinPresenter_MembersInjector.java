/*
 * Fills the three dependency fields of an existing GameWinPresenter. injectMembers takes one value
 * from each Provider and passes it to a static setter that assigns the presenter's field directly,
 * so those fields must be visible from this package. The setters can also be used alone with a
 * value already in hand.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.common.GameModel;

public final class GameWinPresenter_MembersInjector implements MembersInjector<GameWinPresenter> {
  private final Provider<GameModel> gameModelProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  /**
   * Only keeps the providers. Values are fetched on each injectMembers call.
   */
  public GameWinPresenter_MembersInjector(Provider<GameModel> gameModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.gameModelProvider = gameModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GameWinPresenter> create(Provider<GameModel> gameModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new GameWinPresenter_MembersInjector(gameModelProvider, userRepositoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(GameWinPresenter instance) {
    // Order is game model, user repository, analytics. A provider that throws leaves the earlier
    // fields set and the later ones unchanged.
    injectGameModel(instance, gameModelProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Replaces any value the field already held. Null is stored as given.
   */
  public static void injectGameModel(GameWinPresenter instance, GameModel gameModel) {
    instance.gameModel = gameModel;
  }

  public static void injectUserRepository(GameWinPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalytics(GameWinPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }
}
