package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Carries no scope name, unlike the formatters; each get() still builds a new facade from a
 * freshly fetched checker.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkImageFacade_Factory implements d_2 {
  private final a_2 cardNetworkCheckerProvider;

  public NetworkImageFacade_Factory(
      a_2 cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public NetworkImageFacade get() {
    // Throws ClassCastException here if the stored source yields something other than a
    // CardNetworkWithPatternChecker.
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static NetworkImageFacade_Factory create(
      a_2 cardNetworkCheckerProvider) {
    return new NetworkImageFacade_Factory(cardNetworkCheckerProvider);
  }

  // Takes the checker directly, skipping the stored source.
  public static NetworkImageFacade newInstance(CardNetworkWithPatternChecker cardNetworkChecker) {
    return new NetworkImageFacade(cardNetworkChecker);
  }
}
