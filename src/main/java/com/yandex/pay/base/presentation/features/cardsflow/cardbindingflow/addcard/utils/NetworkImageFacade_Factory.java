/*
 * Builds NetworkImageFacade objects for Dagger, passing each one a CardNetworkWithPatternChecker
 * pulled from the stored provider. Unlike the formatter factories, its ScopeMetadata carries no
 * scope name.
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
public final class NetworkImageFacade_Factory implements Factory {
  private final Provider cardNetworkCheckerProvider;

  public NetworkImageFacade_Factory(
      Provider cardNetworkCheckerProvider) {
    this.cardNetworkCheckerProvider = cardNetworkCheckerProvider;
  }

  @Override
  public NetworkImageFacade get() {
    // One provider lookup per call: each facade receives whatever checker the provider returns at
    // that moment, cast unchecked from the raw Provider.
    return newInstance((CardNetworkWithPatternChecker) cardNetworkCheckerProvider.get());
  }

  public static NetworkImageFacade_Factory create(
      Provider cardNetworkCheckerProvider) {
    return new NetworkImageFacade_Factory(cardNetworkCheckerProvider);
  }

  public static NetworkImageFacade newInstance(CardNetworkWithPatternChecker cardNetworkChecker) {
    return new NetworkImageFacade(cardNetworkChecker);
  }
}
