/*
 * Builds the ApiService by gathering six dependencies (network client, user and preferences
 * repositories, resource manager, analytics commander and a RelevanceDao) from their providers and
 * passing them in that order to the module's getApiInstance. The factory stores only the module
 * and the providers, so every get() resolves all six afresh and invokes the module once. It shares
 * five input types with the V3 factory; the RelevanceDao is the one that factory does not take.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class ApiModule_GetApiInstanceFactory implements Factory<ApiService>
{
    private final ApiModule module;

    /**
     * Each provider maps to one positional parameter of getApiInstance; none of these six share a
     * type, so a mix-up in order would not compile.
     */
    private final Provider<INetworkClient> networkClientProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<IAnalyticsCommander> analyticsProvider;
    private final Provider<RelevanceDao> relevanceDaoProvider;

    public ApiModule_GetApiInstanceFactory(
            ApiModule module,
            Provider<INetworkClient> networkClientProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<RelevanceDao> relevanceDaoProvider)
    {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.relevanceDaoProvider = relevanceDaoProvider;
    }

    @Override
    public ApiService get()
    {
        // Resolution runs left to right: if any provider throws, the ones after it are not asked
        // and the module is never called; a null ApiService raises a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.getApiInstance(
                        networkClientProvider.get(),
                        userRepositoryProvider.get(),
                        prefsRepositoryProvider.get(),
                        resourceManagerProvider.get(),
                        analyticsProvider.get(),
                        relevanceDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Mirrors the constructor's parameter order exactly, so callers must pass the providers in the
     * same sequence.
     */
    public static Factory<ApiService> create(
            ApiModule module,
            Provider<INetworkClient> networkClientProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<IAnalyticsCommander> analyticsProvider,
            Provider<RelevanceDao> relevanceDaoProvider)
    {
        return new ApiModule_GetApiInstanceFactory(
                module,
                networkClientProvider,
                userRepositoryProvider,
                prefsRepositoryProvider,
                resourceManagerProvider,
                analyticsProvider,
                relevanceDaoProvider);
    }
}
