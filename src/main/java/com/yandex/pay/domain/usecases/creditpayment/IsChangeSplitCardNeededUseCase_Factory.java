/*
 * Builds IsChangeSplitCardNeededUseCase objects from three providers: coroutine dispatchers, a
 * FeaturesFactoriesHolder and a GetCurrentDefaultCardUseCase. The providers are stored when the
 * factory is made, either by the constructor or by create. Each get() call resolves all three and
 * forwards them through newInstance to the use case constructor.
 */
package com.yandex.pay.domain.usecases.creditpayment;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsChangeSplitCardNeededUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider getCurrentDefaultCardUseCaseProvider;

  /**
   * The providers must come in the order dispatchers, features holder, default card use case. They
   * all share the raw Provider type, so a swap still compiles and fails only at the casts in
   * get().
   */
  public IsChangeSplitCardNeededUseCase_Factory(
      Provider coroutineDispatchersProvider,
      Provider featuresFactoriesHolderProvider,
      Provider getCurrentDefaultCardUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.getCurrentDefaultCardUseCaseProvider = getCurrentDefaultCardUseCaseProvider;
  }

  @Override
  public IsChangeSplitCardNeededUseCase get() {
    // Each call asks every provider again and returns a new IsChangeSplitCardNeededUseCase; this
    // factory caches no instance.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (GetCurrentDefaultCardUseCase) getCurrentDefaultCardUseCaseProvider.get());
  }

  public static IsChangeSplitCardNeededUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider featuresFactoriesHolderProvider,
      Provider getCurrentDefaultCardUseCaseProvider) {
    return new IsChangeSplitCardNeededUseCase_Factory(coroutineDispatchersProvider, featuresFactoriesHolderProvider, getCurrentDefaultCardUseCaseProvider);
  }

  public static IsChangeSplitCardNeededUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers,
      FeaturesFactoriesHolder featuresFactoriesHolder,
      GetCurrentDefaultCardUseCase getCurrentDefaultCardUseCase) {
    return new IsChangeSplitCardNeededUseCase(coroutineDispatchers, featuresFactoriesHolder, getCurrentDefaultCardUseCase);
  }
}
