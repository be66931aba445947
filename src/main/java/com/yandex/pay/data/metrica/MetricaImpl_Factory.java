/*
 * Builds MetricaImpl from six injected dependencies: an application-qualified Context, merchant
 * data, a metrica reporter, a session id, a RUM reporter and coroutine scopes. The instance form
 * holds the providers and resolves them on every get. The static newInstance lets callers pass
 * ready values and skip the providers. create is a static alias for the constructor.
 */
package com.yandex.pay.data.metrica;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.RumReporter;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata records that the Context dependency carries the ApplicationContext
 * qualifier. The empty scope metadata marks the binding as unscoped here.
 */
@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class MetricaImpl_Factory implements Factory<MetricaImpl> {
  /**
   * Each provider field is read only in get, so the dependencies are resolved lazily at creation
   * time rather than when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<MetricaReporter> metricaReporterProvider;

  private final Provider<SessionId> sessionIdProvider;

  private final Provider<RumReporter> rumReporterProvider;

  private final Provider<CoroutineScopes> scopesProvider;

  public MetricaImpl_Factory(Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<MetricaReporter> metricaReporterProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<RumReporter> rumReporterProvider,
      Provider<CoroutineScopes> scopesProvider) {
    this.contextProvider = contextProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.metricaReporterProvider = metricaReporterProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.rumReporterProvider = rumReporterProvider;
    this.scopesProvider = scopesProvider;
  }

  @Override
  public MetricaImpl get() {
    // Every call resolves all six providers in constructor argument order and builds a new
    // MetricaImpl. This class does no caching, so any reuse must come from the providers or the
    // calling component.
    return newInstance(contextProvider.get(), merchantDataProvider.get(), metricaReporterProvider.get(), sessionIdProvider.get(), rumReporterProvider.get(), scopesProvider.get());
  }

  /**
   * Equivalent to the constructor. The arguments are stored as given, with no null checks.
   */
  public static MetricaImpl_Factory create(Provider<Context> contextProvider,
      Provider<MerchantData> merchantDataProvider,
      Provider<MetricaReporter> metricaReporterProvider,
      Provider<SessionId> sessionIdProvider,
      Provider<RumReporter> rumReporterProvider,
      Provider<CoroutineScopes> scopesProvider) {
    return new MetricaImpl_Factory(contextProvider, merchantDataProvider, metricaReporterProvider, sessionIdProvider, rumReporterProvider, scopesProvider);
  }

  /**
   * Bypasses the providers entirely. The argument order must match MetricaImpl's constructor,
   * since values are passed through positionally.
   */
  public static MetricaImpl newInstance(Context context, MerchantData merchantData,
      MetricaReporter metricaReporter, SessionId sessionId, RumReporter rumReporter,
      CoroutineScopes scopes) {
    return new MetricaImpl(context, merchantData, metricaReporter, sessionId, rumReporter, scopes);
  }
}
