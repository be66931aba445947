/*
 * Creates a ChallengeModel. Each get() fetches the API service, resource manager, promo repository
 * and user model from their providers and hands them to ChallengeModule.provideChallengeModel. The
 * class holds no state beyond the module and these four providers, and it builds nothing until
 * get() is called.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PromoRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.common.model.ChallengeModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;

public final class ChallengeModule_ProvideChallengeModelFactory implements Factory<ChallengeModel> {
    private final ChallengeModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ResourceManager> resourceProvider;
    private final Provider<PromoRepository> promoRepositoryProvider;
    /**
     * Typed as the concrete UserModel class rather than an interface, so the graph must offer a
     * binding for that exact type.
     */
    private final Provider<UserModel> userModelProvider;

    public ChallengeModule_ProvideChallengeModelFactory(ChallengeModule module, Provider<ApiService> apiServiceProvider, Provider<ResourceManager> resourceProvider, Provider<PromoRepository> promoRepositoryProvider, Provider<UserModel> userModelProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.resourceProvider = resourceProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
        this.userModelProvider = userModelProvider;
    }

    public static Factory<ChallengeModel> create(ChallengeModule module, Provider<ApiService> apiServiceProvider, Provider<ResourceManager> resourceProvider, Provider<PromoRepository> promoRepositoryProvider, Provider<UserModel> userModelProvider) {
        return new ChallengeModule_ProvideChallengeModelFactory(module, apiServiceProvider, resourceProvider, promoRepositoryProvider, userModelProvider);
    }

    @Override
    public ChallengeModel get() {
        // If provideChallengeModel returns null, Preconditions.checkNotNull throws a
        // NullPointerException with the message shown. So get() either returns a model or fails;
        // it never hands back null.
        return (ChallengeModel) Preconditions.checkNotNull(module.provideChallengeModel(apiServiceProvider.get(), resourceProvider.get(), promoRepositoryProvider.get(), userModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
