/*
 * Supplies a NetworkParameterController made by NetworkClientModule.networkParameterController()
 * from a Context that its provider hands over on each get() call.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController;

public final class NetworkClientModule_GetNetworkParameterControllerFactory implements Factory<NetworkParameterController> {

    private final NetworkClientModule module;
    private final Provider<Context> contextProvider;

    public NetworkClientModule_GetNetworkParameterControllerFactory(NetworkClientModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkParameterController get() {
        // The Context is fetched first, then the module is called. Since nothing is cached,
        // repeated get() calls reach the module each time, and a null controller throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.networkParameterController(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkParameterController> create(NetworkClientModule module, Provider<Context> contextProvider) {
        return new NetworkClientModule_GetNetworkParameterControllerFactory(module, contextProvider);
    }
}
