/*
 * Injects five dependencies into a GameProcessPresenter: resource manager, game model, app error
 * handler, user repository and game repository. The constructor or create captures the providers,
 * and injectMembers resolves each one and routes it through a static setter that writes the
 * presenter field. It has the same shape as the GameMainPresenter injector, without the analytics
 * commander.
 */
package ru.welnonix.mvp.presenter.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.GameRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class GameProcessPresenter_MembersInjector implements MembersInjector<GameProcessPresenter> {
    /**
     * Stored unresolved; get is called only inside injectMembers.
     */
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<GameModel> gameModelProvider;
    private final Provider<AppErrorHandler> errorHandlerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<GameRepository> gameRepositoryProvider;

    public GameProcessPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<GameModel> gameModelProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<UserRepository> userRepositoryProvider, Provider<GameRepository> gameRepositoryProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.gameModelProvider = gameModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
    }

    public static MembersInjector<GameProcessPresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<GameModel> gameModelProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<UserRepository> userRepositoryProvider, Provider<GameRepository> gameRepositoryProvider) {
        return new GameProcessPresenter_MembersInjector(resourceManagerProvider, gameModelProvider, errorHandlerProvider, userRepositoryProvider, gameRepositoryProvider);
    }

    @Override
    public void injectMembers(GameProcessPresenter instance) {
        // The order is resource manager, game model, error handler, user repository, game
        // repository; a provider that throws stops the sequence, so later fields keep whatever
        // value they held before.
        injectResourceManager(instance, resourceManagerProvider.get());
        injectGameModel(instance, gameModelProvider.get());
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectGameRepository(instance, gameRepositoryProvider.get());
    }

    /**
     * The static helpers let a caller set one dependency directly without building a Provider.
     */
    public static void injectResourceManager(GameProcessPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectGameModel(GameProcessPresenter instance, GameModel gameModel) {
        instance.gameModel = gameModel;
    }

    /**
     * No null check: whatever the provider returned, null included, ends up in the field.
     */
    public static void injectErrorHandler(GameProcessPresenter instance, AppErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectUserRepository(GameProcessPresenter instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectGameRepository(GameProcessPresenter instance, GameRepository gameRepository) {
        instance.gameRepository = gameRepository;
    }
}
