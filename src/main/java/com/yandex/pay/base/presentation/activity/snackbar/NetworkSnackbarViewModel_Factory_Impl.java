package com.yandex.pay.base.presentation.activity.snackbar;

import C3.a_2;

import dagger.internal.DaggerGenerated;

import k3.e_2;

@DaggerGenerated
public final class NetworkSnackbarViewModel_Factory_Impl implements NetworkSnackbarViewModel.Factory {
  private final NetworkSnackbarViewModel_Factory delegateFactory;

  NetworkSnackbarViewModel_Factory_Impl(NetworkSnackbarViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NetworkSnackbarViewModel create() {
    // Each create() call builds a new view model through the delegate. This class adds no caching
    // and no arguments.
    return delegateFactory.get();
  }

  public static a_2 create(
      NetworkSnackbarViewModel_Factory delegateFactory) {
    return e_2.a(new NetworkSnackbarViewModel_Factory_Impl(delegateFactory));
  }
}
