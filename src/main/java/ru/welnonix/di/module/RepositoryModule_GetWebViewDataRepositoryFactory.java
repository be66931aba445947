/*
 * Supplies a DataRepository by calling RepositoryModule.provideWebViewDataRepository, which takes
 * no arguments, so the module is this factory's only state. Each get() calls the module again.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import ru.welnonix.data.repository.repository_interface.DataRepository;

public final class RepositoryModule_GetWebViewDataRepositoryFactory implements Factory<DataRepository> {
    private final RepositoryModule module;

    public RepositoryModule_GetWebViewDataRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    @Override
    public DataRepository get() {
        DataRepository provideWebViewDataRepository = this.module.provideWebViewDataRepository();
        if (provideWebViewDataRepository != null) {
            return provideWebViewDataRepository;
        }
        // A null from the module ends in a NullPointerException, so get() never returns null.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataRepository> create(RepositoryModule repositoryModule) {
        return new RepositoryModule_GetWebViewDataRepositoryFactory(repositoryModule);
    }
}
