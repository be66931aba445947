/*
 * Builds the BaseComponent dependency graph from a Context and an AnalyticsEnvironment. factory()
 * hands out a Factory; its create checks both inputs and constructs BaseComponentImpl, whose
 * constructor wires every provider once. Each getter reads from its provider, and every getter
 * except getContext goes through a DoubleCheck wrapper, so the object is created on first request
 * and the same instance is returned after that for this component. Dispatchers feed the scopes,
 * both feed the store config, and the Context feeds the analytics reporter.
 */
package com.yandex.pay.base.di;

import android.content.Context;

import com.yandex.pay.core.analytics.MetricaReporterImpl_Factory;
import com.yandex.pay.core.analytics.api.AnalyticsEnvironment;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.MetricaUidProvider;
import com.yandex.pay.core.mvi.components.DefaultStoreConfig_Factory;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes_Factory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
@DaggerGenerated
public final class DaggerBaseComponent {
  private DaggerBaseComponent() {
  }

  /**
   * Each call returns a new Factory object; the Factory keeps no state, so every create call
   * builds an independent component.
   */
  public static BaseComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BaseComponent.Factory {
    @Override
    public BaseComponent create(Context context, AnalyticsEnvironment analyticsEnvironment) {
      // Both arguments go through Preconditions.checkNotNull before anything is built, so this check happens before any
      // provider is wired.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(analyticsEnvironment);
      return new BaseComponentImpl(context, analyticsEnvironment);
    }
  }

  /**
   * Holds one provider per binding; a BaseComponentImpl built by another create call has its own
   * providers and so its own cached objects.
   */
  private static final class BaseComponentImpl implements BaseComponent {
    private final Context context;

    private final BaseComponentImpl baseComponentImpl = this;

    private Provider coroutineDispatchersProvider;

    private Provider coroutineScopesProvider;

    private Provider defaultCoroutineScopesProvider;

    private Provider storeConfigProvider;

    private Provider defaultStoreConfigProvider;

    private Provider contextProvider;

    private Provider metricaReporterImplProvider;

    private Provider providesMetricaReporterProvider;

    private Provider providesMetricaUidProvider;

    private BaseComponentImpl(Context contextParam,
        AnalyticsEnvironment analyticsEnvironmentParam) {
      this.context = contextParam;
      // initialize runs in the constructor so every provider field is set before any getter can be
      // called, because the getters use these fields without null checks.
      initialize(contextParam, analyticsEnvironmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam,
        final AnalyticsEnvironment analyticsEnvironmentParam) {
      // Order matters: each provider is assigned before the factory that takes it as an argument,
      // since the factories capture the field value at this moment and a field still null would be
      // passed on as null. Wrapping in DoubleCheck makes the dispatchers a single per-component
      // instance, shared by the scopes and the store config below.
      this.coroutineDispatchersProvider = DoubleCheck.provider(DefaultCoroutineDispatchers_Factory.create());
      this.defaultCoroutineScopesProvider = DefaultCoroutineScopes_Factory.create(coroutineDispatchersProvider);
      this.coroutineScopesProvider = DoubleCheck.provider(defaultCoroutineScopesProvider);
      // The store config receives the cached scopes and dispatchers providers, so it uses the same
      // instances that getCoroutineScopes and getCoroutineDispatchers return.
      this.defaultStoreConfigProvider = DefaultStoreConfig_Factory.create(coroutineScopesProvider, coroutineDispatchersProvider);
      this.storeConfigProvider = DoubleCheck.provider(defaultStoreConfigProvider);
      // InstanceFactory hands back this same Context on every get; here it feeds the reporter
      // factory.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.metricaReporterImplProvider = MetricaReporterImpl_Factory.create(contextProvider);
      // The reporter and the uid provider are both built by the same MetricaReporterImpl factory,
      // each behind its own DoubleCheck cache.
      this.providesMetricaReporterProvider = DoubleCheck.provider(metricaReporterImplProvider);
      this.providesMetricaUidProvider = DoubleCheck.provider(metricaReporterImplProvider);
    }

    @Override
    public Context getContext() {
      // Returns the constructor's Context directly rather than through contextProvider; both refer
      // to the same object.
      return context;
    }

    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
      // The cast is needed because the provider fields are raw types; the first call creates the
      // object and later calls return the cached one.
      return (CoroutineDispatchers) coroutineDispatchersProvider.get();
    }

    @Override
    public CoroutineScopes getCoroutineScopes() {
      return (CoroutineScopes) coroutineScopesProvider.get();
    }

    @Override
    public MetricaReporter getMetricaReporter() {
      return (MetricaReporter) providesMetricaReporterProvider.get();
    }

    @Override
    public MetricaUidProvider getMetricaUidProvider() {
      return (MetricaUidProvider) providesMetricaUidProvider.get();
    }

    @Override
    public StoreConfig getStoreConfig() {
      return (StoreConfig) storeConfigProvider.get();
    }
  }
}
