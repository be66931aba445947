/*
 * Supplies a CrownsGameInteractor by passing an ApiService from its provider to
 * MainScreenModule.crownsGameInteractor() each time get() is called.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor;

public final class MainScreenModule_GetCrownsGameInteractorFactory implements Factory<CrownsGameInteractor> {
    private final MainScreenModule module;

    /**
     * Held as a provider so the ApiService is only obtained when an interactor is actually
     * requested.
     */
    private final Provider<ApiService> apiServiceProvider;

    public MainScreenModule_GetCrownsGameInteractorFactory(MainScreenModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public CrownsGameInteractor get() {
        // A null interactor from the module becomes a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNull(module.crownsGameInteractor(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CrownsGameInteractor> create(MainScreenModule module, Provider<ApiService> apiServiceProvider) {
        return new MainScreenModule_GetCrownsGameInteractorFactory(module, apiServiceProvider);
    }
}
