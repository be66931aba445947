package com.yandex.pay.widgets.badge.internal.network.di;

import C3.a_2;

import com.yandex.pay.widgets.badge.internal.network.api.model.environment.NetworkEnvironment;
import com.yandex.pay.widgets.badge.internal.network.api.model.url.YPayApiUrl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_Companion_ProvidePayApiBaseUrlFactory implements d_2 {
  private final a_2 environmentProvider;

  public NetworkModule_Companion_ProvidePayApiBaseUrlFactory(a_2 environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public YPayApiUrl get() {
    // The environment is read on every get(), so the URL follows whichever environment the
    // provider supplies at that call.
    return providePayApiBaseUrl((NetworkEnvironment) environmentProvider.get());
  }

  public static NetworkModule_Companion_ProvidePayApiBaseUrlFactory create(
      a_2 environmentProvider) {
    return new NetworkModule_Companion_ProvidePayApiBaseUrlFactory(environmentProvider);
  }

  // Delegates to the companion object, where the environment-to-URL mapping lives; the returned
  // value is cast to YPayApiUrl.
  public static YPayApiUrl providePayApiBaseUrl(NetworkEnvironment environment) {
    return (YPayApiUrl) i_2.e(NetworkModule.Companion.providePayApiBaseUrl(environment));
  }
}
