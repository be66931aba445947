/*
 * Supplies a StoriesScreenInteractor by calling StoriesScreenModule.getStoriesScreenInteractor
 * with the ApiV3Service taken from its provider. The service is requested only when get() runs,
 * and a null interactor is turned into a NullPointerException.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.StoriesScreenInteractor;
import ru.welnonix.model.api.api_interface.ApiV3Service;

public final class StoriesScreenModule_GetStoriesScreenInteractorFactory implements Factory<StoriesScreenInteractor> {
    private final StoriesScreenModule module;
    private final Provider<ApiV3Service> apiV3ServiceProvider;

    public StoriesScreenModule_GetStoriesScreenInteractorFactory(StoriesScreenModule module, Provider<ApiV3Service> apiV3ServiceProvider) {
        this.module = module;
        this.apiV3ServiceProvider = apiV3ServiceProvider;
    }

    @Override
    public StoriesScreenInteractor get() {
        // The service and the interactor are obtained again on each call, since this class stores
        // no result.
        StoriesScreenInteractor result = module.getStoriesScreenInteractor(apiV3ServiceProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static counterpart of the constructor, taking the module whose method builds the interactor
     * and the provider for its only dependency.
     */
    public static Factory<StoriesScreenInteractor> create(StoriesScreenModule module, Provider<ApiV3Service> apiV3ServiceProvider) {
        return new StoriesScreenModule_GetStoriesScreenInteractorFactory(module, apiV3ServiceProvider);
    }
}
