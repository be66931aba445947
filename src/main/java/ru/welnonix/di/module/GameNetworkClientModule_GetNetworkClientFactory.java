/*
 * Builds an IGameNetworkClient by passing a NetworkParameterController and an OkHttpClient from
 * their providers to getNetworkClient. That method is called on a GameMapModule, the module type
 * this factory holds despite its class name. Each get() resolves both dependencies, calls the
 * module method and rejects a null client.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController;
import ru.welnonix.model.api.api_interface.IGameNetworkClient;

public final class GameNetworkClientModule_GetNetworkClientFactory implements Factory<IGameNetworkClient> {
    private final GameMapModule module;
    private final Provider<NetworkParameterController> networkControllerProvider;
    /**
     * The OkHttpClient is resolved on each get() after the parameter controller, since arguments
     * are evaluated left to right.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public GameNetworkClientModule_GetNetworkClientFactory(GameMapModule module, Provider<NetworkParameterController> networkControllerProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.networkControllerProvider = networkControllerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static Factory<IGameNetworkClient> create(GameMapModule module, Provider<NetworkParameterController> networkControllerProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new GameNetworkClientModule_GetNetworkClientFactory(module, networkControllerProvider, okHttpClientProvider);
    }

    @Override
    public IGameNetworkClient get() {
        IGameNetworkClient iGameNetworkClient = this.module.getNetworkClient(this.networkControllerProvider.get(), this.okHttpClientProvider.get());
        // A null client from the module causes a NullPointerException with this message.
        Preconditions.checkNotNull(iGameNetworkClient, "Cannot return null from a non-@Nullable @Provides method");
        return iGameNetworkClient;
    }
}
