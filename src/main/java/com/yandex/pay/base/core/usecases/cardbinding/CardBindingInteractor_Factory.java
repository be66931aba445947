/*
 * Builds CardBindingInteractor instances from coroutine dispatchers, six use cases and a Metrica
 * instance. The providers are stored at construction and nothing is looked up until get(). get()
 * resolves all of them and forwards the values to newInstance, which invokes the interactor
 * constructor in the same order. create() is a static route to the same factory, and newInstance
 * serves callers that already hold resolved values.
 */
package com.yandex.pay.base.core.usecases.cardbinding;

import com.yandex.pay.base.core.usecases.cards.AddCardUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.EncryptCardDataUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.NewCardBindingUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.VerifyCardBindingUseCase;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records the FragmentScope annotation, which is where reuse of the interactor
 * is decided. This factory keeps no instance, so every get() returns a new interactor.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class CardBindingInteractor_Factory implements Factory<CardBindingInteractor> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The encryption, new-binding, verify, check and sync use cases follow in this order, which
   * matches the order of the interactor constructor's parameters.
   */
  private final Provider<EncryptCardDataUseCase> encryptCardDataUseCaseProvider;

  private final Provider<NewCardBindingUseCase> newCardBindingUseCaseProvider;

  private final Provider<VerifyCardBindingUseCase> verifyCardBindingUseCaseProvider;

  private final Provider<CheckCardBindingUseCase> checkCardBindingUseCaseProvider;

  private final Provider<SyncCardUseCase> syncCardUseCaseProvider;

  /**
   * Feeds the seventh constructor argument, addCardUserCase, of type AddCardUseCase. That use case
   * is itself built from dispatchers and two repositories by AddCardUseCase_Factory.
   */
  private final Provider<AddCardUseCase> addCardUserCaseProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * Keeps the providers unresolved. A null provider goes undetected here and surfaces as a
   * NullPointerException only when get() is called.
   */
  public CardBindingInteractor_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<EncryptCardDataUseCase> encryptCardDataUseCaseProvider,
      Provider<NewCardBindingUseCase> newCardBindingUseCaseProvider,
      Provider<VerifyCardBindingUseCase> verifyCardBindingUseCaseProvider,
      Provider<CheckCardBindingUseCase> checkCardBindingUseCaseProvider,
      Provider<SyncCardUseCase> syncCardUseCaseProvider,
      Provider<AddCardUseCase> addCardUserCaseProvider, Provider<Metrica> metricaProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.encryptCardDataUseCaseProvider = encryptCardDataUseCaseProvider;
    this.newCardBindingUseCaseProvider = newCardBindingUseCaseProvider;
    this.verifyCardBindingUseCaseProvider = verifyCardBindingUseCaseProvider;
    this.checkCardBindingUseCaseProvider = checkCardBindingUseCaseProvider;
    this.syncCardUseCaseProvider = syncCardUseCaseProvider;
    this.addCardUserCaseProvider = addCardUserCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * Arguments are evaluated left to right, so the dispatchers are resolved first and Metrica last.
   * An exception from any provider stops the remaining lookups, and no interactor is created.
   */
  @Override
  public CardBindingInteractor get() {
    return newInstance(coroutineDispatchersProvider.get(), encryptCardDataUseCaseProvider.get(), newCardBindingUseCaseProvider.get(), verifyCardBindingUseCaseProvider.get(), checkCardBindingUseCaseProvider.get(), syncCardUseCaseProvider.get(), addCardUserCaseProvider.get(), metricaProvider.get());
  }

  /**
   * Same as calling the constructor with these eight providers.
   */
  public static CardBindingInteractor_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<EncryptCardDataUseCase> encryptCardDataUseCaseProvider,
      Provider<NewCardBindingUseCase> newCardBindingUseCaseProvider,
      Provider<VerifyCardBindingUseCase> verifyCardBindingUseCaseProvider,
      Provider<CheckCardBindingUseCase> checkCardBindingUseCaseProvider,
      Provider<SyncCardUseCase> syncCardUseCaseProvider,
      Provider<AddCardUseCase> addCardUserCaseProvider, Provider<Metrica> metricaProvider) {
    return new CardBindingInteractor_Factory(coroutineDispatchersProvider, encryptCardDataUseCaseProvider, newCardBindingUseCaseProvider, verifyCardBindingUseCaseProvider, checkCardBindingUseCaseProvider, syncCardUseCaseProvider, addCardUserCaseProvider, metricaProvider);
  }

  /**
   * Builds the interactor directly from eight ready values. get() uses this method too, so any
   * change to the interactor constructor has to be mirrored both here and in get().
   */
  public static CardBindingInteractor newInstance(CoroutineDispatchers coroutineDispatchers,
      EncryptCardDataUseCase encryptCardDataUseCase, NewCardBindingUseCase newCardBindingUseCase,
      VerifyCardBindingUseCase verifyCardBindingUseCase,
      CheckCardBindingUseCase checkCardBindingUseCase, SyncCardUseCase syncCardUseCase,
      AddCardUseCase addCardUserCase, Metrica metrica) {
    return new CardBindingInteractor(coroutineDispatchers, encryptCardDataUseCase, newCardBindingUseCase, verifyCardBindingUseCase, checkCardBindingUseCase, syncCardUseCase, addCardUserCase, metrica);
  }
}
