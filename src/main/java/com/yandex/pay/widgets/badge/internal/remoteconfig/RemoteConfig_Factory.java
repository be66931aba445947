/*
 * Builds RemoteConfig instances for dependency injection. A factory is made through create with
 * three providers. Each get call pulls a CoroutineDispatchers, a BadgesMetrica and a BadgesApi
 * from them and hands them to newInstance, which calls the RemoteConfig constructor. The providers
 * are raw types, so get casts each result, and a provider yielding another type fails there with
 * ClassCastException.
 */
package com.yandex.pay.widgets.badge.internal.remoteconfig;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetrica;
import com.yandex.pay.widgets.badge.internal.network.BadgesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfig_Factory implements Factory {
  /**
   * Providers are stored rather than their values, so each get call asks all three anew and
   * nothing here caches the RemoteConfig it builds.
   */
  private final Provider coroutineDispatchersProvider;

  private final Provider badgesMetricaProvider;

  private final Provider badgesApiProvider;

  public RemoteConfig_Factory(Provider coroutineDispatchersProvider,
      Provider badgesMetricaProvider, Provider badgesApiProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.badgesMetricaProvider = badgesMetricaProvider;
    this.badgesApiProvider = badgesApiProvider;
  }

  @Override
  public RemoteConfig get() {
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(),
        (BadgesMetrica) badgesMetricaProvider.get(), (BadgesApi) badgesApiProvider.get());
  }

  public static RemoteConfig_Factory create(
      Provider coroutineDispatchersProvider, Provider badgesMetricaProvider,
      Provider badgesApiProvider) {
    return new RemoteConfig_Factory(coroutineDispatchersProvider, badgesMetricaProvider, badgesApiProvider);
  }

  /**
   * Called by get, and callable directly when the three dependencies are already at hand; the
   * argument order follows the RemoteConfig constructor.
   */
  public static RemoteConfig newInstance(CoroutineDispatchers coroutineDispatchers,
      BadgesMetrica badgesMetrica, BadgesApi badgesApi) {
    return new RemoteConfig(coroutineDispatchers, badgesMetrica, badgesApi);
  }
}
