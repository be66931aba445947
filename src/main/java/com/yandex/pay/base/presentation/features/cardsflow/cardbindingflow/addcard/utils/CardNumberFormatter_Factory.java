package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Each get() builds a new formatter around a checker freshly taken from the stored source; nothing
 * is cached here.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardNumberFormatter_Factory implements d_2 {
  private final a_2 cardNetworkCheckerProvider;

  public CardNumberFormatter_Factory(
      a_2 cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public CardNumberFormatter get() {
    // A source yielding anything but a CardNetworkWithPatternChecker fails here with
    // ClassCastException, not at construction.
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static CardNumberFormatter_Factory create(
      a_2 cardNetworkCheckerProvider) {
    return new CardNumberFormatter_Factory(cardNetworkCheckerProvider);
  }

  // Takes the checker directly, so the stored source is not involved.
  public static CardNumberFormatter newInstance(CardNetworkWithPatternChecker cardNetworkChecker) {
    return new CardNumberFormatter(cardNetworkChecker);
  }
}
