/*
 * Exposes ChangeSplitCardViewModelGraph_Factory through the ChangeSplitCardViewModelGraph.Factory
 * interface, with create() forwarding to the delegate's get().
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ChangeSplitCardViewModelGraph_Factory_Impl implements ChangeSplitCardViewModelGraph.Factory {
  private final ChangeSplitCardViewModelGraph_Factory delegateFactory;

  ChangeSplitCardViewModelGraph_Factory_Impl(ChangeSplitCardViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChangeSplitCardViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider create(ChangeSplitCardViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSplitCardViewModelGraph_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create above but returns it as dagger.internal.Provider instead of
   * javax.inject.Provider. Each call builds its own Impl around the given delegate.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ChangeSplitCardViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSplitCardViewModelGraph_Factory_Impl(delegateFactory));
  }
}
