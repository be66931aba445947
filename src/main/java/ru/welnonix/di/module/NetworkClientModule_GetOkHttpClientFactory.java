/*
 * Supplies an OkHttpClient to Dagger's object graph by delegating to
 * NetworkClientModule.provideOkHttpClient. The constructor or create stores the module and two
 * providers. Each get() takes a Cache and then an HttpLoggingInterceptor from those providers,
 * passes both to the module, and rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkClientModule module;
    private final Provider<Cache> cacheProvider;
    private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public NetworkClientModule_GetOkHttpClientFactory(
            final NetworkClientModule module,
            final Provider<Cache> cacheProvider,
            final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider
    ) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    public static Factory<OkHttpClient> create(
            final NetworkClientModule module,
            final Provider<Cache> cacheProvider,
            final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider
    ) {
        return new NetworkClientModule_GetOkHttpClientFactory(module, cacheProvider, httpLoggingInterceptorProvider);
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the cache provider is asked before the
        // interceptor provider. Nothing here keeps the client, so every get() asks the module
        // again.
        final OkHttpClient okHttpClient = module.provideOkHttpClient(
                cacheProvider.get(),
                httpLoggingInterceptorProvider.get()
        );
        Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
