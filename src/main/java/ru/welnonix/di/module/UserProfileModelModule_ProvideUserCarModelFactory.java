/*
 * Supplies an IUserCarModel by passing an ApiService and a ResourceManager to
 * UserProfileModelModule.provideUserCarModel. Both values are read from their providers only when
 * get() runs, and a null result raises NullPointerException.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.IUserCarModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class UserProfileModelModule_ProvideUserCarModelFactory implements Factory<IUserCarModel> {
    private final UserProfileModelModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ResourceManager> resManagerProvider;

    public UserProfileModelModule_ProvideUserCarModelFactory(UserProfileModelModule module, Provider<ApiService> apiServiceProvider, Provider<ResourceManager> resManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.resManagerProvider = resManagerProvider;
    }

    @Override
    public IUserCarModel get() {
        // ApiService is fetched before ResourceManager, matching the module method's parameter
        // order. Nothing is cached, so each call builds through the module again.
        IUserCarModel result = module.provideUserCarModel(apiServiceProvider.get(), resManagerProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static equivalent of the constructor, taking the module and the two providers in the same
     * order.
     */
    public static Factory<IUserCarModel> create(UserProfileModelModule module, Provider<ApiService> apiServiceProvider, Provider<ResourceManager> resManagerProvider) {
        return new UserProfileModelModule_ProvideUserCarModelFactory(module, apiServiceProvider, resManagerProvider);
    }
}
