package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import C3.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

/**
 * Carries no scope name; each get() builds a new facade from a freshly fetched checker, with
 * nothing cached.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityCodeTypeStringFacade_Factory implements d_2 {
  private final a_2 cardNetworkCheckerProvider;

  public SecurityCodeTypeStringFacade_Factory(
      a_2 cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public SecurityCodeTypeStringFacade get() {
    // Throws ClassCastException here if the stored source yields something other than a
    // CardNetworkWithPatternChecker.
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static SecurityCodeTypeStringFacade_Factory create(
      a_2 cardNetworkCheckerProvider) {
    return new SecurityCodeTypeStringFacade_Factory(cardNetworkCheckerProvider);
  }

  // Takes the checker directly, so the stored source plays no part.
  public static SecurityCodeTypeStringFacade newInstance(
      CardNetworkWithPatternChecker cardNetworkChecker) {
    return new SecurityCodeTypeStringFacade(cardNetworkChecker);
  }
}
