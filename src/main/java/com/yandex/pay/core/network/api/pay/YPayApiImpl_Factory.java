/*
 * Builds YPayApiImpl objects for Dagger from four providers: a network facade, a requests logger,
 * polling options and a serializer. The static create stores the providers in a new factory. Then
 * get resolves each provider in turn and passes the four results to newInstance, which calls the
 * constructor in that same order.
 */
package com.yandex.pay.core.network.api.pay;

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
public final class YPayApiImpl_Factory implements Factory {
  private final Provider networkFacadeProvider;

  private final Provider requestsLoggerProvider;

  /**
   * Adds polling options, the one dependency the mobile payment API factory lacks.
   */
  private final Provider pollingOptionsProvider;

  private final Provider serializerProvider;

  public YPayApiImpl_Factory(Provider networkFacadeProvider,
      Provider requestsLoggerProvider, Provider pollingOptionsProvider,
      Provider serializerProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static YPayApiImpl_Factory create(Provider networkFacadeProvider,
      Provider requestsLoggerProvider, Provider pollingOptionsProvider,
      Provider serializerProvider) {
    return new YPayApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, pollingOptionsProvider, serializerProvider);
  }

  /**
   * Argument order must match the YPayApiImpl constructor: facade, logger, polling options,
   * serializer.
   */
  public static YPayApiImpl newInstance(NetworkFacade networkFacade, RequestsLogger requestsLogger,
      PollingOptions pollingOptions, Serializer serializer) {
    return new YPayApiImpl(networkFacade, requestsLogger, pollingOptions, serializer);
  }

  @Override
  public YPayApiImpl get() {
    // Builds a new instance per call, calling each of the four providers' get once. A wrong type
    // from any provider throws ClassCastException.
    return newInstance((NetworkFacade) networkFacadeProvider.get(), (RequestsLogger) requestsLoggerProvider.get(), (PollingOptions) pollingOptionsProvider.get(), (Serializer) serializerProvider.get());
  }
}
