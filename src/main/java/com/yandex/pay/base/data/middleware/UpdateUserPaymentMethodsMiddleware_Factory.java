/*
 * Builds UpdateUserPaymentMethodsMiddleware objects for Dagger from ten dependency providers.
 * These cover the card and SBP token repositories, the default payment method repository, use
 * cases for payment methods, bank logos and settings, a card converter, the auth facade, coroutine
 * scopes and a base config. The constructor or create stores the providers. Each get resolves all
 * ten and hands the values to newInstance, which calls the middleware constructor directly. The
 * factory caches nothing, so every get produces a new middleware.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository;
import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository;
import com.yandex.pay.base.core.usecases.network.cards.GetBankLogosUseCase;
import com.yandex.pay.base.core.usecases.network.cards.GetUserPaymentMethodsUseCase;
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository;
import com.yandex.pay.base.network.converters.UserCardConverter;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * SessionScope is recorded here only as metadata for the produced type, and this class applies no
 * scoping of its own. Any reuse of one middleware per session depends on whatever wraps this
 * factory. QualifierMetadata is empty, so none of the ten dependencies is requested under a
 * qualifier.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UpdateUserPaymentMethodsMiddleware_Factory implements Factory<UpdateUserPaymentMethodsMiddleware> {
  // Each field holds a provider rather than a value, so a dependency is resolved only when get
  // runs. The fields are final, so the providers never change after construction.
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<UserCardsRepository> cardsRepositoryProvider;

  private final Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider;

  private final Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider;

  private final Provider<GetUserPaymentMethodsUseCase> getUserPaymentMethodsUseCaseProvider;

  private final Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider;

  private final Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider;

  private final Provider<UserCardConverter> userCardsConverterProvider;

  private final Provider<BaseConfig> configProvider;

  // Stores the ten providers exactly as given, without null checks. A null provider shows up as a
  // NullPointerException only later, when get calls it.
  public UpdateUserPaymentMethodsMiddleware_Factory(
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider,
      Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider,
      Provider<GetUserPaymentMethodsUseCase> getUserPaymentMethodsUseCaseProvider,
      Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider,
      Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider,
      Provider<UserCardConverter> userCardsConverterProvider,
      Provider<BaseConfig> configProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.sbpTokensRepositoryProvider = sbpTokensRepositoryProvider;
    this.defaultUserPaymentMethodRepositoryProvider = defaultUserPaymentMethodRepositoryProvider;
    this.getUserPaymentMethodsUseCaseProvider = getUserPaymentMethodsUseCaseProvider;
    this.getBankLogosUseCaseProvider = getBankLogosUseCaseProvider;
    this.awaitSettingsUseCaseProvider = awaitSettingsUseCaseProvider;
    this.userCardsConverterProvider = userCardsConverterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public UpdateUserPaymentMethodsMiddleware get() {
    // Calls every provider once per invocation, in field order from coroutine scopes to config.
    // Two calls to get can therefore receive different dependency instances when a provider is not
    // scoped. A null returned by a provider is passed on to the constructor unchanged.
    return newInstance(coroutineScopesProvider.get(), authFacadeProvider.get(), cardsRepositoryProvider.get(), sbpTokensRepositoryProvider.get(), defaultUserPaymentMethodRepositoryProvider.get(), getUserPaymentMethodsUseCaseProvider.get(), getBankLogosUseCaseProvider.get(), awaitSettingsUseCaseProvider.get(), userCardsConverterProvider.get(), configProvider.get());
  }

  // Static entry point equivalent to the public constructor. Unlike
  // MiddlewareEventRepository_Factory, which hands out one shared instance, this returns a new
  // factory on every call because each factory holds its own set of providers.
  public static UpdateUserPaymentMethodsMiddleware_Factory create(
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<UserCardsRepository> cardsRepositoryProvider,
      Provider<UserSbpTokensRepository> sbpTokensRepositoryProvider,
      Provider<DefaultUserPaymentMethodRepository> defaultUserPaymentMethodRepositoryProvider,
      Provider<GetUserPaymentMethodsUseCase> getUserPaymentMethodsUseCaseProvider,
      Provider<GetBankLogosUseCase> getBankLogosUseCaseProvider,
      Provider<AwaitSettingsUseCase> awaitSettingsUseCaseProvider,
      Provider<UserCardConverter> userCardsConverterProvider,
      Provider<BaseConfig> configProvider) {
    return new UpdateUserPaymentMethodsMiddleware_Factory(coroutineScopesProvider, authFacadeProvider, cardsRepositoryProvider, sbpTokensRepositoryProvider, defaultUserPaymentMethodRepositoryProvider, getUserPaymentMethodsUseCaseProvider, getBankLogosUseCaseProvider, awaitSettingsUseCaseProvider, userCardsConverterProvider, configProvider);
  }

  // Lets callers build the middleware from values already in hand, bypassing the providers. The
  // arguments are forwarded positionally, so their order must match the middleware constructor's
  // parameter order; swapping two of the same type would compile but wire the wrong object.
  public static UpdateUserPaymentMethodsMiddleware newInstance(CoroutineScopes coroutineScopes,
      IAuthFacade authFacade, UserCardsRepository cardsRepository,
      UserSbpTokensRepository sbpTokensRepository,
      DefaultUserPaymentMethodRepository defaultUserPaymentMethodRepository,
      GetUserPaymentMethodsUseCase getUserPaymentMethodsUseCase,
      GetBankLogosUseCase getBankLogosUseCase, AwaitSettingsUseCase awaitSettingsUseCase,
      UserCardConverter userCardsConverter, BaseConfig config) {
    return new UpdateUserPaymentMethodsMiddleware(coroutineScopes, authFacade, cardsRepository, sbpTokensRepository, defaultUserPaymentMethodRepository, getUserPaymentMethodsUseCase, getBankLogosUseCase, awaitSettingsUseCase, userCardsConverter, config);
  }
}
