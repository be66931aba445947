/*
 * Supplies an IDaDataNetworkClient by calling the module's no-argument
 * getNetworkClient$app_storeGoogleRelease on each get() and refusing a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.model.api.api_interface.IDaDataNetworkClient;

public final class AddAddressModule_GetNetworkClient$app_storeGoogleReleaseFactory implements Factory<IDaDataNetworkClient>
{
    private final AddAddressModule module;

    public AddAddressModule_GetNetworkClient$app_storeGoogleReleaseFactory(AddAddressModule module)
    {
        this.module = module;
    }

    @Override
    public IDaDataNetworkClient get()
    {
        // Whatever the module returns is passed through unchanged; a null fails fast here with a
        // NullPointerException instead of reaching the consumer.
        return Preconditions.checkNotNull(module.getNetworkClient$app_storeGoogleRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDaDataNetworkClient> create(AddAddressModule module)
    {
        return new AddAddressModule_GetNetworkClient$app_storeGoogleReleaseFactory(module);
    }
}
