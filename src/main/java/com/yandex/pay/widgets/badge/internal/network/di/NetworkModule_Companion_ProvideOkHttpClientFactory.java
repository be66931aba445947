/*
 * Supplies the OkHttpClient from NetworkModule.Companion.provideOkHttpClient, which needs no
 * inputs, so the factory is stateless and create() returns one shared instance held in
 * InstanceHolder.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideOkHttpClientFactory implements Factory {
  @Override
  public OkHttpClient get() {
    // The factory keeps no client of its own; every call goes back to the module method.
    return provideOkHttpClient();
  }

  public static NetworkModule_Companion_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    // A null from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideOkHttpClientFactory INSTANCE = new NetworkModule_Companion_ProvideOkHttpClientFactory();
  }
}
