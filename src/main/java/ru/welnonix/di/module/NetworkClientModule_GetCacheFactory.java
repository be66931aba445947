/*
 * Supplies an OkHttp Cache created by NetworkClientModule.cache() from the Context its provider
 * returns on each get().
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkClientModule_GetCacheFactory implements Factory<Cache> {

    private final NetworkClientModule module;
    private final Provider<Context> appContextProvider;

    public NetworkClientModule_GetCacheFactory(NetworkClientModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public Cache get() {
        // A fresh module call happens on every get(), and the factory itself keeps no Cache. A
        // null result raises NullPointerException.
        return Preconditions.checkNotNull(module.cache(appContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(NetworkClientModule module, Provider<Context> appContextProvider) {
        return new NetworkClientModule_GetCacheFactory(module, appContextProvider);
    }
}
