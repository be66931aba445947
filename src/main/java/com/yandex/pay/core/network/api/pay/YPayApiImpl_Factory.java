package com.yandex.pay.core.network.api.pay;

import provider.PresenterProvider;

import com.yandex.pay.core.network.common.NetworkFacade;
import com.yandex.pay.core.network.logger.RequestsLogger;
import com.yandex.pay.core.network.polling.PollingOptions;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.InstanceProvider;

/**
 * Each get() builds a new YPayApiImpl from four freshly resolved dependencies, including
 * PollingOptions.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class YPayApiImpl_Factory implements InstanceProvider {
  private final PresenterProvider networkFacadeProvider;

  private final PresenterProvider requestsLoggerProvider;

  private final PresenterProvider pollingOptionsProvider;

  private final PresenterProvider serializerProvider;

  public YPayApiImpl_Factory(PresenterProvider networkFacadeProvider,
      PresenterProvider requestsLoggerProvider, PresenterProvider pollingOptionsProvider,
      PresenterProvider serializerProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.pollingOptionsProvider = pollingOptionsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static YPayApiImpl_Factory create(PresenterProvider networkFacadeProvider,
      PresenterProvider requestsLoggerProvider, PresenterProvider pollingOptionsProvider,
      PresenterProvider serializerProvider) {
    return new YPayApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, pollingOptionsProvider, serializerProvider);
  }

  public static YPayApiImpl newInstance(NetworkFacade networkFacade, RequestsLogger requestsLogger,
      PollingOptions pollingOptions, Serializer serializer) {
    return new YPayApiImpl(networkFacade, requestsLogger, pollingOptions, serializer);
  }

  @Override
  public YPayApiImpl get() {
    // The providers are queried left to right: facade, logger, polling options, serializer. If one
    // throws, the later ones are not queried and nothing is built.
    return newInstance((NetworkFacade) networkFacadeProvider.get(), (RequestsLogger) requestsLoggerProvider.get(), (PollingOptions) pollingOptionsProvider.get(), (Serializer) serializerProvider.get());
  }
}
