/*
 * Supplies an HttpProxyCacheServer from the video cache library, built by
 * NetworkClientModule.httpProxyCacheServer() with the Context taken from its provider at each
 * get().
 */
package ru.welnonix.di.module;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientModule_GetHttpProxyCacheServerFactory implements Factory<HttpProxyCacheServer> {

    private final NetworkClientModule module;
    private final Provider<Context> appContextProvider;

    public NetworkClientModule_GetHttpProxyCacheServerFactory(NetworkClientModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public HttpProxyCacheServer get() {
        // Every get() invokes the module again, so this factory alone does not make the server one
        // shared instance. A null return throws NullPointerException.
        return Preconditions.checkNotNull(module.httpProxyCacheServer(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpProxyCacheServer> create(NetworkClientModule module, Provider<Context> appContextProvider) {
        return new NetworkClientModule_GetHttpProxyCacheServerFactory(module, appContextProvider);
    }
}
