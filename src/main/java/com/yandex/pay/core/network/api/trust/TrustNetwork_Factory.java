package com.yandex.pay.core.network.api.trust;

import M3.a_2;

import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import okhttp3.OkHttpClient;

import app.di.provider.b_2;

/**
 * Builds a TrustNetwork from the base URL, the OkHttpClient map keyed by authorization kind, and
 * the serializer. Nothing is cached here, so each get() yields a new TrustNetwork.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustNetwork_Factory implements b_2<TrustNetwork> {
  private final a_2<TrustApiBaseUrl> trustApiBaseUrlProvider;

  /**
   * The whole map is injected. Picking the client for a given authorization key is left to
   * TrustNetwork.
   */
  private final a_2<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider;

  private final a_2<Serializer> serializerProvider;

  public TrustNetwork_Factory(a_2<TrustApiBaseUrl> trustApiBaseUrlProvider,
      a_2<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      a_2<Serializer> serializerProvider) {
    this.trustApiBaseUrlProvider = trustApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public TrustNetwork get() {
    return newInstance(trustApiBaseUrlProvider.get(), okHttpClientsProvider.get(), serializerProvider.get());
  }

  public static TrustNetwork_Factory create(
      a_2<TrustApiBaseUrl> trustApiBaseUrlProvider,
      a_2<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      a_2<Serializer> serializerProvider) {
    return new TrustNetwork_Factory(trustApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  /**
   * Argument order must match the TrustNetwork constructor. A reordering there needs the same
   * change here and in get().
   */
  public static TrustNetwork newInstance(TrustApiBaseUrl trustApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new TrustNetwork(trustApiBaseUrl, okHttpClients, serializer);
  }
}
