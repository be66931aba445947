/*
 * Supplies an IApiDaData by handing the network client from networkClientProvider to the module's
 * getApiInstance and rejecting a null result; create builds the same factory as the constructor.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.IApiDaData;
import ru.welnonix.model.api.api_interface.IDaDataNetworkClient;

public final class AddAddressModule_GetApiInstanceFactory implements Factory<IApiDaData>
{
    private final AddAddressModule module;

    private final Provider<IDaDataNetworkClient> networkClientProvider;

    public AddAddressModule_GetApiInstanceFactory(AddAddressModule module, Provider<IDaDataNetworkClient> networkClientProvider)
    {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public IApiDaData get()
    {
        // The provider is asked again on every get(), so each call builds a new instance unless
        // the module itself reuses one; a null from the module becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(module.getApiInstance(networkClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApiDaData> create(AddAddressModule module, Provider<IDaDataNetworkClient> networkClientProvider)
    {
        return new AddAddressModule_GetApiInstanceFactory(module, networkClientProvider);
    }
}
