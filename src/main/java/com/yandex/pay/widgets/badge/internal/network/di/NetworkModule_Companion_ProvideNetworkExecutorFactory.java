package com.yandex.pay.widgets.badge.internal.network.di;

import inject.PresenterProvider;

import com.yandex.pay.widgets.common.network.api.NetworkExecutor;
import com.yandex.pay.widgets.common.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

/**
 * Builds the executor from an OkHttpClient and a Serializer through NetworkModule.Companion. get()
 * creates a new executor per call despite the BadgesScope tag, so reuse depends on the holder of
 * this factory.
 */
@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideNetworkExecutorFactory implements InstanceProvider {
  private final PresenterProvider okHttpClientProvider;

  private final PresenterProvider serializerProvider;

  public NetworkModule_Companion_ProvideNetworkExecutorFactory(
      PresenterProvider okHttpClientProvider, PresenterProvider serializerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public NetworkExecutor get() {
    // Neither cast is checked at construction, so a mis-typed binding surfaces here as
    // ClassCastException.
    return provideNetworkExecutor((OkHttpClient) okHttpClientProvider.get(), (Serializer) serializerProvider.get());
  }

  public static NetworkModule_Companion_ProvideNetworkExecutorFactory create(
      PresenterProvider okHttpClientProvider, PresenterProvider serializerProvider) {
    return new NetworkModule_Companion_ProvideNetworkExecutorFactory(okHttpClientProvider, serializerProvider);
  }

  public static NetworkExecutor provideNetworkExecutor(OkHttpClient okHttpClient,
      Serializer serializer) {
    return Preconditions.checkProvidesResult(NetworkModule.Companion.provideNetworkExecutor(okHttpClient, serializer));
  }
}
