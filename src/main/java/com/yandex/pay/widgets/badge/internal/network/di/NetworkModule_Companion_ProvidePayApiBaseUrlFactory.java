/*
 * Supplies the YPayApiUrl base address to Dagger. It resolves a NetworkEnvironment from its
 * provider and passes it to providePayApiBaseUrl on the NetworkModule companion object, which
 * picks the URL. This factory adds only the cast and a null check. Each get resolves the
 * environment and calls the companion method again, so any caching depends on the provider or
 * component around this factory.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import javax.inject.Provider;

import com.yandex.pay.widgets.badge.internal.network.api.model.environment.NetworkEnvironment;
import com.yandex.pay.widgets.badge.internal.network.api.model.url.YPayApiUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_Companion_ProvidePayApiBaseUrlFactory implements Factory {
  private final Provider environmentProvider;

  public NetworkModule_Companion_ProvidePayApiBaseUrlFactory(Provider environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public YPayApiUrl get() {
    // The raw provider returns Object, so the value is cast to NetworkEnvironment before the
    // companion method is called.
    return providePayApiBaseUrl((NetworkEnvironment) environmentProvider.get());
  }

  public static NetworkModule_Companion_ProvidePayApiBaseUrlFactory create(
      Provider environmentProvider) {
    return new NetworkModule_Companion_ProvidePayApiBaseUrlFactory(environmentProvider);
  }

  public static YPayApiUrl providePayApiBaseUrl(NetworkEnvironment environment) {
    // checkNotNullFromProvides turns a null URL from the companion method into an immediate
    // NullPointerException, instead of passing null on to network setup.
    return (YPayApiUrl) Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providePayApiBaseUrl(environment));
  }
}
