/*
 * Supplies a MindboxModel built by MindboxModule.mindboxModel() from an ApiMindboxService and a
 * PrefsRepository. Each is fetched through its provider at the moment get() is called. Nothing is
 * cached in the factory, so each get() repeats both lookups and the module call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.api.api_interface.ApiMindboxService;
import ru.welnonix.mvp.models.model_interface.MindboxModel;

public final class MindboxModule_GetMindboxModelFactory implements Factory<MindboxModel> {
    private final MindboxModule module;
    private final Provider<ApiMindboxService> apiServiceProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;

    public MindboxModule_GetMindboxModelFactory(MindboxModule module, Provider<ApiMindboxService> apiServiceProvider, 
                                                Provider<PrefsRepository> prefsRepositoryProvider) {

        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
    }

    @Override
    public MindboxModel get() {
        // The API service provider is queried before the prefs provider. A null model from the
        // module throws NullPointerException with the given message.
        return Preconditions.checkNotNull(module.mindboxModel(apiServiceProvider.get(), prefsRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * Static creator mirroring the constructor's arguments.
     */
    public static Factory<MindboxModel> create(MindboxModule module, Provider<ApiMindboxService> apiServiceProvider, 
                                               Provider<PrefsRepository> prefsRepositoryProvider) {
        return new MindboxModule_GetMindboxModelFactory(module, apiServiceProvider, prefsRepositoryProvider);
    }
}
