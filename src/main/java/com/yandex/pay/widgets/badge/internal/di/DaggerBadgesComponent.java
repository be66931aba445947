/*
 * Builds the badges object graph from one Context and one BadgesConfig, and exposes six objects
 * through the BadgesComponent getters. A caller gets a Factory from factory() and calls create,
 * which rejects null arguments. The constructor then runs initialize once, and initialize assigns
 * the Provider fields in dependency order. Most providers are wrapped with
 * dagger.internal.DoubleCheck.provider, which builds a value on the first get and returns that
 * same value afterwards. As a result, the getters and the dependent objects share one RemoteConfig
 * and one BadgesMetrica per component.
 */
package com.yandex.pay.widgets.badge.internal.di;

import android.content.Context;

import coil.ImageLoader;

import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig;
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetricaAggregator;
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetricaAggregator_Factory;
import com.yandex.pay.widgets.badge.internal.metrica.BadgesMetrica_Factory;
import com.yandex.pay.widgets.badge.internal.metrica.di.MetricaModule_Companion_ProvideHostPackageNameFactory;
import com.yandex.pay.widgets.badge.internal.metrica.di.MetricaModule_Companion_ProvideMetricaReporterFactory;
import com.yandex.pay.widgets.badge.internal.network.BadgesApi_Factory;
import com.yandex.pay.widgets.badge.internal.network.api.environment.BadgesEnvironmentConverter_Factory;
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule_Companion_ProvideImageLoaderFactory;
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule_Companion_ProvideNetworkEnvironmentFactory;
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule_Companion_ProvideNetworkExecutorFactory;
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule_Companion_ProvideOkHttpClientFactory;
import com.yandex.pay.widgets.badge.internal.network.di.NetworkModule_Companion_ProvideSerializerFactory;
import com.yandex.pay.widgets.badge.internal.network.requests.badge.BadgeRequestUrlCreator;
import com.yandex.pay.widgets.badge.internal.network.requests.badge.BadgeRequestUrlCreator_Factory;
import com.yandex.pay.widgets.badge.internal.remoteconfig.RemoteConfig;
import com.yandex.pay.widgets.badge.internal.remoteconfig.RemoteConfig_Factory;
import com.yandex.pay.widgets.badge.internal.utils.coil.CacheKeyGenerator;
import com.yandex.pay.widgets.badge.internal.utils.coil.CacheKeyGenerator_Factory;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class DaggerBadgesComponent {
  private DaggerBadgesComponent() {
  }

  /**
   * Returns a new, stateless Factory on each call; every create call on it builds an independent
   * component with its own cached instances.
   */
  public static BadgesComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BadgesComponent.Factory {
    @Override
    public BadgesComponent create(Context context, BadgesConfig badgesConfig) {
      // Both checks throw NullPointerException on null, so a bad argument fails here rather than
      // later inside some provider's get.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(badgesConfig);
      return new BadgesComponentImpl(context, badgesConfig);
    }
  }

  /**
   * Holds one graph. Each instance has separate DoubleCheck caches, so two components built from
   * the same arguments share none of their cached objects.
   */
  private static final class BadgesComponentImpl implements BadgesComponent {
    private final BadgesComponentImpl badgesComponentImpl = this;

    /**
     * These raw Provider fields stay null until initialize runs from the constructor; the getters
     * cast each provider's result to their declared return type.
     */
    private Provider provideImageLoaderProvider;

    private Provider contextProvider;

    private Provider badgesConfigProvider;

    private Provider provideNetworkEnvironmentProvider;

    private Provider badgeRequestUrlCreatorProvider;

    private Provider cacheKeyGeneratorProvider;

    private Provider badgesMetricaProvider;

    private Provider remoteConfigProvider;

    private Provider badgesMetricaAggregatorProvider;

    /**
     * Kept as a plain field as well as in badgesConfigProvider, so getBadgesConfig can return the
     * caller's object without a provider.
     */
    private final BadgesConfig badgesConfig;

    private Provider provideHostPackageNameProvider;

    private Provider provideMetricaReporterProvider;

    private Provider bindCoroutineDispatchersProvider;

    private Provider provideNetworkExecutorProvider;

    private Provider provideOkHttpClientProvider;

    private Provider badgesApiProvider;

    private BadgesComponentImpl(Context context, BadgesConfig badgesConfigParam) {
      this.badgesConfig = badgesConfigParam;

      initialize(context, badgesConfigParam);
    }

    @Override
    public ImageLoader getImageLoader() {
      // The first call builds the ImageLoader from the Context, and later calls return that same
      // instance from the DoubleCheck cache.
      return (ImageLoader) provideImageLoaderProvider.get();
    }

    @Override
    public BadgeRequestUrlCreator getBadgeRequestUrlCreator() {
      return (BadgeRequestUrlCreator) badgeRequestUrlCreatorProvider.get();
    }

    @Override
    public CacheKeyGenerator getCacheKeyGenerator() {
      return (CacheKeyGenerator) cacheKeyGeneratorProvider.get();
    }

    @Override
    public RemoteConfig getRemoteConfig() {
      // Returns the same RemoteConfig that the aggregator receives, because both read the one
      // cached remoteConfigProvider.
      return (RemoteConfig) remoteConfigProvider.get();
    }

    @Override
    public BadgesConfig getBadgesConfig() {
      return badgesConfig;
    }

    @Override
    public BadgesMetricaAggregator getMetricaAggregator() {
      // The first call also builds BadgesMetrica and RemoteConfig through their cached providers
      // if neither exists yet.
      return (BadgesMetricaAggregator) badgesMetricaAggregatorProvider.get();
    }

    /**
     * Order matters. Each create call receives the provider object held in the field at that
     * moment, so every provider must be assigned before a later line passes it on. Moving the
     * contextProvider assignment below the image loader line would hand that factory null.
     */
    private void initialize(Context context, final BadgesConfig badgesConfigParam) {
      this.contextProvider = InstanceFactory.create(context);
      this.provideImageLoaderProvider = dagger.internal.DoubleCheck.provider(NetworkModule_Companion_ProvideImageLoaderFactory.create(contextProvider));
      this.badgesConfigProvider = InstanceFactory.create(badgesConfigParam);
      // Unlike most providers here, this one is not passed through dagger.internal.DoubleCheck.provider. It feeds both the URL
      // creator and the API.
      this.provideNetworkEnvironmentProvider = NetworkModule_Companion_ProvideNetworkEnvironmentFactory.create(badgesConfigProvider, BadgesEnvironmentConverter_Factory.create());
      // Each use calls NetworkModule_Companion_ProvideSerializerFactory.create() afresh instead of
      // sharing one stored provider.
      this.badgeRequestUrlCreatorProvider = dagger.internal.DoubleCheck.provider(BadgeRequestUrlCreator_Factory.create(provideNetworkEnvironmentProvider, NetworkModule_Companion_ProvideSerializerFactory.create()));
      this.cacheKeyGeneratorProvider = dagger.internal.DoubleCheck.provider(CacheKeyGenerator_Factory.create());
      // Also not passed through dagger.internal.DoubleCheck.provider, and its factory records no scope.
      this.provideHostPackageNameProvider = MetricaModule_Companion_ProvideHostPackageNameFactory.create(contextProvider);
      this.provideMetricaReporterProvider = dagger.internal.DoubleCheck.provider(MetricaModule_Companion_ProvideMetricaReporterFactory.create(contextProvider));
      // BadgesMetrica is cached, so the unscoped host package name provider is asked only once
      // through this path, when BadgesMetrica is first built.
      this.badgesMetricaProvider = dagger.internal.DoubleCheck.provider(BadgesMetrica_Factory.create(badgesConfigProvider, provideHostPackageNameProvider, provideMetricaReporterProvider));
      this.bindCoroutineDispatchersProvider = dagger.internal.DoubleCheck.provider(DefaultCoroutineDispatchers_Factory.create());
      this.provideOkHttpClientProvider = dagger.internal.DoubleCheck.provider(NetworkModule_Companion_ProvideOkHttpClientFactory.create());
      this.provideNetworkExecutorProvider = dagger.internal.DoubleCheck.provider(NetworkModule_Companion_ProvideNetworkExecutorFactory.create(provideOkHttpClientProvider, NetworkModule_Companion_ProvideSerializerFactory.create()));
      this.badgesApiProvider = dagger.internal.DoubleCheck.provider(BadgesApi_Factory.create(badgesConfigProvider, provideNetworkEnvironmentProvider, provideNetworkExecutorProvider, NetworkModule_Companion_ProvideSerializerFactory.create()));
      // RemoteConfig receives the same cached BadgesMetrica provider that the aggregator receives
      // on the next line, so both end up holding one BadgesMetrica.
      this.remoteConfigProvider = dagger.internal.DoubleCheck.provider(RemoteConfig_Factory.create(bindCoroutineDispatchersProvider, badgesMetricaProvider, badgesApiProvider));
      this.badgesMetricaAggregatorProvider = dagger.internal.DoubleCheck.provider(BadgesMetricaAggregator_Factory.create(badgesMetricaProvider, remoteConfigProvider));
    }
  }
}
