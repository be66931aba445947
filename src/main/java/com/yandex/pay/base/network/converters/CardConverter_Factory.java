/*
 * Supplies CardConverter, built from an AuthMethodConverter, a CardNetworkConverter and a
 * YaBankConverter. create stores three providers without calling them. Each get then requests one
 * value from each provider and passes them to newInstance, which constructs the converter.
 */
package com.yandex.pay.base.network.converters;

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
public final class CardConverter_Factory implements Factory {
  private final Provider authMethodConverterProvider;

  private final Provider cardNetworkConverterProvider;

  private final Provider yaBankConverterProvider;

  public CardConverter_Factory(Provider authMethodConverterProvider,
      Provider cardNetworkConverterProvider,
      Provider yaBankConverterProvider) {
    this.authMethodConverterProvider = authMethodConverterProvider;
    this.cardNetworkConverterProvider = cardNetworkConverterProvider;
    this.yaBankConverterProvider = yaBankConverterProvider;
  }

  @Override
  public CardConverter get() {
    // Arguments are evaluated left to right (auth method, card network, bank), so if a provider
    // throws, the providers after it are not called and no CardConverter is built. Every call
    // produces a new CardConverter.
    return newInstance((AuthMethodConverter) authMethodConverterProvider.get(), (CardNetworkConverter) cardNetworkConverterProvider.get(), (YaBankConverter) yaBankConverterProvider.get());
  }

  public static CardConverter_Factory create(
      Provider authMethodConverterProvider,
      Provider cardNetworkConverterProvider,
      Provider yaBankConverterProvider) {
    return new CardConverter_Factory(authMethodConverterProvider, cardNetworkConverterProvider, yaBankConverterProvider);
  }

  // Parameter order here must match the CardConverter constructor; all three are plain objects, so
  // this can be used without the graph.
  public static CardConverter newInstance(AuthMethodConverter authMethodConverter,
      CardNetworkConverter cardNetworkConverter, YaBankConverter yaBankConverter) {
    return new CardConverter(authMethodConverter, cardNetworkConverter, yaBankConverter);
  }
}
