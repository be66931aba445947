/*
 * Supplies ExternalPaymentSessionFacade objects for injection from two dependencies: a factory for
 * external session components and a ConfigConverter. create stores providers for both, and each
 * get call resolves them and passes the results to newInstance, which calls the facade's
 * constructor.
 */
package com.yandex.pay.data.session;

import javax.inject.Provider;

import com.yandex.pay.data.config.ConfigConverter;
import com.yandex.pay.di.session.ExternalSessionComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class ExternalPaymentSessionFacade_Factory implements Factory<ExternalPaymentSessionFacade> {
  /**
   * Yields the factory the facade receives for building ExternalSessionComponent instances.
   */
  private final Provider<ExternalSessionComponent.Factory> sessionComponentFactoryProvider;

  private final Provider<ConfigConverter> configConverterProvider;

  public ExternalPaymentSessionFacade_Factory(
      Provider<ExternalSessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    this.sessionComponentFactoryProvider = sessionComponentFactoryProvider;
    this.configConverterProvider = configConverterProvider;
  }

  @Override
  public ExternalPaymentSessionFacade get() {
    // The session component factory is resolved before the converter; the facade is rebuilt on
    // every call, because this class holds only providers.
    return newInstance(sessionComponentFactoryProvider.get(), configConverterProvider.get());
  }

  public static ExternalPaymentSessionFacade_Factory create(
      Provider<ExternalSessionComponent.Factory> sessionComponentFactoryProvider,
      Provider<ConfigConverter> configConverterProvider) {
    return new ExternalPaymentSessionFacade_Factory(sessionComponentFactoryProvider, configConverterProvider);
  }

  public static ExternalPaymentSessionFacade newInstance(
      ExternalSessionComponent.Factory sessionComponentFactory,
      ConfigConverter configConverter) {
    return new ExternalPaymentSessionFacade(sessionComponentFactory, configConverter);
  }
}
