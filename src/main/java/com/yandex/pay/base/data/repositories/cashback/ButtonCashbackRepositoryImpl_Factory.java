/*
 * Builds ButtonCashbackRepositoryImpl for Dagger from four dependencies: coroutine scopes, an auth
 * facade, the button cashback use case and merchant data. The factory stores one Provider per
 * dependency. Each get() call asks every provider for a value, casts it to the expected type and
 * passes all four to newInstance, which calls the constructor. No repository is cached here, so
 * repeated get() calls on this factory build distinct repositories.
 */
package com.yandex.pay.base.data.repositories.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.usecases.network.cashback.GetButtonCashbackUseCase;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ButtonCashbackRepositoryImpl_Factory implements Factory {
  // The providers are raw types, so nothing checks their values until the casts in get(); a
  // provider that yields the wrong type fails there with a ClassCastException.
  private final Provider coroutineScopesProvider;

  private final Provider authFacadeProvider;

  private final Provider getButtonCashbackUseCaseProvider;

  private final Provider merchantDataProvider;

  public ButtonCashbackRepositoryImpl_Factory(Provider coroutineScopesProvider,
      Provider authFacadeProvider,
      Provider getButtonCashbackUseCaseProvider,
      Provider merchantDataProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.getButtonCashbackUseCaseProvider = getButtonCashbackUseCaseProvider;
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public ButtonCashbackRepositoryImpl get() {
    // Java evaluates the arguments left to right, so each call reads each provider once, in
    // constructor order: scopes, auth facade, use case, then merchant data.
    return newInstance((CoroutineScopes) coroutineScopesProvider.get(), (IAuthFacade) authFacadeProvider.get(), (GetButtonCashbackUseCase) getButtonCashbackUseCaseProvider.get(), (MerchantData) merchantDataProvider.get());
  }

  public static ButtonCashbackRepositoryImpl_Factory create(
      Provider coroutineScopesProvider,
      Provider authFacadeProvider,
      Provider getButtonCashbackUseCaseProvider,
      Provider merchantDataProvider) {
    return new ButtonCashbackRepositoryImpl_Factory(coroutineScopesProvider, authFacadeProvider, getButtonCashbackUseCaseProvider, merchantDataProvider);
  }

  // Lets callers build the repository directly from concrete values without going through
  // providers.
  public static ButtonCashbackRepositoryImpl newInstance(CoroutineScopes coroutineScopes,
      IAuthFacade authFacade, GetButtonCashbackUseCase getButtonCashbackUseCase,
      MerchantData merchantData) {
    return new ButtonCashbackRepositoryImpl(coroutineScopes, authFacade, getButtonCashbackUseCase, merchantData);
  }
}
