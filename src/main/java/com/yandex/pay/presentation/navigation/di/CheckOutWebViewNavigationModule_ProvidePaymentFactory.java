/*
 * Turns CheckOutWebViewNavigationModule.providePayment into a Dagger Factory of FeaturesGraph. The
 * factory holds the module instance, and every get delegates to the static providePayment, which
 * calls the module method each time and checks its result for null.
 */
package com.yandex.pay.presentation.navigation.di;

import com.yandex.pay.core.navigation.FeaturesGraph;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckOutWebViewNavigationModule_ProvidePaymentFactory implements Factory {
  private final CheckOutWebViewNavigationModule module;

  public CheckOutWebViewNavigationModule_ProvidePaymentFactory(
      CheckOutWebViewNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return providePayment(module);
  }

  public static CheckOutWebViewNavigationModule_ProvidePaymentFactory create(
      CheckOutWebViewNavigationModule module) {
    return new CheckOutWebViewNavigationModule_ProvidePaymentFactory(module);
  }

  public static FeaturesGraph providePayment(CheckOutWebViewNavigationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing graph fails here rather than later in navigation.
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.providePayment());
  }
}
