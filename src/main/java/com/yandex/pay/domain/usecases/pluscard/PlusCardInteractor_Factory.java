/*
 * Supplies PlusCardInteractor objects to Dagger. The constructor stores six Providers, and each
 * get() call pulls one value from every Provider and passes them in a fixed order to newInstance,
 * which runs the PlusCardInteractor constructor. create() is the static way to build the factory
 * itself. newInstance() lets a caller that already holds the six dependencies skip the Providers.
 * Nothing is cached here, so every get() yields a new interactor; the FragmentScope named in
 * ScopeMetadata is metadata for Dagger, not something this class enforces.
 */
package com.yandex.pay.domain.usecases.pluscard;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cards.PlusCardRepository;
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetPlusCardCashbackUseCase;
import com.yandex.pay.base.core.usecases.network.cardbinding.SyncCardUseCase;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
public final class PlusCardInteractor_Factory implements Factory<PlusCardInteractor> {
  /**
   * Each Provider field is read only inside get(), so building the factory resolves no dependency;
   * values are fetched only when an interactor is actually requested.
   */
  private final Provider<Metrica> metricaProvider;

  private final Provider<GetCardsUseCase> getCardsUseCaseProvider;

  private final Provider<GetPlusCardCashbackUseCase> getPlusCardCashbackUseCaseProvider;

  private final Provider<SyncCardUseCase> syncCardUseCaseProvider;

  private final Provider<AddCardUseCase> addCardUserCaseProvider;

  private final Provider<PlusCardRepository> plusCardRepositoryProvider;

  public PlusCardInteractor_Factory(Provider<Metrica> metricaProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetPlusCardCashbackUseCase> getPlusCardCashbackUseCaseProvider,
      Provider<SyncCardUseCase> syncCardUseCaseProvider,
      Provider<AddCardUseCase> addCardUserCaseProvider,
      Provider<PlusCardRepository> plusCardRepositoryProvider) {
    this.metricaProvider = metricaProvider;
    this.getCardsUseCaseProvider = getCardsUseCaseProvider;
    this.getPlusCardCashbackUseCaseProvider = getPlusCardCashbackUseCaseProvider;
    this.syncCardUseCaseProvider = syncCardUseCaseProvider;
    this.addCardUserCaseProvider = addCardUserCaseProvider;
    this.plusCardRepositoryProvider = plusCardRepositoryProvider;
  }

  @Override
  public PlusCardInteractor get() {
    // Arguments evaluate left to right, so the six providers are queried in constructor order,
    // starting with metricaProvider and ending with plusCardRepositoryProvider. If one of them
    // throws, the ones after it are not queried and no interactor is created.
    return newInstance(metricaProvider.get(), getCardsUseCaseProvider.get(), getPlusCardCashbackUseCaseProvider.get(), syncCardUseCaseProvider.get(), addCardUserCaseProvider.get(), plusCardRepositoryProvider.get());
  }

  public static PlusCardInteractor_Factory create(Provider<Metrica> metricaProvider,
      Provider<GetCardsUseCase> getCardsUseCaseProvider,
      Provider<GetPlusCardCashbackUseCase> getPlusCardCashbackUseCaseProvider,
      Provider<SyncCardUseCase> syncCardUseCaseProvider,
      Provider<AddCardUseCase> addCardUserCaseProvider,
      Provider<PlusCardRepository> plusCardRepositoryProvider) {
    return new PlusCardInteractor_Factory(metricaProvider, getCardsUseCaseProvider, getPlusCardCashbackUseCaseProvider, syncCardUseCaseProvider, addCardUserCaseProvider, plusCardRepositoryProvider);
  }

  public static PlusCardInteractor newInstance(Metrica metrica, GetCardsUseCase getCardsUseCase,
      GetPlusCardCashbackUseCase getPlusCardCashbackUseCase, SyncCardUseCase syncCardUseCase,
      AddCardUseCase addCardUserCase, PlusCardRepository plusCardRepository) {
    // The parameter order here matches the PlusCardInteractor constructor, and get() must pass its
    // values in this same order; addCardUserCase becomes the fifth constructor argument.
    return new PlusCardInteractor(metrica, getCardsUseCase, getPlusCardCashbackUseCase, syncCardUseCase, addCardUserCase, plusCardRepository);
  }
}
