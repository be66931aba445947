/*
 * Supplies PromoRepository by gathering four dependencies from their providers and passing them to
 * RepositoryModule.getPromoRepository. The dependencies are an ApiService, an ApiV3Service, a
 * NewMenuManager and a UserRepository. The promo model factory in this package takes a
 * PromoRepository provider as one of its inputs, so its values can come from here.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.ApiV3Service;

public final class RepositoryModule_GetPromoRepositoryFactory implements Factory<PromoRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<NewMenuManager> newMenuManagerProvider;
    private final RepositoryModule module;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ApiV3Service> v3ServiceProvider;

    /**
     * The constructor order is ApiService, ApiV3Service, NewMenuManager, UserRepository. get()
     * uses this same order when calling the module, so create and direct callers must pass the
     * providers this way.
     */
    public RepositoryModule_GetPromoRepositoryFactory(RepositoryModule repositoryModule, Provider<ApiService> provider, Provider<ApiV3Service> provider2, Provider<NewMenuManager> provider3, Provider<UserRepository> provider4) {
        this.module = repositoryModule;
        this.apiServiceProvider = provider;
        this.v3ServiceProvider = provider2;
        this.newMenuManagerProvider = provider3;
        this.userRepositoryProvider = provider4;
    }

    @Override // javax.inject.Provider
    public PromoRepository get() {
        // Java evaluates the four provider calls left to right before getPromoModule runs. If one
        // throws, the later providers and the module method are skipped. A null result from
        // getPromoRepository makes checkNotNull throw NullPointerException with the message.
        return (PromoRepository) Preconditions.checkNotNull(this.module.getPromoRepository(this.apiServiceProvider.get(), this.v3ServiceProvider.get(), this.newMenuManagerProvider.get(), this.userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only forwards its five arguments, unchanged and in order, to the
     * constructor.
     */
    public static Factory<PromoRepository> create(RepositoryModule repositoryModule, Provider<ApiService> provider, Provider<ApiV3Service> provider2, Provider<NewMenuManager> provider3, Provider<UserRepository> provider4) {
        return new RepositoryModule_GetPromoRepositoryFactory(repositoryModule, provider, provider2, provider3, provider4);
    }
}
