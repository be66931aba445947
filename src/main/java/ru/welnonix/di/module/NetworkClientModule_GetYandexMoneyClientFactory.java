/*
 * Exposes the INetworkApiClient for IYandexKassaApiV2 by calling
 * NetworkClientModule.provideYandexMoneyClient, which takes no arguments, so this factory depends
 * on nothing but the module.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.domain.network.client.INetworkApiClient;
import ru.welnonix.network.payment.api.IYandexKassaApiV2;

public final class NetworkClientModule_GetYandexMoneyClientFactory
        implements Factory<INetworkApiClient<IYandexKassaApiV2>> {
    private final NetworkClientModule module;

    public NetworkClientModule_GetYandexMoneyClientFactory(NetworkClientModule module) {
        this.module = module;
    }

    public static Factory<INetworkApiClient<IYandexKassaApiV2>> create(NetworkClientModule module) {
        return new NetworkClientModule_GetYandexMoneyClientFactory(module);
    }

    @Override public INetworkApiClient<IYandexKassaApiV2> get() {
        // Each get() calls the module again, so whether callers share one client depends on the
        // module's method, not on this factory.
        INetworkApiClient<IYandexKassaApiV2> iNetworkApiClient = module.provideYandexMoneyClient();
        Preconditions.checkNotNull(iNetworkApiClient, "Cannot return null from a non-@Nullable @Provides method");
        return iNetworkApiClient;
    }
}
