/*
 * Adapts the module's IAlriNoModel construction to the Factory interface. The constructor and
 * create only keep references. get() resolves the four dependencies and invokes the module on
 * every call, with no caching in between.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;

/**
 * Supplies IAlriNoModel by calling ConfigurationModule.getAlriNoModel. It needs the API
 * service, prefs, the persistence manager and an Android Context.
 */
public final class ConfigurationModule_GetAlriNoModelFactory implements Factory<IAlriNoModel> {
    private final ConfigurationModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    /**
     * Provider of an Android Context. get() calls it each time, so the model receives whatever
     * Context the graph currently binds.
     */
    private final Provider<Context> contextProvider;

    public ConfigurationModule_GetAlriNoModelFactory(ConfigurationModule module, Provider<ApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static equivalent of the constructor, returning the Factory<IAlriNoModel> interface type.
     */
    public static Factory<IAlriNoModel> create(ConfigurationModule module, Provider<ApiService> apiServiceProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<Context> contextProvider) {
        return new ConfigurationModule_GetAlriNoModelFactory(module, apiServiceProvider, prefsRepositoryProvider, persistenceManagerProvider, contextProvider);
    }

    @Override
    public IAlriNoModel get() {
        // Arguments are resolved left to right, so the API service is obtained first and the
        // Context last, before getAlriNoModel runs. A null model from the module is rejected by
        // checkNotNull with a NullPointerException.
        return (IAlriNoModel) Preconditions.checkNotNull(module.getAlriNoModel(apiServiceProvider.get(), prefsRepositoryProvider.get(), persistenceManagerProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
