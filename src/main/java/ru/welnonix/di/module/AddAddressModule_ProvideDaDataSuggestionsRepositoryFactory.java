/*
 * Creates a DaDataSuggestionsRepository from the IApiDaData that daDataProvider yields, via the
 * module's provideDaDataSuggestionsRepository, and rejects a null result. Any Provider<IApiDaData>
 * works as input, including the factory that builds one from a network client.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.delivery.DaDataSuggestionsRepository;
import ru.welnonix.model.api.api_interface.IApiDaData;

public final class AddAddressModule_ProvideDaDataSuggestionsRepositoryFactory implements Factory<DaDataSuggestionsRepository>
{
    private final AddAddressModule module;

    private final Provider<IApiDaData> daDataProvider;

    public AddAddressModule_ProvideDaDataSuggestionsRepositoryFactory(AddAddressModule module, Provider<IApiDaData> daDataProvider)
    {
        this.module = module;
        this.daDataProvider = daDataProvider;
    }

    @Override
    public DaDataSuggestionsRepository get()
    {
        // No caching happens here: each get() asks daDataProvider again and runs the module method
        // anew.
        return Preconditions.checkNotNull(module.provideDaDataSuggestionsRepository(daDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DaDataSuggestionsRepository> create(AddAddressModule module, Provider<IApiDaData> daDataProvider)
    {
        return new AddAddressModule_ProvideDaDataSuggestionsRepositoryFactory(module, daDataProvider);
    }
}
