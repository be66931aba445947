/*
 * Builds TrustApiImpl objects from four providers. Each get() call pulls one NetworkFacade,
 * RequestsLogger, Serializer and PollingOptions and passes them, in that order, to the
 * TrustApiImpl constructor. The static create() wraps a set of providers in a factory, and
 * newInstance() skips providers and builds from values that are already resolved. The factory
 * keeps no instance of its own, so whether callers share one TrustApiImpl depends on the providers
 * and on whoever holds the factory.
 */
package com.yandex.pay.core.network.api.trust;

import javax.inject.Provider;

import com.yandex.pay.core.network.common.NetworkFacade;
import com.yandex.pay.core.network.logger.RequestsLogger;
import com.yandex.pay.core.network.polling.PollingOptions;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrustApiImpl_Factory implements Factory<TrustApiImpl> {
  private final Provider<NetworkFacade> networkFacadeProvider;

  private final Provider<RequestsLogger> requestsLoggerProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<PollingOptions> pollingOptionsProvider;

  public TrustApiImpl_Factory(Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider,
      Provider<Serializer> serializerProvider,
      Provider<PollingOptions> pollingOptionsProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.serializerProvider = serializerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
  }

  @Override
  public TrustApiImpl get() {
    // Every provider's get() runs again on each call, and the four values are fetched left to
    // right before the constructor runs.
    return newInstance(networkFacadeProvider.get(), requestsLoggerProvider.get(), serializerProvider.get(), pollingOptionsProvider.get());
  }

  public static TrustApiImpl_Factory create(
      Provider<NetworkFacade> networkFacadeProvider,
      Provider<RequestsLogger> requestsLoggerProvider,
      Provider<Serializer> serializerProvider,
      Provider<PollingOptions> pollingOptionsProvider) {
    return new TrustApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, serializerProvider, pollingOptionsProvider);
  }

  public static TrustApiImpl newInstance(NetworkFacade networkFacade,
      RequestsLogger requestsLogger, Serializer serializer, PollingOptions pollingOptions) {
    return new TrustApiImpl(networkFacade, requestsLogger, serializer, pollingOptions);
  }
}
