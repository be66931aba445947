/*
 * Builds CheckoutUrlGenerationUseCase objects from eight dependencies, among them coroutine
 * dispatchers, the pay API base URL, the auth facade, the session id and the payment sheet
 * repository with its web converter. The constructor and create() only store one Provider per
 * dependency. get() resolves all eight at call time and hands them to newInstance(), which calls
 * the use case constructor. The factory keeps no instance, so every get() returns a new use case.
 */
package com.yandex.pay.checkout.domain;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository;
import com.yandex.pay.checkout.converters.WebPaymentSheetConverter;
import com.yandex.pay.checkout.models.Authority;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.api.pay.PayApiBaseUrl;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.network.serializer.Serializer;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutUrlGenerationUseCase_Factory implements Factory<CheckoutUrlGenerationUseCase> {
  // Providers, not values, are held so that each dependency is obtained only when get() runs,
  // never while the factory is being built.
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<PayApiBaseUrl> baseUrlProvider;

  private final Provider<Authority> authorityProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<SessionId> sessionIdProvider;

  private final Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider;

  private final Provider<WebPaymentSheetConverter> webPaymentSheetConverterProvider;

  public CheckoutUrlGenerationUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PayApiBaseUrl> baseUrlProvider, Provider<Authority> authorityProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Serializer> serializerProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider,
      Provider<WebPaymentSheetConverter> webPaymentSheetConverterProvider) {
    // No Provider is checked for null here; a null one shows up only later, as a
    // NullPointerException when get() calls it.
    this.dispatchersProvider = dispatchersProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.authorityProvider = authorityProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.serializerProvider = serializerProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.paymentSheetRepositoryProvider = paymentSheetRepositoryProvider;
    this.webPaymentSheetConverterProvider = webPaymentSheetConverterProvider;
  }

  @Override
  public CheckoutUrlGenerationUseCase get() {
    // The eight Providers are called left to right in the constructor's parameter order. Whether
    // two use cases share a dependency depends on what each Provider returns on repeated calls.
    return newInstance(dispatchersProvider.get(), baseUrlProvider.get(), authorityProvider.get(), authFacadeProvider.get(), serializerProvider.get(), sessionIdProvider.get(), paymentSheetRepositoryProvider.get(), webPaymentSheetConverterProvider.get());
  }

  // Static counterpart to the constructor: it takes the same Providers in the same order and
  // returns a new factory each time, unlike the no-argument factories, which reuse one instance.
  public static CheckoutUrlGenerationUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<PayApiBaseUrl> baseUrlProvider, Provider<Authority> authorityProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Serializer> serializerProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider,
      Provider<WebPaymentSheetConverter> webPaymentSheetConverterProvider) {
    return new CheckoutUrlGenerationUseCase_Factory(dispatchersProvider, baseUrlProvider, authorityProvider, authFacadeProvider, serializerProvider, sessionIdProvider, paymentSheetRepositoryProvider, webPaymentSheetConverterProvider);
  }

  // Direct path for callers that already hold the values: it skips every Provider and passes the
  // eight arguments unchanged, in order, to the use case constructor.
  public static CheckoutUrlGenerationUseCase newInstance(CoroutineDispatchers dispatchers,
      PayApiBaseUrl baseUrl, Authority authority, IAuthFacade authFacade, Serializer serializer,
      SessionId sessionId, IPaymentSheetRepository paymentSheetRepository,
      WebPaymentSheetConverter webPaymentSheetConverter) {
    return new CheckoutUrlGenerationUseCase(dispatchers, baseUrl, authority, authFacade, serializer, sessionId, paymentSheetRepository, webPaymentSheetConverter);
  }
}
