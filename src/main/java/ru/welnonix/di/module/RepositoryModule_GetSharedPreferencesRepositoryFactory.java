/*
 * Supplies a PrefsRepository by taking a Context from its provider and handing it to
 * RepositoryModule.provideSharedPreferencesRepository. No result is stored, so each get() asks the
 * context provider again and reruns the module method.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;

public final class RepositoryModule_GetSharedPreferencesRepositoryFactory implements Factory<PrefsRepository> {
    private final RepositoryModule module;
    private final Provider<Context> contextProvider;

    public RepositoryModule_GetSharedPreferencesRepositoryFactory(
            RepositoryModule repositoryModule, Provider<Context> contextProvider) {
        this.module = repositoryModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public PrefsRepository get() {
        PrefsRepository provideSharedPreferencesRepository = this.module.provideSharedPreferencesRepository(
                this.contextProvider.get());
        if (provideSharedPreferencesRepository != null) {
            return provideSharedPreferencesRepository;
        }
        // Turns a null module result into a NullPointerException, so get() either returns a
        // non-null repository or throws.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that keeps both arguments exactly as given.
     */
    public static Factory<PrefsRepository> create(RepositoryModule repositoryModule, Provider<Context> contextProvider) {
        return new RepositoryModule_GetSharedPreferencesRepositoryFactory(repositoryModule, contextProvider);
    }
}
