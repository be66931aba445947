/*
 * Supplies the INetworkClient by passing a NetworkParameterController and an OkHttpClient into
 * NetworkClientModule.networkClient(). Both dependencies are held as providers and resolved only
 * inside get(), once per call. No result is cached here.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController;
import ru.welnonix.model.api.api_interface.INetworkClient;

public final class NetworkClientModule_GetNetworkClientFactory implements Factory<INetworkClient> {

    private final NetworkClientModule module;
    private final Provider<NetworkParameterController> networkControllerProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Field assignment only; a null module or provider goes unnoticed until get() dereferences it.
     */
    public NetworkClientModule_GetNetworkClientFactory(NetworkClientModule module, Provider<NetworkParameterController> networkControllerProvider,
                                                       Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.networkControllerProvider = networkControllerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public INetworkClient get() {
        // The parameter controller is resolved before the OkHttpClient because arguments evaluate
        // left to right. If either provider throws, networkClient() is not called, and a null
        // client fails with NullPointerException.
        return Preconditions.checkNotNull(module.networkClient(networkControllerProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<INetworkClient> create(NetworkClientModule module, Provider<NetworkParameterController> networkControllerProvider,
                                                 Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkClientModule_GetNetworkClientFactory(module, networkControllerProvider, okHttpClientProvider);
    }
}
