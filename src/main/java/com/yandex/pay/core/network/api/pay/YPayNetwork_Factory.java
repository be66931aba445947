/*
 * Builds YPayNetwork objects for Dagger from three providers: a pay API base URL, a map of OkHttp
 * clients keyed by Authorization and a serializer. The static create stores the providers in a new
 * factory, and get resolves them and passes the results to newInstance, which calls the
 * constructor.
 */
package com.yandex.pay.core.network.api.pay;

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
public final class YPayNetwork_Factory implements Factory {
  private final Provider payApiBaseUrlProvider;

  private final Provider okHttpClientsProvider;

  private final Provider serializerProvider;

  public YPayNetwork_Factory(Provider payApiBaseUrlProvider,
      Provider okHttpClientsProvider, Provider serializerProvider) {
    this.payApiBaseUrlProvider = payApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static YPayNetwork_Factory create(Provider payApiBaseUrlProvider,
      Provider okHttpClientsProvider, Provider serializerProvider) {
    return new YPayNetwork_Factory(payApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  /**
   * Lets callers that already hold all three values skip the providers.
   */
  public static YPayNetwork newInstance(PayApiBaseUrl payApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new YPayNetwork(payApiBaseUrl, okHttpClients, serializer);
  }

  @Override
  public YPayNetwork get() {
    // The Map cast cannot check key or value types after erasure, so a wrong map content fails
    // only when it is used.
    return newInstance((PayApiBaseUrl) payApiBaseUrlProvider.get(), (Map<OkHttpClientKey.Authorization, OkHttpClient>) okHttpClientsProvider.get(), (Serializer) serializerProvider.get());
  }
}
