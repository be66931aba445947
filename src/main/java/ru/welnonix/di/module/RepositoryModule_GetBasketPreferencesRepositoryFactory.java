/*
 * Supplies BasketPrefsRepository by passing the Android Context obtained from its provider to
 * RepositoryModule.getBasketPreferencesRepository.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.refactor.tmp.repository.BasketPrefsRepository;

public final class RepositoryModule_GetBasketPreferencesRepositoryFactory implements Factory<BasketPrefsRepository> {
    private final Provider<Context> contextProvider;
    private final RepositoryModule module;

    public RepositoryModule_GetBasketPreferencesRepositoryFactory(RepositoryModule repositoryModule, Provider<Context> provider) {
        this.module = repositoryModule;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public BasketPrefsRepository get() {
        // The Context is fetched anew on each call, so every result is built from whatever the
        // context provider yields at that moment. A null result throws NullPointerException with
        // the message.
        return (BasketPrefsRepository) Preconditions.checkNotNull(this.module.getBasketPreferencesRepository(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards both arguments unchanged to the constructor.
     */
    public static Factory<BasketPrefsRepository> create(RepositoryModule repositoryModule, Provider<Context> provider) {
        return new RepositoryModule_GetBasketPreferencesRepositoryFactory(repositoryModule, provider);
    }
}
