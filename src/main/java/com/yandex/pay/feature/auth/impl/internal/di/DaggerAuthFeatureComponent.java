/*
 * Assembles the auth feature's object graph from one InitAuthDependencies value and offers two
 * entry points: the AuthFeature and a factory for AuthViewModel. All wiring happens once in
 * initialize. It turns each outside dependency into a lazy reading provider, then chains those
 * into the feature, SDK, contract and view-model factories. The events manager, the feature and
 * the SDK are memoized. So within one component, the feature and every view model share a single
 * InternalAuthEventsManagerImpl, which the feature receives as its observer and each view model as
 * its emitter.
 */
package com.yandex.pay.feature.auth.impl.internal.di;

import android.content.Context;

import javax.inject.Provider;

import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies;
import com.yandex.pay.feature.auth.impl.internal.AuthFeatureImpl;
import com.yandex.pay.feature.auth.impl.internal.AuthFeatureImpl_Factory;
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl;
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl_Factory;
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthResultContract;
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthResultContract_Factory;
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthViewModel;
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthViewModel_Factory;
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthViewModel_Factory_Impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAuthFeatureComponent {
  private DaggerAuthFeatureComponent() {
  }

  /**
   * Callers must pass the dependencies to create before they can get any object from the graph.
   */
  public static AuthFeatureComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AuthFeatureComponent.Factory {
    @Override
    public AuthFeatureComponent create(InitAuthDependencies inputInitAuthDependencies) {
      // A null dependencies object fails here with NullPointerException, not later when some
      // provider first reads it.
      Preconditions.checkNotNull(inputInitAuthDependencies);
      return new AuthFeatureComponentImpl(inputInitAuthDependencies);
    }
  }

  private static final class AuthFeatureComponentImpl implements AuthFeatureComponent {
    private final AuthFeatureComponentImpl authFeatureComponentImpl = this;

    private Provider<FullscreenRouter> getRouterProvider;

    private Provider<IAuthFacade> getAuthFacadeProvider;

    private Provider<InternalAuthEventsManagerImpl> internalAuthEventsManagerImplProvider;

    private Provider<AuthFeatureImpl> authFeatureImplProvider;

    private Provider<AuthFeature> bindAuthFeatureProvider;

    private Provider<StoreConfig> getStoreConfigProvider;

    private Provider<Metrica> getMetricaProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<YandexAuthSdk> provideAuthSdkProvider;

    private Provider<AuthResultContract> authResultContractProvider;

    private Provider<AuthViewModel.Factory> factoryProvider;

    /**
     * Kept as the concrete AuthViewModel_Factory rather than a Provider, because each view model
     * needs its own SavedStateHandle and only this factory's get accepts one.
     */
    private AuthViewModel_Factory authViewModelProvider;

    private AuthFeatureComponentImpl(InitAuthDependencies initAuthDependencies) {

      initialize(initAuthDependencies);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final InitAuthDependencies initAuthDependencies) {

      this.getRouterProvider = new GetRouterProvider(initAuthDependencies);

      this.getAuthFacadeProvider = new GetAuthFacadeProvider(initAuthDependencies);

      // Memoizing makes the manager one instance per component; without DoubleCheck the feature
      // and each view model would each receive a separate manager. The raw Provider cast lets this
      // provider of the concrete type be passed where an observer or emitter provider is declared.
      this.internalAuthEventsManagerImplProvider = DoubleCheck.provider((Provider)InternalAuthEventsManagerImpl_Factory.create());

      // The events manager enters here on its observer side, while the router and facade providers
      // are the same objects later given to the view-model factory.
      this.authFeatureImplProvider = AuthFeatureImpl_Factory.create(getRouterProvider, getAuthFacadeProvider, (Provider) internalAuthEventsManagerImplProvider);

      // Caches the first AuthFeatureImpl, so every getFeature call on this component returns the
      // same object.
      this.bindAuthFeatureProvider = DoubleCheck.provider((Provider)authFeatureImplProvider);

      this.getStoreConfigProvider = new GetStoreConfigProvider(initAuthDependencies);

      this.getMetricaProvider = new GetMetricaProvider(initAuthDependencies);

      this.getApplicationContextProvider = new GetApplicationContextProvider(initAuthDependencies);

      // The SDK is created only on first request, so the application context is not read from the
      // dependencies until a contract needs the SDK.
      this.provideAuthSdkProvider = DoubleCheck.provider((Provider)AuthFeatureModule_Companion_ProvideAuthSdkFactory.create(getApplicationContextProvider));

      // The contract factory is not memoized, so each request builds a new AuthResultContract,
      // though all of them hold the same SDK provider.
      this.authResultContractProvider = AuthResultContract_Factory.create(provideAuthSdkProvider);

      // The same manager provider is passed again, this time as the emitter, which links view
      // models to the feature's observer.
      this.authViewModelProvider = AuthViewModel_Factory.create(getStoreConfigProvider, getRouterProvider, getMetricaProvider, getAuthFacadeProvider, authResultContractProvider, (Provider) internalAuthEventsManagerImplProvider);

      // InstanceFactory holds one AuthViewModel_Factory_Impl, so getAuthViewModelFactory returns
      // that same adapter every time.
      this.factoryProvider = AuthViewModel_Factory_Impl.create(authViewModelProvider);

    }

    @Override
    public AuthFeature getFeature() {
      // Returns the memoized feature; the first call builds it and reads the router and auth
      // facade from the dependencies.
      return bindAuthFeatureProvider.get();
    }

    @Override
    public AuthViewModel.Factory getAuthViewModelFactory() {
      // Creating view models happens later, through the returned factory's create, each with its
      // own SavedStateHandle.
      return factoryProvider.get();
    }

    /**
     * This and the four providers below read their value from the dependencies on every get and
     * keep nothing. A null value throws NullPointerException at that point, not when the component
     * is created.
     */
    private static final class GetRouterProvider implements Provider<FullscreenRouter> {
      private final InitAuthDependencies initAuthDependencies;

      GetRouterProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public FullscreenRouter get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getRouter());
      }
    }

    private static final class GetAuthFacadeProvider implements Provider<IAuthFacade> {
      private final InitAuthDependencies initAuthDependencies;

      GetAuthFacadeProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public IAuthFacade get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getAuthFacade());
      }
    }

    private static final class GetStoreConfigProvider implements Provider<StoreConfig> {
      private final InitAuthDependencies initAuthDependencies;

      GetStoreConfigProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public StoreConfig get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getStoreConfig());
      }
    }

    private static final class GetMetricaProvider implements Provider<Metrica> {
      private final InitAuthDependencies initAuthDependencies;

      GetMetricaProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public Metrica get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getMetrica());
      }
    }

    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final InitAuthDependencies initAuthDependencies;

      GetApplicationContextProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getApplicationContext());
      }
    }
  }
}
