/*
 * Builds the network client for the ISberbankApi interface by passing a NetworkParameterController
 * and an OkHttpClient to NetworkClientModule.provideSberbankNetworkClient, taking both from
 * injected providers. The providers are stored at construction and read only inside get(), so the
 * graph can be assembled before any dependency exists.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.welnonix.domain.network.client.INetworkApiClient;
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController;
import ru.welnonix.network.payment.api.ISberbankApi;

public final class NetworkClientModule_GetSberbankNetworkClientFactory
        implements Factory<INetworkApiClient<ISberbankApi>> {
    private final NetworkClientModule module;
    private final Provider<NetworkParameterController> networkControllerProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkClientModule_GetSberbankNetworkClientFactory(
            NetworkClientModule module,
            Provider<NetworkParameterController> networkControllerProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.networkControllerProvider = networkControllerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It adds no checks, so a null module or
     * provider fails only when get() runs.
     */
    public static Factory<INetworkApiClient<ISberbankApi>> create(
            NetworkClientModule module,
            Provider<NetworkParameterController> networkControllerProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkClientModule_GetSberbankNetworkClientFactory(module, networkControllerProvider,
                okHttpClientProvider);
    }

    @Override public INetworkApiClient<ISberbankApi> get() {
        INetworkApiClient<ISberbankApi> iNetworkApiClient =
                module.provideSberbankNetworkClient(networkControllerProvider.get(), okHttpClientProvider.get());
        // A null from the module stops here with a NullPointerException carrying this message,
        // instead of reaching the injection site.
        Preconditions.checkNotNull(iNetworkApiClient, "Cannot return null from a non-@Nullable @Provides method");
        return iNetworkApiClient;
    }
}
