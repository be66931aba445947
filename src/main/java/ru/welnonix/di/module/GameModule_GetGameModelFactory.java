/*
 * Supplies a GameModel by resolving a GameKingoApiService, a PrefsRepository and a
 * ResourceManager, passing them to GameModule.getGameModel and rejecting a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.api.api_interface.GameKingoApiService;
import ru.welnonix.mvp.model.model_interface.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

/**
 * No result is cached; every get() invokes getGameModel again with the current output of each
 * provider.
 */
public final class GameModule_GetGameModelFactory implements Factory<GameModel> {
    private final GameModule module;
    /**
     * Supplies the GameKingoApiService, not the ApiService that the coupon and dish-detail
     * factories use.
     */
    private final Provider<GameKingoApiService> apiServiceProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public GameModule_GetGameModelFactory(GameModule module, Provider<GameKingoApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static Factory<GameModel> create(GameModule module, Provider<GameKingoApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new GameModule_GetGameModelFactory(module, apiServiceProvider, prefsRepositoryProvider, resourceManagerProvider);
    }

    /**
     * Arguments resolve left to right, first the API service, then prefs, then resources. A
     * failure in one stops the rest and skips the module call.
     */
    @Override
    public GameModel get() {
        GameModel gameModel = this.module.getGameModel(this.apiServiceProvider.get(), this.prefsRepositoryProvider.get(), this.resourceManagerProvider.get());
        // A null GameModel leads to a NullPointerException carrying this message.
        Preconditions.checkNotNull(gameModel, "Cannot return null from a non-@Nullable @Provides method");
        return gameModel;
    }
}
