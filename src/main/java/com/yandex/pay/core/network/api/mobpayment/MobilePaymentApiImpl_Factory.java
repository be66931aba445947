/*
 * Builds MobilePaymentApiImpl objects for Dagger from three providers: a network facade, a
 * requests logger and a serializer. The static create stores the providers in a new factory. Then
 * get resolves each provider in turn and passes the three results to newInstance, which calls the
 * constructor in that same order.
 */
package com.yandex.pay.core.network.api.mobpayment;

import javax.inject.Provider;

import com.yandex.pay.core.network.common.NetworkFacade;
import com.yandex.pay.core.network.logger.RequestsLogger;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobilePaymentApiImpl_Factory implements Factory {
  private final Provider networkFacadeProvider;

  private final Provider requestsLoggerProvider;

  private final Provider serializerProvider;

  /**
   * The fields are raw Providers, so get casts each result to its expected type.
   */
  public MobilePaymentApiImpl_Factory(Provider networkFacadeProvider,
      Provider requestsLoggerProvider, Provider serializerProvider) {
    this.networkFacadeProvider = networkFacadeProvider;
    this.requestsLoggerProvider = requestsLoggerProvider;
    this.serializerProvider = serializerProvider;
  }

  public static MobilePaymentApiImpl_Factory create(Provider networkFacadeProvider,
      Provider requestsLoggerProvider, Provider serializerProvider) {
    return new MobilePaymentApiImpl_Factory(networkFacadeProvider, requestsLoggerProvider, serializerProvider);
  }

  /**
   * Argument order must match the MobilePaymentApiImpl constructor: facade, logger, serializer.
   */
  public static MobilePaymentApiImpl newInstance(NetworkFacade networkFacade,
      RequestsLogger requestsLogger, Serializer serializer) {
    return new MobilePaymentApiImpl(networkFacade, requestsLogger, serializer);
  }

  @Override
  public MobilePaymentApiImpl get() {
    // Builds a new instance on every call, calling each provider's get once. A wrong type from any
    // provider throws ClassCastException.
    return newInstance((NetworkFacade) networkFacadeProvider.get(), (RequestsLogger) requestsLoggerProvider.get(), (Serializer) serializerProvider.get());
  }
}
