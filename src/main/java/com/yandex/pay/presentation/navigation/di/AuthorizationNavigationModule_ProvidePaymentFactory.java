/*
 * Turns AuthorizationNavigationModule.providePayment into a Dagger Factory of FeaturesGraph. The
 * factory keeps the module instance, and each get passes it to the static providePayment, which
 * calls the module method and rejects a null result.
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
public final class AuthorizationNavigationModule_ProvidePaymentFactory implements Factory {
  private final AuthorizationNavigationModule module;

  public AuthorizationNavigationModule_ProvidePaymentFactory(AuthorizationNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return providePayment(module);
  }

  public static AuthorizationNavigationModule_ProvidePaymentFactory create(
      AuthorizationNavigationModule module) {
    return new AuthorizationNavigationModule_ProvidePaymentFactory(module);
  }

  public static FeaturesGraph providePayment(AuthorizationNavigationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // error shows up at provision time instead of at first use.
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.providePayment());
  }
}
