/*
 * Builds SecurityCodeTypeStringFacade objects for Dagger from a CardNetworkWithPatternChecker
 * supplied by a provider. create() stores that provider in a new factory; get() reads it once per
 * call and hands the checker to newInstance(), which callers may also use directly.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityCodeTypeStringFacade_Factory implements Factory {
  // Raw Provider; its result is cast to CardNetworkWithPatternChecker in get() below, so a
  // provider of another type fails only at that cast.
  private final Provider cardNetworkCheckerProvider;

  public SecurityCodeTypeStringFacade_Factory(
      Provider cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public SecurityCodeTypeStringFacade get() {
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static SecurityCodeTypeStringFacade_Factory create(
      Provider cardNetworkCheckerProvider) {
    return new SecurityCodeTypeStringFacade_Factory(cardNetworkCheckerProvider);
  }

  public static SecurityCodeTypeStringFacade newInstance(
      CardNetworkWithPatternChecker cardNetworkChecker) {
    return new SecurityCodeTypeStringFacade(cardNetworkChecker);
  }
}
