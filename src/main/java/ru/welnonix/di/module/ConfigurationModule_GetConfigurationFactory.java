/*
 * Builds the IConfiguration value. get() pulls the API service, prefs repository,
 * BasketRepository2 and splash animation repository from their providers and passes them to
 * ConfigurationModule.getConfiguration. The splash animation repository is the type produced by
 * ConfigurationModule_GetSplashAnimationRepositoryFactory. BasketRepository2 is also a dependency
 * of the basket interactor factory in this package.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;

public final class ConfigurationModule_GetConfigurationFactory implements Factory<IConfiguration> {
    private final ConfigurationModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    /**
     * Same BasketRepository2 type that BasketModule_BasketInteractorFactory receives. Whether both
     * see one instance is decided by this provider's binding, not by this class.
     */
    private final Provider<BasketRepository2> basketRepositoryProvider;
    private final Provider<SplashAnimationRepository> splashAnimationRepositoryProvider;

    public ConfigurationModule_GetConfigurationFactory(ConfigurationModule module, Provider<ApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<BasketRepository2> basketRepositoryProvider, Provider<SplashAnimationRepository> splashAnimationRepositoryProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.splashAnimationRepositoryProvider = splashAnimationRepositoryProvider;
    }

    public static Factory<IConfiguration> create(ConfigurationModule module, Provider<ApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<BasketRepository2> basketRepositoryProvider, Provider<SplashAnimationRepository> splashAnimationRepositoryProvider) {
        return new ConfigurationModule_GetConfigurationFactory(module, apiServiceProvider, prefsRepositoryProvider, basketRepositoryProvider, splashAnimationRepositoryProvider);
    }

    @Override
    public IConfiguration get() {
        // Arguments resolve left to right, so the splash animation repository is obtained last. If
        // it comes from the splash factory, its own Context and prefs lookups run at that point. A
        // null configuration fails in checkNotNull with a NullPointerException.
        return (IConfiguration) Preconditions.checkNotNull(module.getConfiguration(apiServiceProvider.get(), prefsRepositoryProvider.get(), basketRepositoryProvider.get(), splashAnimationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
