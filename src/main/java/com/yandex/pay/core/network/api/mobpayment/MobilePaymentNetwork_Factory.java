/*
 * Builds MobilePaymentNetwork objects for Dagger from three providers: a base URL, a map of OkHttp
 * clients and a serializer. The clients map is keyed by OkHttpClientKey.Authorization. The static
 * create stores the providers in a new factory, and get resolves them and passes the results to
 * newInstance, which calls the constructor.
 */
package com.yandex.pay.core.network.api.mobpayment;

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
public final class MobilePaymentNetwork_Factory implements Factory {
  private final Provider mobilePaymentApiBaseUrlProvider;

  /**
   * Supplies the map of OkHttpClient instances, keyed by the Authorization key type.
   */
  private final Provider okHttpClientsProvider;

  private final Provider serializerProvider;

  public MobilePaymentNetwork_Factory(Provider mobilePaymentApiBaseUrlProvider,
      Provider okHttpClientsProvider, Provider serializerProvider) {
    this.mobilePaymentApiBaseUrlProvider = mobilePaymentApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static MobilePaymentNetwork_Factory create(
      Provider mobilePaymentApiBaseUrlProvider,
      Provider okHttpClientsProvider, Provider serializerProvider) {
    return new MobilePaymentNetwork_Factory(mobilePaymentApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  public static MobilePaymentNetwork newInstance(MobilePaymentApiBaseUrl mobilePaymentApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new MobilePaymentNetwork(mobilePaymentApiBaseUrl, okHttpClients, serializer);
  }

  @Override
  public MobilePaymentNetwork get() {
    // The map cast checks only that the value is a Map, since generic types are erased. Keys or
    // values of the wrong type would fail later, where the map is read. The other two casts fail
    // at once on a type mismatch.
    return newInstance((MobilePaymentApiBaseUrl) mobilePaymentApiBaseUrlProvider.get(), (Map<OkHttpClientKey.Authorization, OkHttpClient>) okHttpClientsProvider.get(), (Serializer) serializerProvider.get());
  }
}
