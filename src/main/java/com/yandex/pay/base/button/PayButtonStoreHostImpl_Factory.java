/*
 * Builds PayButtonStoreHostImpl instances from eight dependencies. The constructor keeps one
 * Provider per dependency. get() resolves every provider and hands the values to the static
 * newInstance, which calls the PayButtonStoreHostImpl constructor with them in the same order.
 * create() is a static way to obtain the factory, and newInstance can be called directly when the
 * values are already resolved.
 */
package com.yandex.pay.base.button;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase;
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.PaymentDataValidator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The empty scope and qualifier metadata record that no scope annotation and no qualifiers apply,
 * so each dependency is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayButtonStoreHostImpl_Factory implements Factory<PayButtonStoreHostImpl> {
  /**
   * Resolved again on every get() call, like every other provider here, and passed first to the
   * host.
   */
  private final Provider<CoroutineScope> buttonScopeProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider;

  private final Provider<PaymentDataValidator> paymentDataValidatorProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<PublicDataInteractor> publicDataInteractorProvider;

  private final Provider<MerchantData> merchantDataProvider;

  /**
   * Stores the providers without resolving or null-checking them; a null provider fails with a
   * NullPointerException only when get() dereferences it.
   */
  public PayButtonStoreHostImpl_Factory(Provider<CoroutineScope> buttonScopeProvider,
      Provider<StoreConfig> storeConfigProvider, Provider<Metrica> metricaProvider,
      Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider,
      Provider<PaymentDataValidator> paymentDataValidatorProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<PublicDataInteractor> publicDataInteractorProvider,
      Provider<MerchantData> merchantDataProvider) {
    this.buttonScopeProvider = buttonScopeProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.metricaProvider = metricaProvider;
    this.buttonCashbackUseCaseProvider = buttonCashbackUseCaseProvider;
    this.paymentDataValidatorProvider = paymentDataValidatorProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.publicDataInteractorProvider = publicDataInteractorProvider;
    this.merchantDataProvider = merchantDataProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved from the button scope
   * down to the merchant data. If one throws, the later ones are not asked and no host is built.
   * Nothing is cached, so each call returns a new PayButtonStoreHostImpl.
   */
  @Override
  public PayButtonStoreHostImpl get() {
    return newInstance(buttonScopeProvider.get(), storeConfigProvider.get(), metricaProvider.get(), buttonCashbackUseCaseProvider.get(), paymentDataValidatorProvider.get(), authFacadeProvider.get(), publicDataInteractorProvider.get(), merchantDataProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static PayButtonStoreHostImpl_Factory create(
      Provider<CoroutineScope> buttonScopeProvider, Provider<StoreConfig> storeConfigProvider,
      Provider<Metrica> metricaProvider,
      Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider,
      Provider<PaymentDataValidator> paymentDataValidatorProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<PublicDataInteractor> publicDataInteractorProvider,
      Provider<MerchantData> merchantDataProvider) {
    return new PayButtonStoreHostImpl_Factory(buttonScopeProvider, storeConfigProvider, metricaProvider, buttonCashbackUseCaseProvider, paymentDataValidatorProvider, authFacadeProvider, publicDataInteractorProvider, merchantDataProvider);
  }

  /**
   * get() relies on this method, so a change to the PayButtonStoreHostImpl constructor must be
   * mirrored both here and in get().
   */
  public static PayButtonStoreHostImpl newInstance(CoroutineScope buttonScope,
      StoreConfig storeConfig, Metrica metrica, ButtonCashbackUseCase buttonCashbackUseCase,
      PaymentDataValidator paymentDataValidator, IAuthFacade authFacade,
      PublicDataInteractor publicDataInteractor, MerchantData merchantData) {
    return new PayButtonStoreHostImpl(buttonScope, storeConfig, metrica, buttonCashbackUseCase, paymentDataValidator, authFacade, publicDataInteractor, merchantData);
  }
}
