/*
 * Adapts CheckoutWebViewViewModel_Factory to the view model's own Factory interface: create()
 * delegates to get() on the wrapped factory, producing a new view model per call. The static
 * helpers wrap one adapter in a Dagger InstanceFactory, so every lookup through that provider
 * returns the same adapter.
 */
package com.yandex.pay.presentation.features.checkoutwebview;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CheckoutWebViewViewModel_Factory_Impl
implements CheckoutWebViewViewModel.Factory {
    private final CheckoutWebViewViewModel_Factory delegateFactory;

    CheckoutWebViewViewModel_Factory_Impl(CheckoutWebViewViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public CheckoutWebViewViewModel create() {
        return this.delegateFactory.get();
    }

    public static Provider create(CheckoutWebViewViewModel_Factory factory) {
        return InstanceFactory.create(new CheckoutWebViewViewModel_Factory_Impl(factory));
    }

    /**
     * Gives the same result as create(factory), typed as Dagger's internal Provider instead of
     * javax.inject.Provider.
     */
    public static dagger.internal.Provider createFactoryProvider(CheckoutWebViewViewModel_Factory factory) {
        return InstanceFactory.create(new CheckoutWebViewViewModel_Factory_Impl(factory));
    }
}
