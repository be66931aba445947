/*
 * Builds the GameKingoApiService by handing an IGameNetworkClient and a UserRepository, both taken
 * from providers, to GameModule.getApiInstance. Construction stores references only. Each get()
 * resolves both dependencies, calls the module method and rejects a null service.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.GameKingoApiService;
import ru.welnonix.model.api.api_interface.IGameNetworkClient;

/**
 * Keeps no service between calls, so each get() call repeats the module call.
 */
public final class GameModule_GetApiInstanceFactory implements Factory<GameKingoApiService> {
    private final GameModule module;
    private final Provider<IGameNetworkClient> networkClientProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public GameModule_GetApiInstanceFactory(GameModule module, Provider<IGameNetworkClient> networkClientProvider, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static Factory<GameKingoApiService> create(GameModule module, Provider<IGameNetworkClient> networkClientProvider, Provider<UserRepository> userRepositoryProvider) {
        return new GameModule_GetApiInstanceFactory(module, networkClientProvider, userRepositoryProvider);
    }

    /**
     * The network client is resolved before the user repository; if resolving the client throws,
     * the repository is never requested.
     */
    @Override
    public GameKingoApiService get() {
        GameKingoApiService gameKingoApiService = this.module.getApiInstance(this.networkClientProvider.get(), this.userRepositoryProvider.get());
        // Converts a null result into a NullPointerException with this message.
        Preconditions.checkNotNull(gameKingoApiService, "Cannot return null from a non-@Nullable @Provides method");
        return gameKingoApiService;
    }
}
