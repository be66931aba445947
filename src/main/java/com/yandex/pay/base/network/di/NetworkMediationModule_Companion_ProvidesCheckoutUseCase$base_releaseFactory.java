/*
 * Feeds CheckoutUseCase into the Dagger graph. On each get(), a BackendCheckoutUseCase comes from
 * the stored provider and NetworkMediationModule.Companion builds a CheckoutUseCase from it. A
 * null return is turned into a NullPointerException.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.paytoken.CheckoutUseCase;
import com.yandex.pay.base.network.usecases.paytoken.BackendCheckoutUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCheckoutUseCase$base_releaseFactory implements Factory<CheckoutUseCase> {
  /**
   * The only field; apart from it the factory is stateless, so one instance can serve any number
   * of get() calls.
   */
  private final Provider<BackendCheckoutUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCheckoutUseCase$base_releaseFactory(
      Provider<BackendCheckoutUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckoutUseCase get() {
    return providesCheckoutUseCase$base_release(backendUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor: each call makes a new factory around the given
   * provider.
   */
  public static NetworkMediationModule_Companion_ProvidesCheckoutUseCase$base_releaseFactory create(
      Provider<BackendCheckoutUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCheckoutUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static CheckoutUseCase providesCheckoutUseCase$base_release(
      BackendCheckoutUseCase backendUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCheckoutUseCase$base_release(backendUseCase));
  }
}
