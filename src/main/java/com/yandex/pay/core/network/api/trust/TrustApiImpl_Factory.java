package com.yandex.pay.core.network.api.trust;

import M3.a_2;

import com.yandex.pay.core.network.common.NetworkFacade;
import com.yandex.pay.core.network.logger.RequestsLogger;
import com.yandex.pay.core.network.polling.PollingOptions;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;

/**
 * Builds a TrustApiImpl from four injected dependencies. The factory keeps no TrustApiImpl of its
 * own, so every get() constructs a new one. Any sharing has to come from the binding that wraps
 * this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustApiImpl_Factory implements b_2<TrustApiImpl> {
  private final a_2<NetworkFacade> networkFacadeProvider;

  private final a_2<RequestsLogger> requestsLoggerProvider;

  private final a_2<Serializer> serializerProvider;

  private final a_2<PollingOptions> pollingOptionsProvider;

  public TrustApiImpl_Factory(a_2<NetworkFacade> networkFacadeProvider,
      a_2<RequestsLogger> requestsLoggerProvider,
      a_2<Serializer> serializerProvider,
      a_2<PollingOptions> pollingOptionsProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.serializerProvider = serializerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
  }

  @Override
  public TrustApiImpl get() {
    // Each dependency is fetched again on every call, left to right, in the order the TrustApiImpl
    // constructor expects.
    return newInstance(networkFacadeProvider.get(), requestsLoggerProvider.get(), serializerProvider.get(), pollingOptionsProvider.get());
  }

  public static TrustApiImpl_Factory create(
      a_2<NetworkFacade> networkFacadeProvider,
      a_2<RequestsLogger> requestsLoggerProvider,
      a_2<Serializer> serializerProvider,
      a_2<PollingOptions> pollingOptionsProvider) {
    return new TrustApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, serializerProvider, pollingOptionsProvider);
  }

  /**
   * Static, so callers that already hold resolved values can build the object without going
   * through the stored providers.
   */
  public static TrustApiImpl newInstance(NetworkFacade networkFacade,
      RequestsLogger requestsLogger, Serializer serializer, PollingOptions pollingOptions) {
    return new TrustApiImpl(networkFacade, requestsLogger, serializer, pollingOptions);
  }
}
