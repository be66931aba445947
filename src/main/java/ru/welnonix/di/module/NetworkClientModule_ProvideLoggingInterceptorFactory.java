/*
 * Supplies an HttpLoggingInterceptor, the type the OkHttpClient factory in this package requests
 * through its interceptor provider, taking it from NetworkClientModule.provideLoggingInterceptor.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkClientModule module;

    public NetworkClientModule_ProvideLoggingInterceptorFactory(final NetworkClientModule module) {
        this.module = module;
    }

    public static Factory<HttpLoggingInterceptor> create(final NetworkClientModule module) {
        return new NetworkClientModule_ProvideLoggingInterceptorFactory(module);
    }

    @Override
    public HttpLoggingInterceptor get() {
        // No arguments are resolved, so this factory never touches other providers. The module
        // method is called again on every get().
        final HttpLoggingInterceptor loggingInterceptor = module.provideLoggingInterceptor();
        Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return loggingInterceptor;
    }
}
