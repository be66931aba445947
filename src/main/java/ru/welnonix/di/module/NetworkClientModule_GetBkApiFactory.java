/*
 * Supplies the IApiRest interface by handing an INetworkClient to NetworkClientModule.bkApi(). The
 * client is obtained from its provider on every get().
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.model.api.api_interface.rest_schema.IApiRest;

public final class NetworkClientModule_GetBkApiFactory implements Factory<IApiRest> {

    private final NetworkClientModule module;
    private final Provider<INetworkClient> networkClientProvider;

    public NetworkClientModule_GetBkApiFactory(NetworkClientModule module, Provider<INetworkClient> networkClientProvider) {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public IApiRest get() {
        // The network client is resolved before bkApi() runs, so any failure in obtaining it
        // surfaces here. A null IApiRest from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.bkApi(networkClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApiRest> create(NetworkClientModule module, Provider<INetworkClient> networkClientProvider) {
        return new NetworkClientModule_GetBkApiFactory(module, networkClientProvider);
    }
}
