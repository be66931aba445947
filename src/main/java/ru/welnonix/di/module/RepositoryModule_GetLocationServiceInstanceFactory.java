/*
 * Supplies LocationModel by combining three inputs: a Context, an ILocationProcessing and a
 * PrefsRepository. Each comes from its own provider and goes to
 * RepositoryModule.getLocationService. The providers are fixed at construction and queried afresh
 * on every get() call.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;

public final class RepositoryModule_GetLocationServiceInstanceFactory implements Factory<LocationModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ILocationProcessing> locationProcessingProvider;
    private final RepositoryModule module;
    private final Provider<PrefsRepository> prefsRepositoryProvider;

    /**
     * The parameter order is context, location processing, prefs repository. This matches the
     * argument order used in get(), so create and direct callers must supply the providers in this
     * sequence.
     */
    public RepositoryModule_GetLocationServiceInstanceFactory(RepositoryModule repositoryModule, Provider<Context> provider, Provider<ILocationProcessing> provider2, Provider<PrefsRepository> provider3) {
        this.module = repositoryModule;
        this.contextProvider = provider;
        this.locationProcessingProvider = provider2;
        this.prefsRepositoryProvider = provider3;
    }

    @Override // javax.inject.Provider
    public LocationModel get() {
        // The three provider calls run left to right before getLocationService. An exception in
        // one skips the rest. A null LocationModel makes checkNotNull throw NullPointerException
        // with the message.
        return (LocationModel) Preconditions.checkNotNull(this.module.getLocationService(this.contextProvider.get(), this.locationProcessingProvider.get(), this.prefsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that passes all four arguments, in order, to the constructor.
     */
    public static Factory<LocationModel> create(RepositoryModule repositoryModule, Provider<Context> provider, Provider<ILocationProcessing> provider2, Provider<PrefsRepository> provider3) {
        return new RepositoryModule_GetLocationServiceInstanceFactory(repositoryModule, provider, provider2, provider3);
    }
}
