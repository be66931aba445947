/*
 * Assembles the NetworkExecutor from an OkHttpClient and a Serializer by forwarding both to
 * NetworkModule.Companion.provideNetworkExecutor. get() draws a client and a serializer from the
 * two providers on each call. The static provideNetworkExecutor lets a caller that already holds
 * both values skip the providers.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import javax.inject.Provider;

import com.yandex.pay.widgets.common.network.api.NetworkExecutor;
import com.yandex.pay.widgets.common.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideNetworkExecutorFactory implements Factory {
  private final Provider okHttpClientProvider;

  private final Provider serializerProvider;

  public NetworkModule_Companion_ProvideNetworkExecutorFactory(
      Provider okHttpClientProvider, Provider serializerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public NetworkExecutor get() {
    // Whether the client and serializer are shared between executors depends on how the two
    // providers are bound; this call only takes whatever they return.
    return provideNetworkExecutor((OkHttpClient) okHttpClientProvider.get(), (Serializer) serializerProvider.get());
  }

  public static NetworkModule_Companion_ProvideNetworkExecutorFactory create(
      Provider okHttpClientProvider, Provider serializerProvider) {
    return new NetworkModule_Companion_ProvideNetworkExecutorFactory(okHttpClientProvider, serializerProvider);
  }

  public static NetworkExecutor provideNetworkExecutor(OkHttpClient okHttpClient,
      Serializer serializer) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideNetworkExecutor(okHttpClient, serializer));
  }
}
