/*
 * Supplies an ApiMindboxService by passing an IApiMindboxClient and an OkHttpClient, each taken
 * from its provider, to the module's getMindboxApiInstance. Unlike the other API factories here,
 * it takes an HTTP client directly rather than repositories or analytics.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.model.api.api_interface.ApiMindboxService;
import ru.welnonix.model.api.api_interface.IApiMindboxClient;

public final class ApiModule_GetMindboxApiInstanceFactory implements Factory<ApiMindboxService>
{
    private final ApiModule module;

    private final Provider<IApiMindboxClient> networkClientProvider;
    /**
     * Written fully qualified rather than imported; it is the okhttp3 client type, resolved on
     * each get() like the other provider.
     */
    private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    public ApiModule_GetMindboxApiInstanceFactory(
            ApiModule module,
            Provider<IApiMindboxClient> networkClientProvider,
            Provider<okhttp3.OkHttpClient> okHttpClientProvider)
    {
        this.module = module;
        this.networkClientProvider = networkClientProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiMindboxService get()
    {
        // The IApiMindboxClient is fetched before the HTTP client; a null service ends in a
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.getMindboxApiInstance(networkClientProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiMindboxService> create(
            ApiModule module,
            Provider<IApiMindboxClient> networkClientProvider,
            Provider<okhttp3.OkHttpClient> okHttpClientProvider)
    {
        return new ApiModule_GetMindboxApiInstanceFactory(module, networkClientProvider, okHttpClientProvider);
    }
}
