/*
 * Supplies a MainMenuRepository on demand: each get() first resolves a PrefsRepository from the
 * held provider, then passes it to RepositoryModule.provideRepositoryServiceInstance and returns
 * the result. Nothing is cached here, so every get() call asks the provider again and reruns the
 * module method.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;

public final class RepositoryModule_GetRepositoryServiceInstanceFactory implements Factory<MainMenuRepository> {
    private final RepositoryModule module;
    private final Provider<PrefsRepository> prefsRepositoryProvider;

    public RepositoryModule_GetRepositoryServiceInstanceFactory(
            RepositoryModule repositoryModule, Provider<PrefsRepository> prefsRepositoryProvider) {
        this.module = repositoryModule;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
    }

    @Override
    public MainMenuRepository get() {
        MainMenuRepository provideRepositoryServiceInstance = this.module.provideRepositoryServiceInstance(
                this.prefsRepositoryProvider.get());
        if (provideRepositoryServiceInstance != null) {
            return provideRepositoryServiceInstance;
        }
        // A null from the module is not passed on but turns into a NullPointerException, so
        // callers of get() either receive a repository or an exception.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainMenuRepository> create(RepositoryModule repositoryModule,
            Provider<PrefsRepository> prefsRepositoryProvider) {
        return new RepositoryModule_GetRepositoryServiceInstanceFactory(repositoryModule, prefsRepositoryProvider);
    }
}
