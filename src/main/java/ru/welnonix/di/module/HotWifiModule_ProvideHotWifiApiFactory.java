/*
 * Supplies the HotWifiApi by passing an HttpLoggingInterceptor from its provider to
 * HotWifiModule.provideHotWifiApi and rejecting a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import ru.welnonix.model.api.api_interface.hot_wifi.HotWifiApi;

/**
 * Caches no HotWifiApi; each get() calls the module method again with the interceptor the provider
 * returns at that moment.
 */
public final class HotWifiModule_ProvideHotWifiApiFactory implements Factory<HotWifiApi> {
    private final HotWifiModule module;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public HotWifiModule_ProvideHotWifiApiFactory(HotWifiModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    /**
     * Equivalent to the constructor, typed as Factory<HotWifiApi>.
     */
    public static Factory<HotWifiApi> create(HotWifiModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new HotWifiModule_ProvideHotWifiApiFactory(module, loggingInterceptorProvider);
    }

    @Override
    public HotWifiApi get() {
        HotWifiApi hotWifiApi = this.module.provideHotWifiApi(this.loggingInterceptorProvider.get());
        // A null from provideHotWifiApi becomes a NullPointerException with this message.
        Preconditions.checkNotNull(hotWifiApi, "Cannot return null from a non-@Nullable @Provides method");
        return hotWifiApi;
    }
}
