package com.yandex.pay.core.network.di;

import M3.a_2;

import com.yandex.pay.core.network.serializer.Serializer;
import com.yandex.pay.core.network.serializer.kotlin.KotlinSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Binds the KotlinSerializer implementation to the Serializer type, so consumers such as
 * TrustApiImpl and TrustNetwork depend only on Serializer.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory implements b_2<Serializer> {
  private final AppNetworkModule module;

  private final a_2<KotlinSerializer> kotlinSerializerProvider;

  public AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory(
      AppNetworkModule module, a_2<KotlinSerializer> kotlinSerializerProvider) {
    this.module = module;
    this.kotlinSerializerProvider = kotlinSerializerProvider;
  }

  @Override
  public Serializer get() {
    // The KotlinSerializer is resolved on each call. Its construction is not controlled here.
    return providesKotlinSerializer$core_network_release(module, kotlinSerializerProvider.get());
  }

  public static AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory create(
      AppNetworkModule module, a_2<KotlinSerializer> kotlinSerializerProvider) {
    return new AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory(module, kotlinSerializerProvider);
  }

  public static Serializer providesKotlinSerializer$core_network_release(
      AppNetworkModule instance, KotlinSerializer kotlinSerializer) {
    return e_2.d(instance.providesKotlinSerializer$core_network_release(kotlinSerializer));
  }
}
