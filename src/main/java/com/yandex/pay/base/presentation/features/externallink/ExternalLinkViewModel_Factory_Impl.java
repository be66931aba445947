/*
 * Adapts ExternalLinkViewModel_Factory to ExternalLinkViewModel.Factory. A call to
 * create(savedStateHandle) delegates straight to get(savedStateHandle). Both static methods wrap a
 * single new adapter in InstanceFactory, so the returned provider yields that one adapter on every
 * call.
 */
package com.yandex.pay.base.presentation.features.externallink;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ExternalLinkViewModel_Factory_Impl implements ExternalLinkViewModel.Factory {
  private final ExternalLinkViewModel_Factory delegateFactory;

  ExternalLinkViewModel_Factory_Impl(ExternalLinkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ExternalLinkViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider create(ExternalLinkViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ExternalLinkViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create(delegateFactory), but typed as dagger.internal.Provider
   * rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ExternalLinkViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ExternalLinkViewModel_Factory_Impl(delegateFactory));
  }
}
