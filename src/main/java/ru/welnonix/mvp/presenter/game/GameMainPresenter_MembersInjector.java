/*
 * Supplies a GameMainPresenter with six collaborators after it has been built: resource manager,
 * game model, analytics commander, app error handler, user repository and game repository. The
 * constructor or create stores one Dagger Provider per dependency. injectMembers then calls get on
 * each provider in a fixed order and passes the result to a static helper that assigns the
 * presenter field directly. The injector holds no state besides the providers, so one instance can
 * inject many presenters.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.GameRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class GameMainPresenter_MembersInjector implements MembersInjector<GameMainPresenter> {
    /**
     * Providers are kept instead of resolved values, so each injectMembers call asks every
     * provider again; whether it gets a shared or a fresh object is decided by that provider's
     * binding.
     */
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<GameModel> gameModelProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<GameRepository> gameRepositoryProvider;

    public GameMainPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<GameModel> gameModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<UserRepository> userRepositoryProvider, Provider<GameRepository> gameRepositoryProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.gameModelProvider = gameModelProvider;
        this.analyticsProvider = analyticsProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface and does no work beyond calling
     * the constructor with the same arguments in the same order.
     */
    public static MembersInjector<GameMainPresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<GameModel> gameModelProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<UserRepository> userRepositoryProvider, Provider<GameRepository> gameRepositoryProvider) {
        return new GameMainPresenter_MembersInjector(resourceManagerProvider, gameModelProvider, analyticsProvider, errorHandlerProvider, userRepositoryProvider, gameRepositoryProvider);
    }

    /**
     * Calling injectMembers twice on the same presenter replaces every field with newly fetched
     * values.
     */
    @Override
    public void injectMembers(GameMainPresenter instance) {
        // Fields are filled in the order of the calls below; if any provider throws, the fields
        // after it keep their previous values, leaving the presenter partly injected.
        injectResourceManager(instance, resourceManagerProvider.get());
        injectGameModel(instance, gameModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectGameRepository(instance, gameRepositoryProvider.get());
    }

    /**
     * Each static helper is a bare field write with no null check; the presenter field must be
     * accessible from this package because it is assigned directly here.
     */
    public static void injectResourceManager(GameMainPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectGameModel(GameMainPresenter instance, GameModel gameModel) {
        instance.gameModel = gameModel;
    }

    public static void injectAnalytics(GameMainPresenter instance, IAnalyticsCommander analytics) {
        instance.analytics = analytics;
    }

    public static void injectErrorHandler(GameMainPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectUserRepository(GameMainPresenter instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectGameRepository(GameMainPresenter instance, GameRepository gameRepository) {
        instance.gameRepository = gameRepository;
    }
}
