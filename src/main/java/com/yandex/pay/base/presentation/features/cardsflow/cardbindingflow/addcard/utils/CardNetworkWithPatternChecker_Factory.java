/*
 * Builds CardNetworkWithPatternChecker objects for Dagger from a CardNetworkPatternDictionary
 * supplied by a provider. create() wraps the provider in a new factory, and get() pulls one
 * dictionary from it and passes it to newInstance(). Callers wiring by hand can call newInstance()
 * directly with a dictionary.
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
public final class CardNetworkWithPatternChecker_Factory implements Factory {
  private final Provider cardNetworkPatternDictionaryProvider;

  public CardNetworkWithPatternChecker_Factory(
      Provider cardNetworkPatternDictionaryProvider) {
    this.cardNetworkPatternDictionaryProvider = cardNetworkPatternDictionaryProvider;
  }

  @Override
  public CardNetworkWithPatternChecker get() {
    // The provider is raw, so this cast is unchecked; a provider returning another type fails here
    // with a ClassCastException.
    return newInstance((CardNetworkPatternDictionary) cardNetworkPatternDictionaryProvider.get());
  }

  public static CardNetworkWithPatternChecker_Factory create(
      Provider cardNetworkPatternDictionaryProvider) {
    return new CardNetworkWithPatternChecker_Factory(cardNetworkPatternDictionaryProvider);
  }

  public static CardNetworkWithPatternChecker newInstance(
      CardNetworkPatternDictionary cardNetworkPatternDictionary) {
    return new CardNetworkWithPatternChecker(cardNetworkPatternDictionary);
  }
}
