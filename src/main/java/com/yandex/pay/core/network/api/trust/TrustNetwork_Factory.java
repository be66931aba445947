/*
 * Supplies TrustNetwork objects from three providers: a TrustApiBaseUrl, a map of OkHttpClient
 * instances keyed by OkHttpClientKey.Authorization, and a Serializer. It hands them to the
 * TrustNetwork constructor. get() fetches fresh values each time it runs, newInstance() takes
 * values that are already resolved, and create() only packages the providers.
 */
package com.yandex.pay.core.network.api.trust;

import javax.inject.Provider;

import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustNetwork_Factory implements Factory<TrustNetwork> {
  private final Provider<TrustApiBaseUrl> trustApiBaseUrlProvider;

  /**
   * The whole map is passed through unchanged, so picking the client for a given authorization key
   * happens inside TrustNetwork, not here.
   */
  private final Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider;

  private final Provider<Serializer> serializerProvider;

  public TrustNetwork_Factory(Provider<TrustApiBaseUrl> trustApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    this.trustApiBaseUrlProvider = trustApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public TrustNetwork get() {
    // Arguments are resolved in declaration order: base URL, then client map, then serializer.
    return newInstance(trustApiBaseUrlProvider.get(), okHttpClientsProvider.get(), serializerProvider.get());
  }

  public static TrustNetwork_Factory create(
      Provider<TrustApiBaseUrl> trustApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    return new TrustNetwork_Factory(trustApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  public static TrustNetwork newInstance(TrustApiBaseUrl trustApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new TrustNetwork(trustApiBaseUrl, okHttpClients, serializer);
  }
}
