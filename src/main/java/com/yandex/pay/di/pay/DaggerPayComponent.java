/*
 * Wires a two-level component: a PayComponent with no state of its own, and per-Environment
 * ChromeTabComponent instances created from it. factory() or create() yields a PayComponentImpl.
 * Its chromeTabComponentFactory() returns a factory whose create(environment) builds a
 * ChromeTabComponentImpl. That child links providers in a chain: environment, then PayApi, then
 * the two use cases, then the view model factory. It exposes ChromeTabActivityViewModel.Factory.
 */
package com.yandex.pay.di.pay;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.data.network.PayApi_Factory;
import com.yandex.pay.di.activity.ChromeTabComponent;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase_Factory;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory_Impl;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPayComponent {
    private DaggerPayComponent() {
    }

    public static PayComponent.Factory factory() {
        // Each call returns a fresh Factory, which holds no state.
        return new Factory();
    }

    public static PayComponent create() {
        // Shortcut for factory().create(); each call yields a separate PayComponentImpl.
        return new Factory().create();
    }

    private static final class Factory implements PayComponent.Factory {
        @Override
        public PayComponent create() {
            return new PayComponentImpl();
        }
    }

    private static final class PayComponentImpl implements PayComponent {
        /**
         * Self reference that is passed to child factories so they can reach this parent.
         */
        private final PayComponentImpl payComponentImpl = this;

        PayComponentImpl() {

        }

        @Override
        public ChromeTabComponent.Factory chromeTabComponentFactory() {
            // A new ChromeTabComponentFactory is created on each call, and all of them share this
            // parent.
            return new ChromeTabComponentFactory(payComponentImpl);
        }
    }

    private static final class ChromeTabComponentFactory implements ChromeTabComponent.Factory {
        private final PayComponentImpl payComponentImpl;

        private ChromeTabComponentFactory(PayComponentImpl payComponentImpl) {
            this.payComponentImpl = payComponentImpl;
        }

        @Override
        public ChromeTabComponent create(Environment environment) {
            // The environment goes through Preconditions.checkNotNull before any provider is built from it.
            Preconditions.checkNotNull(environment);
            // Each call builds a separate child with its own set of provider fields wired to the
            // given environment.
            return new ChromeTabComponentImpl(payComponentImpl, environment);
        }
    }

    private static final class ChromeTabComponentImpl implements ChromeTabComponent {
        private final PayComponentImpl payComponentImpl;

        private final ChromeTabComponentImpl chromeTabComponentImpl = this;

        /**
         * Stays null until initialize() sets it, so chromeTabActivityViewModelFactory() depends on
         * the constructor having already run initialize().
         */
        private Provider factoryProvider;

        private Provider environmentProvider;

        private Provider payApiProvider;

        private Provider createRedirectIdUseCaseProvider;

        private Provider pollPaymentUrlMetaInfoUseCaseProvider;

        private ChromeTabActivityViewModel_Factory chromeTabActivityViewModelProvider;

        private ChromeTabComponentImpl(PayComponentImpl payComponentImpl,
                Environment environmentParam) {
            this.payComponentImpl = payComponentImpl;

            // Must run inside the constructor, before any method reads the provider fields.
            initialize(environmentParam);

        }

        /**
         * The order is required because each provider is built from fields assigned just above it,
         * and moving a line earlier would pass a null field. For example, payApiProvider needs
         * environmentProvider, and both use case providers need payApiProvider.
         */
        private void initialize(final Environment environmentParam) {
            // Wraps the given environment so PayApi_Factory can receive it as a Provider.
            this.environmentProvider = InstanceFactory.create(environmentParam);
            this.payApiProvider = PayApi_Factory.create(environmentProvider);
            this.createRedirectIdUseCaseProvider = CreateRedirectIdUseCase_Factory.create(payApiProvider);
            this.pollPaymentUrlMetaInfoUseCaseProvider = PollPaymentUrlMetaInfoUseCase_Factory.create(payApiProvider);
            // The poll use case provider is cast to its concrete factory class to match
            // ChromeTabActivityViewModel_Factory.create; the cast succeeds only if the object
            // stored in that field is of that class.
            this.chromeTabActivityViewModelProvider = ChromeTabActivityViewModel_Factory.create(createRedirectIdUseCaseProvider, (PollPaymentUrlMetaInfoUseCase_Factory) pollPaymentUrlMetaInfoUseCaseProvider);
            this.factoryProvider = ChromeTabActivityViewModel_Factory_Impl.create(chromeTabActivityViewModelProvider);
        }

        @Override
        public ChromeTabActivityViewModel.Factory chromeTabActivityViewModelFactory(
                ) {
            // Calls get() on the provider each time instead of storing the result in this
            // component.
            return (ChromeTabActivityViewModel.Factory) factoryProvider.get();
        }
    }
}
