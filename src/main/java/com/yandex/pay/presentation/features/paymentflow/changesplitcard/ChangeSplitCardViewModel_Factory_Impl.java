/*
 * Wraps ChangeSplitCardViewModel_Factory behind the ChangeSplitCardViewModel.Factory interface.
 * create() takes no argument and forwards to the delegate's get().
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ChangeSplitCardViewModel_Factory_Impl implements ChangeSplitCardViewModel.Factory {
  private final ChangeSplitCardViewModel_Factory delegateFactory;

  ChangeSplitCardViewModel_Factory_Impl(ChangeSplitCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChangeSplitCardViewModel create() {
    return delegateFactory.get();
  }

  /**
   * InstanceFactory.create wraps this one Impl, so every consumer shares its delegate.
   */
  public static Provider create(ChangeSplitCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSplitCardViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create above, returned as dagger.internal.Provider instead of
   * javax.inject.Provider. Calling both methods gives two separate Impls that share one delegate.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ChangeSplitCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSplitCardViewModel_Factory_Impl(delegateFactory));
  }
}
