/*
 * Supplies an IApiMindboxClient from NetworkClientModule.mindboxNetworkClient(), a module method
 * without parameters, so only the module reference is kept.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.model.api.api_interface.IApiMindboxClient;

public final class NetworkClientModule_GetMindboxNetworkClientFactory implements Factory<IApiMindboxClient> {
    private final NetworkClientModule module;

    public NetworkClientModule_GetMindboxNetworkClientFactory(NetworkClientModule module) {
        this.module = module;
    }

    @Override
    public IApiMindboxClient get() {
        // Rejects a null client with a NullPointerException carrying the message below. Each call
        // re-invokes the module.
        return Preconditions.checkNotNull(module.mindboxNetworkClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApiMindboxClient> create(NetworkClientModule module) {
        return new NetworkClientModule_GetMindboxNetworkClientFactory(module);
    }
}
