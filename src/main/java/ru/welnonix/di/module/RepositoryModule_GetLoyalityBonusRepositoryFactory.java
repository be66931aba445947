/*
 * Supplies LoyaltyBonusRepository by fetching an IApiRest and a ResourceManager from their
 * providers and passing both to RepositoryModule.getLoyaltyBonusRepository. Each get() call
 * resolves both providers again.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository;
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class RepositoryModule_GetLoyalityBonusRepositoryFactory implements Factory<LoyaltyBonusRepository> {
    private final Provider<IApiRest> apiRestProvider;
    private final RepositoryModule module;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * The first provider must yield IApiRest and the second ResourceManager, matching the argument
     * order the module method receives in get().
     */
    public RepositoryModule_GetLoyalityBonusRepositoryFactory(RepositoryModule repositoryModule, Provider<IApiRest> provider, Provider<ResourceManager> provider2) {
        this.module = repositoryModule;
        this.apiRestProvider = provider;
        this.resourceManagerProvider = provider2;
    }

    @Override // javax.inject.Provider
    public LoyaltyBonusRepository get() {
        // IApiRest is resolved before ResourceManager, and both are resolved before the module
        // method runs. A null repository is rejected with NullPointerException carrying the
        // message.
        return (LoyaltyBonusRepository) Preconditions.checkNotNull(this.module.getLoyaltyBonusRepository(this.apiRestProvider.get(), this.resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards the three arguments unchanged to the constructor.
     */
    public static Factory<LoyaltyBonusRepository> create(RepositoryModule repositoryModule, Provider<IApiRest> provider, Provider<ResourceManager> provider2) {
        return new RepositoryModule_GetLoyalityBonusRepositoryFactory(repositoryModule, provider, provider2);
    }
}
