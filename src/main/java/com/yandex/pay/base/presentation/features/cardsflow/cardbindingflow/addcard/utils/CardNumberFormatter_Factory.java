/*
 * Builds CardNumberFormatter objects for Dagger, each wrapping a CardNetworkWithPatternChecker
 * pulled from a provider. create() stores the provider in a new factory, and every get() asks that
 * provider for a checker before calling newInstance().
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardNumberFormatter_Factory implements Factory {
  // Held as a raw Provider; whether each get() shares one checker or receives a new one depends on
  // this provider, not on this factory.
  private final Provider cardNetworkCheckerProvider;

  public CardNumberFormatter_Factory(
      Provider cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public CardNumberFormatter get() {
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static CardNumberFormatter_Factory create(
      Provider cardNetworkCheckerProvider) {
    return new CardNumberFormatter_Factory(cardNetworkCheckerProvider);
  }

  public static CardNumberFormatter newInstance(CardNetworkWithPatternChecker cardNetworkChecker) {
    return new CardNumberFormatter(cardNetworkChecker);
  }
}
