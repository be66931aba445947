/*
 * Turns PaymentNavigationModule.providePayment into a Dagger Factory of FeaturesGraph. The factory
 * holds the module instance, and each get calls the static providePayment, which asks the module
 * for a new result and rejects null.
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
public final class PaymentNavigationModule_ProvidePaymentFactory implements Factory {
  private final PaymentNavigationModule module;

  public PaymentNavigationModule_ProvidePaymentFactory(PaymentNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return providePayment(module);
  }

  public static PaymentNavigationModule_ProvidePaymentFactory create(
      PaymentNavigationModule module) {
    return new PaymentNavigationModule_ProvidePaymentFactory(module);
  }

  public static FeaturesGraph providePayment(PaymentNavigationModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so get never returns null.
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.providePayment());
  }
}
