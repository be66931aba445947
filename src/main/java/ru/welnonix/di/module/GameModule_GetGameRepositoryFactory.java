/*
 * Supplies a GameRepository from GameModule.getGameRepository, which takes no dependencies, and
 * rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.data.repository.repository_interface.GameRepository;

public final class GameModule_GetGameRepositoryFactory implements Factory<GameRepository> {
    private final GameModule module;

    public GameModule_GetGameRepositoryFactory(GameModule module) {
        this.module = module;
    }

    public static Factory<GameRepository> create(GameModule module) {
        return new GameModule_GetGameRepositoryFactory(module);
    }

    /**
     * No Provider is involved, so each call depends only on the module method; the factory keeps
     * nothing between calls.
     */
    @Override
    public GameRepository get() {
        GameRepository gameRepository = this.module.getGameRepository();
        // A null result becomes a NullPointerException with this message.
        Preconditions.checkNotNull(gameRepository, "Cannot return null from a non-@Nullable @Provides method");
        return gameRepository;
    }
}
