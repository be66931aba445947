/*
 * Adapts NetworkSnackbarViewModel_Factory to the view model's own Factory interface, so callers
 * ask for a view model through that interface. Each create() call produces a fresh view model.
 */
package com.yandex.pay.base.presentation.activity.snackbar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class NetworkSnackbarViewModel_Factory_Impl implements NetworkSnackbarViewModel.Factory {
  private final NetworkSnackbarViewModel_Factory delegateFactory;

  NetworkSnackbarViewModel_Factory_Impl(NetworkSnackbarViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NetworkSnackbarViewModel create() {
    return delegateFactory.get();
  }

  /**
   * Dagger's InstanceFactory returns a provider that always hands back this single adapter. Each
   * static call still makes a new adapter.
   */
  public static Provider create(
      NetworkSnackbarViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NetworkSnackbarViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as create, typed as Dagger's own Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      NetworkSnackbarViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NetworkSnackbarViewModel_Factory_Impl(delegateFactory));
  }
}
