/*
 * Builds a UserRepository from five collaborators: each get() resolves preferences, resources, the
 * user DAO, the network client and the loyalty bonus repository from their providers, then passes
 * them in that order to RepositoryModule.provideUserRepository. The factory holds only the module
 * and the providers, so the module method runs again on every get(). Whether the collaborators are
 * shared between calls depends only on what each provider hands back. The PrefsRepository argument
 * has the same type that RepositoryModule_GetSharedPreferencesRepositoryFactory supplies.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.db_access.dao.UserDao;
import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class RepositoryModule_GetUserRepositoryFactory implements Factory<UserRepository> {
    private final RepositoryModule module;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<INetworkClient> networkClientProvider;
    private final Provider<LoyaltyBonusRepository> loyaltyBonusRepositoryProvider;

    /**
     * Stores the module and the five providers without calling any of them, so constructing the
     * factory creates no dependency; resolution waits until get().
     */
    public RepositoryModule_GetUserRepositoryFactory(
            RepositoryModule repositoryModule,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<UserDao> userDaoProvider,
            Provider<INetworkClient> networkClientProvider,
            Provider<LoyaltyBonusRepository> loyaltyBonusRepositoryProvider) {
        this.module = repositoryModule;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.userDaoProvider = userDaoProvider;
        this.networkClientProvider = networkClientProvider;
        this.loyaltyBonusRepositoryProvider = loyaltyBonusRepositoryProvider;
    }

    @Override
    public UserRepository get() {
        // Java evaluates these arguments left to right, so the providers are queried in the listed
        // order; if one throws, the later providers and the module method are never called.
        UserRepository provideUserRepository = this.module.provideUserRepository(
                this.prefsRepositoryProvider.get(),
                this.resourceManagerProvider.get(),
                this.userDaoProvider.get(),
                this.networkClientProvider.get(),
                this.loyaltyBonusRepositoryProvider.get());
        if (provideUserRepository != null) {
            return provideUserRepository;
        }
        // Rejects a null from the module with a NullPointerException instead of returning it.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor; its parameter order must stay the same as the
     * constructor's.
     */
    public static Factory<UserRepository> create(
            RepositoryModule repositoryModule,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<UserDao> userDaoProvider,
            Provider<INetworkClient> networkClientProvider,
            Provider<LoyaltyBonusRepository> loyaltyBonusRepositoryProvider) {
        return new RepositoryModule_GetUserRepositoryFactory(
                repositoryModule, prefsRepositoryProvider, resourceManagerProvider, userDaoProvider,
                networkClientProvider, loyaltyBonusRepositoryProvider);
    }
}
