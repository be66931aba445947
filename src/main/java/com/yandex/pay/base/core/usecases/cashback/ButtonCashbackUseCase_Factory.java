/*
 * Creates ButtonCashbackUseCase objects from a dispatchers provider and an
 * IButtonCashbackRepository provider. get resolves both and forwards them to newInstance.
 */
package com.yandex.pay.base.core.usecases.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.cashback.IButtonCashbackRepository;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The scope named here is recorded only as metadata. get below still constructs a new use case on
 * every call, so this class by itself shares nothing across calls.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.ButtonScope")
@QualifierMetadata
@DaggerGenerated
public final class ButtonCashbackUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider buttonCashbackRepositoryProvider;

  public ButtonCashbackUseCase_Factory(Provider dispatchersProvider,
      Provider buttonCashbackRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.buttonCashbackRepositoryProvider = buttonCashbackRepositoryProvider;
  }

  @Override
  public ButtonCashbackUseCase get() {
    // Dispatchers are resolved before the repository, and both results are cast from the raw
    // provider type.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (IButtonCashbackRepository) buttonCashbackRepositoryProvider.get());
  }

  public static ButtonCashbackUseCase_Factory create(
      Provider dispatchersProvider,
      Provider buttonCashbackRepositoryProvider) {
    return new ButtonCashbackUseCase_Factory(dispatchersProvider, buttonCashbackRepositoryProvider);
  }

  public static ButtonCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      IButtonCashbackRepository buttonCashbackRepository) {
    return new ButtonCashbackUseCase(dispatchers, buttonCashbackRepository);
  }
}
