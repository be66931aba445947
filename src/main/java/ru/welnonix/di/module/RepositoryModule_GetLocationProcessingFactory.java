/*
 * Supplies ILocationProcessing by passing the Context from its provider to
 * RepositoryModule.getLocationProcessing. The location service factory in this package takes an
 * ILocationProcessing provider as one of its inputs.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;

public final class RepositoryModule_GetLocationProcessingFactory implements Factory<ILocationProcessing> {
    private final Provider<Context> contextProvider;
    private final RepositoryModule module;

    public RepositoryModule_GetLocationProcessingFactory(RepositoryModule repositoryModule, Provider<Context> provider) {
        this.module = repositoryModule;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public ILocationProcessing get() {
        // The Context is fetched on each call before the module method runs. A null result throws
        // NullPointerException with the message instead of being returned.
        return (ILocationProcessing) Preconditions.checkNotNull(this.module.getLocationProcessing(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ILocationProcessing> create(RepositoryModule repositoryModule, Provider<Context> provider) {
        return new RepositoryModule_GetLocationProcessingFactory(repositoryModule, provider);
    }
}
