/*
 * Builds the ApiV3Service from five dependencies (network client, user and preferences
 * repositories, resource manager and analytics commander) resolved from providers and passed to
 * the module's getApiV3Instance. The inputs are the same types as the ApiService factory's except
 * that no RelevanceDao is involved, so the same providers can feed both factories.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.ApiV3Service;
import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class ApiModule_GetApiV3InstanceFactory implements Factory<ApiV3Service>
{
    private final ApiModule module;

    /**
     * Held as providers so nothing is resolved at construction; the analytics commander, for
     * example, is only obtained when get() runs.
     */
    private final Provider<INetworkClient> networkClientProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;

    public ApiModule_GetApiV3InstanceFactory(
            ApiModule module,
            Provider<INetworkClient> networkClientProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<IAnalyticsCommander> analyticsProvider)
    {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ApiV3Service get()
    {
        // The five providers are queried left to right and each call repeats the whole chain,
        // yielding a new service unless the module returns a shared one; null becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.getApiV3Instance(
                        networkClientProvider.get(),
                        userRepositoryProvider.get(),
                        prefsRepositoryProvider.get(),
                        resourceManagerProvider.get(),
                        analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the providers in constructor order; passing a Provider of the wrong kind fails at
     * compile time since all five types differ.
     */
    public static Factory<ApiV3Service> create(
            ApiModule module,
            Provider<INetworkClient> networkClientProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<IAnalyticsCommander> analyticsProvider)
    {
        return new ApiModule_GetApiV3InstanceFactory(
                module,
                networkClientProvider,
                userRepositoryProvider,
                prefsRepositoryProvider,
                resourceManagerProvider,
                analyticsProvider);
    }
}
